/*
 * Gson target for the object under JoinUpdate's nameValuePairs key. It holds a nested Limit, a
 * participant Integer and a start Date. start is converted by whatever date handling the Gson
 * instance uses.
 */
package com.prineria.awor.android.activity.jitsi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class NameValuePairs implements Serializable {

    @SerializedName("limit")
    @Expose
    public Limit limit;
    /**
     * Boxed, so a missing or null JSON value stays null, and unboxing it to int would throw
     * NullPointerException.
     */
    @SerializedName("participant")
    @Expose
    public Integer participant;
    @SerializedName("start")
    @Expose
    public Date start;

    public Limit getLimit() {
        return limit;
    }

    public Integer getParticipant() {
        return participant;
    }

    public Date getStart() {
        return start;
    }

    public void setLimit(Limit limit) {
        this.limit = limit;
    }

    public void setParticipant(Integer participant) {
        this.participant = participant;
    }

    public void setStart(Date start) {
        this.start = start;
    }
}
