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
public class LoginPresenter$4 implements RequestInterface.OnPostRequest {
    public final LoginPresenter loginPresenter;
    public final HashMap val$param;

    public LoginPresenter$4(LoginPresenter loginPresenter, HashMap hashMap) {
        this.loginPresenter = loginPresenter;
        this.val$param = hashMap;
    }

    public void onPreExecuted() {
        ((LoginActivity) this.loginPresenter.view).showLoading(Boolean.valueOf(true));
    }

    /**
     * The response is parsed without checking statusCode.
     */
    public void onSuccess(JSONObject response) {
        Log.d("KENALOG", "response " + response.toString());
        ((LoginActivity) this.loginPresenter.view).onLoginAuthenticate((AuthenticateModel) this.loginPresenter.gson.fromJson(response.toString(), AuthenticateModel.class));
        ((LoginActivity) this.loginPresenter.view).hideLoading();
    }

    public void onFailure(String result) {
        Log.e("KENALOG", result);
        ((LoginActivity) this.loginPresenter.view).onAuthFailed("Cek kembali Username dan Password Anda!");
        ((LoginActivity) this.loginPresenter.view).hideLoading();
    }

    /**
     * Sends Client-ID only, with no Authorization header.
     */
    public Map<String, String> requestHeaders() {
        Map<String, String> headers = new HashMap();
        headers.put("Client-ID", Api.clientId());
        return headers;
    }

    /**
     * Returns the raw HashMap as Map<String, String>. It is passed through unchecked.
     */
    public Map<String, String> requestParam() {
        return this.val$param;
    }
}
