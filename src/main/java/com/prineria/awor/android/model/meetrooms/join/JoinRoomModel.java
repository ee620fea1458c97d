package com.prineria.awor.android.model.meetrooms.join;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of a committed join: the participant id, its meeting token, the room and the RTC server.
 */
public class JoinRoomModel implements Serializable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("accessToken")
    @Expose
    public String accessToken;
    @SerializedName("meetroom")
    @Expose
    public Meetroom meetroom;
    @SerializedName("rtc")
    @Expose
    public Rtc rtc;

    public String getId() {
        return id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Meetroom getMeetroom() {
        return meetroom;
    }

    public Rtc getRtc() {
        return rtc;
    }
}
