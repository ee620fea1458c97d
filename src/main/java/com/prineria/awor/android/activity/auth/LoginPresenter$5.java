package com.prineria.awor.android.activity.auth;

import android.util.Log;

import com.prineria.awor.android.constant.Api;
import com.prineria.awor.android.model.auth.google.GoogleModel;
import com.prineria.awor.android.request.RequestInterface;
import com.prineria.awor.android.util.Helper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * First step of Google sign-in: exchanges the server auth code for tokens, then starts the app
 * login.
 */
public class LoginPresenter$5 implements RequestInterface.OnPostRequest {
    public final LoginPresenter loginPresenter;
    public final String val$clientId;
    public final String val$clientSecret;
    public final String val$id_Token;
    public final String val$serverAuthCode;

    /**
     * The constructor order is clientId, clientSecret, serverAuthCode, id_Token. This differs from
     * the field order, so callers must pass the code third.
     */
    public LoginPresenter$5(LoginPresenter loginPresenter, String str, String str2, String str3, String str4) {
        this.loginPresenter = loginPresenter;
        this.val$clientId = str;
        this.val$clientSecret = str2;
        this.val$serverAuthCode = str3;
        this.val$id_Token = str4;
    }

    public void onPreExecuted() {
        ((LoginActivity) this.loginPresenter.view).showLoading(Boolean.valueOf(true));
    }

    public void onSuccess(JSONObject response) {
        GoogleModel model = (GoogleModel) this.loginPresenter.gson.fromJson(response.toString(), GoogleModel.class);
        LoginActivity activity = (LoginActivity) this.loginPresenter.view;
        // Exchange the Google access token for an app login through the activity's presenter
        LoginPresenter activityPresenter = activity.presenter;
        String accessToken = model.getAccessToken();
        Helper.POST_WITH_PARAM(Helper.getStringFromSP(activityPresenter.context, "com.prineria.awor.androidbase_url") + Api.LOGIN_GOOGLE(), new LoginPresenter$1(activityPresenter, accessToken));
        ((LoginActivity) this.loginPresenter.view).hideLoading();
    }

    /**
     * Only logs and clears loading. No message reaches the user on this step.
     */
    public void onFailure(String result) {
        Log.e("KENALOG", result);
        ((LoginActivity) this.loginPresenter.view).hideLoading();
    }

    public Map<String, String> requestHeaders() {
        return new HashMap();
    }

    /**
     * Standard authorization_code grant fields, sent as the request parameters.
     */
    public Map<String, String> requestParam() {
        Map<String, String> param = new HashMap();
        param.put("grant_type", "authorization_code");
        param.put("client_id", this.val$clientId);
        param.put("client_secret", this.val$clientSecret);
        param.put("redirect_uri", "");
        param.put("code", this.val$serverAuthCode);
        param.put("id_token", this.val$id_Token);
        return param;
    }
}
