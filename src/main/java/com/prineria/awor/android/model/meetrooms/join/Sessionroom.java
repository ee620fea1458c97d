/*
 * Maps a session JSON object to string fields for its code, id and platform and four time values,
 * plus an untyped participant list. No time value is parsed here, so callers get the raw text and
 * must parse it themselves. Every field is also public, so the getters and setters add no checks
 * beyond direct access.
 */
package com.prineria.awor.android.model.meetrooms.join;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Sessionroom implements Serializable
{

    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("createdAt")
    @Expose
    public String createdAt;
    @SerializedName("end")
    @Expose
    public String end;
    @SerializedName("id")
    @Expose
    public String id;
    /**
     * Elements are Object, so Gson gives each participant as a map of its JSON keys rather than a
     * typed class. An absent key keeps the list null.
     */
    @SerializedName("liveParticipants")
    @Expose
    public List<Object> liveParticipants = null;
    @SerializedName("platform")
    @Expose
    public String platform;
    @SerializedName("start")
    @Expose
    public String start;
    @SerializedName("updatedAt")
    @Expose
    public String updatedAt;

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEnd() {
        return end;
    }

    public String getId() {
        return id;
    }

    public List<Object> getLiveParticipants() {
        return liveParticipants;
    }

    public String getPlatform() {
        return platform;
    }

    public String getStart() {
        return start;
    }

    public String getUpdatedAt() {
        return updatedAt;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveParticipants(List<Object> liveParticipants) {
        this.liveParticipants = liveParticipants;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
