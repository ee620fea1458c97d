/*
 * Gson model read by GoogleTokenCallback. Only access_token is mapped, so Gson skips every other
 * field of the answer.
 */
package com.prineria.awor.android.model.auth.google;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the Google code-for-token exchange.
 */
public class GoogleModel implements Serializable {

    @SerializedName("access_token")
    @Expose
    public String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
