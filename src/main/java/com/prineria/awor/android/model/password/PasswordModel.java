/*
 * Holds one JSON object mapped by Gson, with each field tied to the JSON key of the same spelling
 * through @SerializedName and marked with @Expose so it is still read and written when Gson skips
 * unexposed fields. Public fields, getters and setters all reach the same state, and nothing
 * checks or converts a value. It implements Serializable, so Java serialization of an instance
 * works only when the owner object and the list elements it holds are serializable too.
 */
package com.prineria.awor.android.model.password;

import com.prineria.awor.android.model.meetrooms.list.Owner;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PasswordModel implements Serializable {

    /**
     * Boxed types such as this Boolean stay null when the key is missing from the JSON, so
     * unboxing them without a null check throws.
     */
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
     * Kept as the raw string from the JSON rather than as a parsed boolean or date.
     */
    @SerializedName("expired")
    @Expose
    public String expired;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Gson fills an untyped List<Object> with its own generic values (maps, lists, strings,
     * numbers). The list stays null when the key is absent, so check it before iterating.
     */
    @SerializedName("moderator")
    @Expose
    public List<Object> moderator = null;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * A JSON value here that is not a whole number makes Gson fail the whole parse.
     */
    @SerializedName("ongoing")
    @Expose
    public Integer ongoing;
    @SerializedName("owner")
    @Expose
    public Owner owner;
    @SerializedName("password")
    @Expose
    public String password;
    @SerializedName("reusable")
    @Expose
    public Boolean reusable;
    @SerializedName("start")
    @Expose
    public String start;
    @SerializedName("statusCode")
    @Expose
    public Integer statusCode;
    @SerializedName("tags")
    @Expose
    public List<Object> tags = null;
    @SerializedName("updatedAt")
    @Expose
    public String updatedAt;

    /**
     * Getters return the stored reference itself, so a list taken from here and then changed also
     * changes this model.
     */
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

    public String getExpired() {
        return expired;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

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

    public String getPassword() {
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

    /**
     * Setters accept any value, null included, with no validation.
     */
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

    public void setExpired(String expired) {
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

    public void setOngoing(Integer ongoing) {
        this.ongoing = ongoing;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public void setPassword(String password) {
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
