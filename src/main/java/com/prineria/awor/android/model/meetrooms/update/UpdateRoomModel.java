/*
 * Carries the room data returned after an update: the same room fields as a list Row plus
 * top-level statusCode and message, all bound from JSON by Gson through the @SerializedName keys.
 * It reuses the Owner type from the list package, so both models share one owner shape. Getters
 * and setters only read and write the fields, and missing JSON keys leave fields null.
 */
package com.prineria.awor.android.model.meetrooms.update;

import com.prineria.awor.android.model.meetrooms.list.Owner;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UpdateRoomModel implements Serializable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("end")
    @Expose
    public String end;
    /**
     * Typed as Object, unlike the String in Row, so Gson keeps whatever JSON form arrives: a
     * string stays String, a number becomes Double, an object becomes a map and null stays null.
     * Callers must check the type before use.
     */
    @SerializedName("expired")
    @Expose
    public Object expired;
    /**
     * A boxed Integer that is null when the response omits the key, so comparing it with an int
     * unboxes it and throws NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    public Integer statusCode;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("anonymous")
    @Expose
    public Boolean anonymous;
    /**
     * Uses the same Object-typed elements as Row.moderator, so readers need the same casting.
     */
    @SerializedName("moderator")
    @Expose
    public List<Object> moderator = null;
    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("start")
    @Expose
    public String start;
    /**
     * Held as text here, while Row reads the same key into a Date, so values cannot be moved
     * between the two models without conversion.
     */
    @SerializedName("createdAt")
    @Expose
    public String createdAt;
    @SerializedName("updatedAt")
    @Expose
    public String updatedAt;
    @SerializedName("reusable")
    @Expose
    public Boolean reusable;
    @SerializedName("password")
    @Expose
    public Boolean password;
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

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }


}
