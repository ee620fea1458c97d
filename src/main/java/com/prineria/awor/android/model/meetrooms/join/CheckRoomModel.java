/*
 * Wraps a JSON response that nests a room object under the "meetroom" key, next to a message and a
 * status code. Gson builds the Meetroom through that class's own annotated fields, and an absent
 * "meetroom" key leaves the field null.
 */
package com.prineria.awor.android.model.meetrooms.join;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckRoomModel implements Serializable
{

    @SerializedName("meetroom")
    @Expose
    public Meetroom meetroom;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("statusCode")
    @Expose
    public Integer statusCode;

    public Meetroom getMeetroom() {
        return meetroom;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setMeetroom(Meetroom meetroom) {
        this.meetroom = meetroom;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

}
