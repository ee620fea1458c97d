/*
 * Runs the first of two chained Google sign-in requests: it posts an OAuth 2.0 authorization-code
 * grant built from the client credentials, server auth code and ID token, parses the reply into a
 * GoogleModel, then posts that model's access token onward with a LoginGoogleCallback. Loading is
 * shown before the request and hidden after success or failure. Every UI call casts the
 * presenter's view to LoginActivity, so that view must be one.
 */
package com.prineria.awor.android.activity.auth;

import android.util.Log;

import com.prineria.awor.android.constant.Api;
import com.prineria.awor.android.model.auth.google.GoogleModel;
import com.prineria.awor.android.request.RequestInterface;
import com.prineria.awor.android.util.Helper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GoogleTokenCallback implements RequestInterface.OnPostRequest {
    public final LoginPresenter loginPresenter;
    public final String clientId;
    public final String clientSecret;
    public final String idToken;
    public final String serverAuthCode;

    /**
     * The constructor order is clientId, clientSecret, serverAuthCode, idToken. This differs from
     * the field order, so callers must pass the code third.
     */
    public GoogleTokenCallback(LoginPresenter loginPresenter, String clientId, String clientSecret, String serverAuthCode, String idToken) {
        this.loginPresenter = loginPresenter;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.serverAuthCode = serverAuthCode;
        this.idToken = idToken;
    }

    public void onPreExecuted() {
        ((LoginActivity) this.loginPresenter.view).showLoading(true);
    }

    public void onSuccess(JSONObject response) {
        // The reply is turned back into text so Gson can map it onto GoogleModel; unlike
        // LoginGoogleCallback, no statusCode is checked first.
        GoogleModel model = this.loginPresenter.gson.fromJson(response.toString(), GoogleModel.class);
        LoginActivity activity = (LoginActivity) this.loginPresenter.view;
        // Exchange the Google access token for an app login through the activity's presenter
        LoginPresenter activityPresenter = activity.presenter;
        String accessToken = model.getAccessToken();
        Helper.POST_WITH_PARAM(Helper.getStringFromSP(activityPresenter.context, "com.prineria.awor.androidbase_url") + Api.LOGIN_GOOGLE(), new LoginGoogleCallback(activityPresenter, accessToken));
        ((LoginActivity) this.loginPresenter.view).hideLoading();
    }

    public void onFailure(String result) {
        Log.e("KENALOG", result);
        ((LoginActivity) this.loginPresenter.view).hideLoading();
    }

    public Map<String, String> requestHeaders() {
        // No extra headers are sent, unlike LoginGoogleCallback, which adds Client-ID.
        return new HashMap<>();
    }

    public Map<String, String> requestParam() {
        Map<String, String> param = new HashMap<>();
        // Authorization-code grant fields; HashMap accepts nulls, so a null code or token is
        // stored as a null value.
        param.put("grant_type", "authorization_code");
        param.put("client_id", this.clientId);
        param.put("client_secret", this.clientSecret);
        param.put("redirect_uri", "");
        param.put("code", this.serverAuthCode);
        param.put("id_token", this.idToken);
        return param;
    }
}
