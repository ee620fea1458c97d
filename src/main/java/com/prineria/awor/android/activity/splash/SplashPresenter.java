/*
 * Fetches server metadata with a Volley GET to the given address plus Api.metaData() and reports
 * the result to a SplashView.View. An anonymous OnGetRequest holds the callbacks; Volley's
 * listeners hand the raw response or error to Helper along with that object. Success parses the
 * JSON into MetaData and calls onMetaData, failure passes the message to onAuthFailed, and each
 * path then calls onHideLoading.
 */
package com.prineria.awor.android.activity.splash;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.prineria.awor.android.base.BaseApplication;
import com.prineria.awor.android.base.BasePresenter;
import com.prineria.awor.android.constant.Api;
import com.prineria.awor.android.model.metadata.MetaData;
import com.prineria.awor.android.request.RequestInterface;
import com.prineria.awor.android.util.Helper;

import java.util.Map;

import org.json.JSONObject;

public class SplashPresenter extends BasePresenter {

    public SplashView.View view;

    public SplashPresenter(Context context, SplashView.View view) {
        super(context);
        this.view = view;
    }

    public void getMetaData(String url,String type) {
        // Plain concatenation, so the stored server must be in a form that Api.metaData() can be
        // appended to directly.
        String fullURL = url + Api.metaData();
        RequestInterface.OnGetRequest request = new RequestInterface.OnGetRequest() {
            @Override
            public void onPreExecuted() {
                view.onLoading();
            }

            @Override
            public Map<String, String> requestHeaders() {
                return null;
            }

            @Override
            public Map<String, String> requestParam() {
                return null;
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                Log.e("KENALOG", "response " + jsonObject.toString());
                MetaData entity = gson.fromJson(jsonObject.toString(), MetaData.class);
                // onMetaData runs before onHideLoading, so the view gets its data first.
                view.onMetaData(entity,type);
                view.onHideLoading();
            }

            @Override
            public void onFailure(String s) {
                Log.e("KENALOG", s);
                // The failure string is passed on unchanged; SplashActivity matches it against a
                // fixed code to choose its dialog.
                view.onAuthFailed(s);
                view.onHideLoading();
            }
        };
        StringRequest stringRequest = new StringRequest(Request.Method.GET, fullURL,
                response -> Helper.onGetResponse(fullURL, request, response),
                error -> Helper.onGetError(request, error));
        // Caching is off so each splash fetches fresh metadata.
        stringRequest.setShouldCache(false);
        // The tag puts Helper.DateInMilis() before the URL, so repeated calls for the same server
        // get different tags whenever that value differs.
        BaseApplication.getInstance().addToRequestQueue(stringRequest, Helper.DateInMilis() + fullURL);
        // Called after queuing; Volley posts its results to the main thread, so when this runs on
        // the main thread onLoading comes before either result callback.
        request.onPreExecuted();
    }
}
