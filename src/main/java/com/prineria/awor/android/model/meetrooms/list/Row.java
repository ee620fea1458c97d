/*
 * Describes one room entry inside a list response, which Gson fills field by field from the JSON
 * keys named in each @SerializedName. Every field is a boxed type or a reference, so any key
 * missing from the JSON leaves that field null, and each getter hands back the stored value or
 * list reference as it is. Being Serializable lets a Row travel inside ListRoomModel through Java
 * serialization, as long as the Owner it holds can be serialized too.
 */
package com.prineria.awor.android.model.meetrooms.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Row implements Serializable {

    @SerializedName("whitelistMode")
    @Expose
    public Boolean whitelistMode;
    /**
     * Elements are declared as Object, so Gson builds them from the JSON alone: objects become
     * maps, numbers become Double and strings stay String. Code reading the entries has to cast
     * them to match.
     */
    @SerializedName("moderator")
    @Expose
    public List<Object> moderator = null;
    @SerializedName("tags")
    @Expose
    public List<Object> tags = null;
    @SerializedName("anonymous")
    @Expose
    public Boolean anonymous;
    @SerializedName("code")
    @Expose
    public String code;
    /**
     * Declared as Integer, so a JSON value with a fractional part makes Gson fail rather than
     * round.
     */
    @SerializedName("ongoing")
    @Expose
    public Integer ongoing;
    @SerializedName("end")
    @Expose
    public String end;
    @SerializedName("reusable")
    @Expose
    public Boolean reusable;
    @SerializedName("password")
    @Expose
    public Boolean password;
    /**
     * Kept as raw text, like start, end and updatedAt, and no date parsing happens here.
     */
    @SerializedName("expired")
    @Expose
    public String expired;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("start")
    @Expose
    public String start;
    /**
     * Unlike the other time fields this one is a Date, so Gson must parse the JSON text with its
     * configured date format. A value it cannot parse makes the whole Row fail to deserialize.
     */
    @SerializedName("createdAt")
    @Expose
    public Date createdAt;
    @SerializedName("updatedAt")
    @Expose
    public String updatedAt;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("owner")
    @Expose
    public Owner owner;

    public Boolean getAnonymous() {
        return anonymous;
    }

    public String getCode() {
        return code;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getEnd() {
        return end;
    }

    public String getExpired() {
        return expired;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the list held by the field itself, so changes made through it show up in this Row.
     */
    public List<Object> getModerator() {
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

    public String getUpdatedAt() {
        return updatedAt;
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

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModerator(List<Object> moderator) {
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

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWhitelistMode(Boolean whitelistMode) {
        this.whitelistMode = whitelistMode;
    }

}
