package com.prineria.awor.android.model.auth.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A sign-in answer: the access token and the signed-in user.
 */
public class AuthenticateModel implements Serializable {

    @SerializedName("token")
    @Expose
    public String token;
    @SerializedName("user")
    @Expose
    public User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }
}
