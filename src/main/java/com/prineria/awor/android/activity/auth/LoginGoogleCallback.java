package com.prineria.awor.android.activity.auth;

import android.util.Log;

import com.prineria.awor.android.constant.Api;
import com.prineria.awor.android.model.auth.login.AuthenticateModel;
import com.prineria.awor.android.request.RequestInterface;
import com.prineria.awor.android.util.Helper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for posting a Google access token. GoogleTokenCallback builds it after its token
 * exchange succeeds.
 */
public class LoginGoogleCallback implements RequestInterface.OnPostRequest {
    public final LoginPresenter loginPresenter;
    public final String accessToken;

    public LoginGoogleCallback(LoginPresenter loginPresenter, String accessToken) {
        this.loginPresenter = loginPresenter;
        this.accessToken = accessToken;
    }

    public void onPreExecuted() {
        // Logs the same URL that GoogleTokenCallback posted to, rebuilt from the stored base URL
        // plus Api.LOGIN_GOOGLE().
        Log.d("KENALOG", "URL Login Google " + Helper.getStringFromSP(this.loginPresenter.context, "com.prineria.awor.androidbase_url") + Api.LOGIN_GOOGLE());
        ((LoginActivity) this.loginPresenter.view).showLoading(true);
    }

    public void onSuccess(JSONObject response) {
        Log.d("KENALOG", "response " + response.toString());
        try {
            // Same rule as the Facebook login: a statusCode of 400 or above is a failure, and
            // below 400 is parsed as a login.
            if (response.getInt("statusCode") >= 400) {
                ((LoginActivity) this.loginPresenter.view).onAuthFailed(response.getString("message"));
            } else {
                ((LoginActivity) this.loginPresenter.view).onLoginAuthenticate(this.loginPresenter.gson.fromJson(response.toString(), AuthenticateModel.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ((LoginActivity) this.loginPresenter.view).onAuthFailed("Error JSONException Login Google");
        }
        ((LoginActivity) this.loginPresenter.view).hideLoading();
    }

    /**
     * The raw failure text follows the "Login Google " prefix. There is no special case for "401"
     * here.
     */
    public void onFailure(String result) {
        Log.e("KENALOG", result);
        ((LoginActivity) this.loginPresenter.view).onAuthFailed("Login Google " + result);
        ((LoginActivity) this.loginPresenter.view).hideLoading();
    }

    public Map<String, String> requestHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Client-ID", Api.clientId());
        return headers;
    }

    public Map<String, String> requestParam() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", this.accessToken);
        return params;
    }
}
