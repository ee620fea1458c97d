/*
 * Maps a room JSON object to typed fields for Gson. It shares many keys with CreateRoomModel but
 * lacks its id, timestamps, message and status code, adds ongoing and whitelistMode, types
 * moderators as Moderator objects, and reads expired as a String. Fields and accessors use one
 * storage, and every field is a reference type, so missing keys read as null.
 */
package com.prineria.awor.android.model.meetrooms.join;

import com.prineria.awor.android.model.meetrooms.list.Owner;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Meetroom implements Serializable
{

    @SerializedName("anonymous")
    @Expose
    public Boolean anonymous;
    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("end")
    @Expose
    public String end;
    /**
     * Typed String here, unlike the Object in CreateRoomModel. Gson reads a JSON number or boolean
     * here as its text, while an object or array makes it throw, and the whole response then fails
     * to parse.
     */
    @SerializedName("expired")
    @Expose
    public String expired;
    /**
     * Gson builds each element as a Moderator through that class's own mapping, unlike the untyped
     * tags list below.
     */
    @SerializedName("moderator")
    @Expose
    public List<Moderator> moderator = null;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * Boxed Integer, so a missing key reads as null, and unboxing it to int then throws
     * NullPointerException.
     */
    @SerializedName("ongoing")
    @Expose
    public Integer ongoing;
    @SerializedName("owner")
    @Expose
    public Owner owner;
    @SerializedName("password")
    @Expose
    public Boolean password;
    @SerializedName("reusable")
    @Expose
    public Boolean reusable;
    @SerializedName("start")
    @Expose
    public String start;
    @SerializedName("tags")
    @Expose
    public List<Object> tags = null;
    @SerializedName("whitelistMode")
    @Expose
    public Boolean whitelistMode;

    public Boolean getAnonymous() {
        return anonymous;
    }

    public String getCode() {
        return code;
    }

    public String getEnd() {
        return end;
    }

    public String getExpired() {
        return expired;
    }

    /**
     * Hands back the stored list, not a copy, so edits through it change this room.
     */
    public List<Moderator> getModerator() {
        return moderator;
    }

    public String getName() {
        return name;
    }

    public Integer getOngoing() {
        return ongoing;
    }

    public Owner getOwner() {
        return owner;
    }

    public Boolean getPassword() {
        return password;
    }

    public Boolean getReusable() {
        return reusable;
    }

    public String getStart() {
        return start;
    }

    public List<Object> getTags() {
        return tags;
    }

    public Boolean getWhitelistMode() {
        return whitelistMode;
    }

    public void setAnonymous(Boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public void setModerator(List<Moderator> moderator) {
        this.moderator = moderator;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOngoing(Integer ongoing) {
        this.ongoing = ongoing;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public void setPassword(Boolean password) {
        this.password = password;
    }

    public void setReusable(Boolean reusable) {
        this.reusable = reusable;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setTags(List<Object> tags) {
        this.tags = tags;
    }

    public void setWhitelistMode(Boolean whitelistMode) {
        this.whitelistMode = whitelistMode;
    }

}
