/*
 * Handles the LDAP login request. onSuccess parses the answer into an AuthenticateModel and hands
 * it to LoginActivity.onLoginAuthenticate. onFailure shows one fixed credentials message instead
 * of the server text. The body is the username and password map built in
 * LoginActivity.showDialogLdap, sent exactly as given.
 */
package com.prineria.awor.android.activity.auth;

import android.util.Log;

import com.prineria.awor.android.constant.Api;
import com.prineria.awor.android.model.auth.login.AuthenticateModel;
import com.prineria.awor.android.request.RequestInterface;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * LDAP login callback holding the caller's parameter map.
 */
public class LoginLdapCallback implements RequestInterface.OnPostRequest {
    public final LoginPresenter loginPresenter;
    /**
     * requestParam returns this same map object, not a copy, so the request carries whatever the
     * map holds when it is read.
     */
    public final HashMap<String, String> param;

    public LoginLdapCallback(LoginPresenter loginPresenter, HashMap<String, String> param) {
        this.loginPresenter = loginPresenter;
        this.param = param;
    }

    public void onPreExecuted() {
        ((LoginActivity) this.loginPresenter.view).showLoading(true);
    }

    /**
     * The response is parsed without checking statusCode.
     */
    public void onSuccess(JSONObject response) {
        Log.d("KENALOG", "response " + response.toString());
        ((LoginActivity) this.loginPresenter.view).onLoginAuthenticate(this.loginPresenter.gson.fromJson(response.toString(), AuthenticateModel.class));
        ((LoginActivity) this.loginPresenter.view).hideLoading();
    }

    /**
     * The failure text is only logged; every failure shows the same message to the user.
     */
    public void onFailure(String result) {
        Log.e("KENALOG", result);
        ((LoginActivity) this.loginPresenter.view).onAuthFailed("Cek kembali Username dan Password Anda!");
        ((LoginActivity) this.loginPresenter.view).hideLoading();
    }

    /**
     * Sends Client-ID only, with no Authorization header.
     */
    public Map<String, String> requestHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Client-ID", Api.clientId());
        return headers;
    }

    public Map<String, String> requestParam() {
        return this.param;
    }
}
