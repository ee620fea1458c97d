/*
 * Sends login requests for the login screen and routes each reply to the LoginActivity behind the
 * view. A Facebook token or an LDAP parameter map is posted with Helper.POST_WITH_PARAM through an
 * anonymous callback. That callback supplies the headers and parameters, and shows loading before
 * the request. On a reply it calls onLoginAuthenticate with a Gson-parsed AuthenticateModel or
 * calls onAuthFailed, then hides loading. GoogleTokenCallback and LoginGoogleCallback reuse this
 * presenter's view, context and gson.
 */
package com.prineria.awor.android.activity.auth;

import android.content.Context;
import android.util.Log;

import com.prineria.awor.android.base.BasePresenter;
import com.prineria.awor.android.constant.Api;
import com.prineria.awor.android.model.auth.login.AuthenticateModel;
import com.prineria.awor.android.request.RequestInterface;
import com.prineria.awor.android.util.Helper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter {
  /**
   * Each callback reads this field when it runs, so it must still be a LoginActivity when a reply
   * arrives, or the casts fail.
   */
  public LoginView.View view;

  public LoginPresenter(Context context, LoginView.View view) {
    super(context);
    this.view = view;
  }

  /**
   * Posts the Facebook access token to the base URL stored under the
   * "com.prineria.awor.androidbase_url" key, followed by Api.LOGIN_FACEBOOK().
   */
  public void setLoginFacebook(final String token) {
    String akun_url = Helper.getStringFromSP(context, "com.prineria.awor.androidbase_url");
    String url =  akun_url +Api.LOGIN_FACEBOOK();
    Helper.POST_WITH_PARAM(url, new RequestInterface.OnPostRequest() {
      @Override
      public void onPreExecuted() {
        Log.d("KENALOG", "URL Login FACEBOOK "+Helper.getStringFromSP(context, "com.prineria.awor.androidbase_url") +Api.LOGIN_FACEBOOK());
        ((LoginActivity)view).showLoading(true);
      }

      @Override
      public void onSuccess(JSONObject response) {
        Log.d("KENALOG", "response "+response.toString());
        try {
          // A statusCode of 400 or above counts as failure. A missing statusCode throws
          // JSONException and is reported through onAuthFailed.
          if (response.getInt("statusCode")>=400){
            ((LoginActivity)view).onAuthFailed(response.getString("message"));
          }else {
            ((LoginActivity)view).onLoginAuthenticate(gson.fromJson(response.toString(), AuthenticateModel.class));
          }
        } catch (JSONException e) {
          e.printStackTrace();
          ((LoginActivity)view).onAuthFailed("Error JSONException Login Google");
        }
        ((LoginActivity)view).hideLoading();
      }

      @Override
      public void onFailure(String result) {
        Log.e("KENALOG", result);
        // The switch compares whole strings: only a result of exactly "401" gets the fixed email
        // message, and any other result is shown after the "Login Facebook " prefix.
        switch (result) {
          case "401":
            ((LoginActivity)view).onAuthFailed("Login Facebook gagal mendapatkan email Anda. Pastikan email Facebook Anda tidak private.\nAtau coba dengan akun lainnya.");
            break;
          default:
            ((LoginActivity)view).onAuthFailed("Login Facebook " + result);
            break;
        }
        ((LoginActivity)view).hideLoading();
      }

      @Override
      public Map<String, String> requestHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Client-ID", Api.clientId());
        return headers;
      }

      @Override
      public Map<String, String> requestParam() {
        Map<String, String> params = new HashMap<>();
        // The final token argument is captured by this anonymous class and sent as access_token,
        // as LoginGoogleCallback does.
        params.put("access_token", token);
        return params;
      }
    });
  }

  //Auth Ldap
  public void setLoginLdap(final HashMap<String,String> param) {
    String akun_url = Helper.getStringFromSP(context, "com.prineria.awor.androidbase_url");
    String direct = Api.authLdap();
    // Unlike the Facebook URL, this one has three parts: the stored base URL, then Api.baseUrl(),
    // then Api.authLdap(). Here url holds only the last two.
    String url =  Api.baseUrl()+direct ;
    Helper.POST_WITH_PARAM(akun_url+url, new RequestInterface.OnPostRequest() {
      @Override
      public void onPreExecuted() {
        ((LoginActivity)view).showLoading(true);
      }

      @Override
      public void onSuccess(JSONObject response) {
        Log.d("KENALOG", "response "+response.toString());
        ((LoginActivity)view).onLoginAuthenticate(gson.fromJson(response.toString(), AuthenticateModel.class));
        ((LoginActivity)view).hideLoading();
      }

      @Override
      public void onFailure(String result) {
        Log.e("KENALOG", result);
        ((LoginActivity)view).onAuthFailed("Cek kembali Username dan Password Anda!");
        ((LoginActivity)view).hideLoading();
      }

      @Override
      public Map<String, String> requestHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Client-ID", Api.clientId());
        // Besides Client-ID, this request sends a bearer Authorization header built from
        // Api.masterKey(), which the Facebook request does not.
        headers.put("Authorization", "Bearer "+Api.masterKey());
        return headers;
      }

      @Override
      public Map<String, String> requestParam() {
        // Returns the caller's map itself rather than a copy, so changes the caller makes
        // afterwards are seen by anything that reads it later.
        return param;
      }
    });
  }

}
