/*
 * Sends the home screen's room-check request and turns each outcome into view callbacks. checkRoom
 * posts the caller's parameters with a Client-ID header to the join-room path under the stored
 * base URL. The server can signal an error either as an HTTP failure or as a statusCode of 400 or
 * more inside a successful body. Both paths end in onAuthFailed followed by onHideLoading.
 */
package com.prineria.awor.android.activity.home;

import android.content.Context;
import android.util.Log;

import com.prineria.awor.android.base.BasePresenter;
import com.prineria.awor.android.constant.Api;
import com.prineria.awor.android.model.meetrooms.join.CheckRoomModel;
import com.prineria.awor.android.request.RequestInterface;
import com.prineria.awor.android.util.Helper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePresenter {
    public HomeView.View view;

    public HomePresenter(Context context, HomeView.View view) {
        super(context);
        this.view = view;
    }

    public void checkRoom(HashMap<String, String> data) {
        // The base URL is read at call time, so a server switch saved just before this call takes
        // effect immediately.
        Helper.POST_WITH_PARAM(Helper.getStringFromSP(context, "com.prineria.awor.androidbase_url") + Api.JOIN_ROOM(), new RequestInterface.OnPostRequest() {
            @Override
            public void onPreExecuted() {
                view.onLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                Log.d("KENALOG", "response list " + response.toString());
                try {
                    // A body with statusCode 404 and a message still counts as a failure; its
                    // message goes to the view unchanged.
                    if (response.getInt("statusCode") >= 400){
                        view.onAuthFailed(response.getString("message"));
                    }else {
                        CheckRoomModel model = gson.fromJson(response.toString(), CheckRoomModel.class);
                        view.onCheckRoom(model);
                    }
                } catch (JSONException e) {
                    // A missing statusCode or message lands here and reports a generic JSON error.
                    e.printStackTrace();
                    view.onAuthFailed("Error JSONException Check Room");
                }
                view.onHideLoading();
            }

            @Override
            public void onFailure(String error) {
                Log.e("KENALOG", error);
                // The 404 and 401 texts are the exact strings HomeActivity.onAuthFailed compares
                // against; any other error becomes "Check Room " plus the error text.
                switch (error) {
                    case "404":
                        view.onAuthFailed("Tidak dapat menemukan Room");
                        break;
                    case "401":
                        view.onAuthFailed("Room tidak tersedia untuk umum. Anda harus login terlebih dahulu");
                        break;
                    default:
                        view.onAuthFailed("Check Room " + error);
                        break;
                }
                view.onHideLoading();
            }

            @Override
            public Map<String, String> requestHeaders() {
                HashMap<String, String> header = new HashMap<>();
                header.put("Client-ID", Api.clientId());
                Log.d("KENALOG", "Headers " + header.keySet());
                return header;
            }

            @Override
            public Map<String, String> requestParam() {
                Log.d("KENALOG", "Params " + data.keySet());
                return data;
            }
        });
    }
}
