/*
 * Holds the values Gson reads from, or writes to, a JSON object whose keys match each
 * @SerializedName value. Public fields and plain getters and setters share one storage. Every
 * field is a reference type, so a key missing from the JSON leaves it null rather than false or
 * zero, and callers must null-check before unboxing. Java serialization of an instance succeeds
 * only if the referenced Owner and the list contents are serializable too.
 */
package com.prineria.awor.android.model.meetrooms.create;

import com.prineria.awor.android.model.meetrooms.list.Owner;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CreateRoomModel implements Serializable
{

    @SerializedName("anonymous")
    @Expose
    public Boolean anonymous;
    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("createdAt")
    @Expose
    public String createdAt;
    @SerializedName("end")
    @Expose
    public String end;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives: a String, a Double for
     * any number, a Boolean, a map for an object, or null.
     */
    @SerializedName("expired")
    @Expose
    public Object expired;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Elements are Object, so Gson turns each JSON object in the array into a map and each number
     * into a Double. The explicit null means an absent key leaves no list at all, not an empty
     * one.
     */
    @SerializedName("moderator")
    @Expose
    public List<Object> moderator = null;
    @SerializedName("name")
    @Expose
    public String name;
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
    /**
     * Read from the same JSON body as message. Nothing in this class checks it, so callers decide
     * what a given code means.
     */
    @SerializedName("statusCode")
    @Expose
    public Integer statusCode;
    @SerializedName("tags")
    @Expose
    public List<Object> tags = null;
    @SerializedName("updatedAt")
    @Expose
    public String updatedAt;

    public Boolean getAnonymous() {
        return anonymous;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEnd() {
        return end;
    }

    public Object getExpired() {
        return expired;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this model.
     */
    public List<Object> getModerator() {
        return moderator;
    }

    public String getName() {
        return name;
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

    public Integer getStatusCode() {
        return statusCode;
    }

    public List<Object> getTags() {
        return tags;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setAnonymous(Boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setExpired(Object expired) {
        this.expired = expired;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModerator(List<Object> moderator) {
        this.moderator = moderator;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setTags(List<Object> tags) {
        this.tags = tags;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
