/*
 * Gson target for the object nested under Limit's nameValuePairs key, with two Integers mapped
 * from durationLimitParticipant and durationLimitTime.
 */
package com.prineria.awor.android.activity.jitsi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NameValuePairs_ implements Serializable {

    /**
     * Both fields are boxed Integers: an absent or null key leaves them null, so callers must
     * check before unboxing to int.
     */
    @SerializedName("durationLimitParticipant")
    @Expose
    public Integer durationLimitParticipant;
    @SerializedName("durationLimitTime")
    @Expose
    public Integer durationLimitTime;

    public Integer getDurationLimitParticipant() {
        return durationLimitParticipant;
    }

    public Integer getDurationLimitTime() {
        return durationLimitTime;
    }

    public void setDurationLimitParticipant(Integer durationLimitParticipant) {
        this.durationLimitParticipant = durationLimitParticipant;
    }

    public void setDurationLimitTime(Integer durationLimitTime) {
        this.durationLimitTime = durationLimitTime;
    }
}
