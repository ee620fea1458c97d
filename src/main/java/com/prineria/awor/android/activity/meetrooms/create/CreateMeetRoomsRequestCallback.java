/*
 * Handles the post request that creates a meeting room and reports the result on the creation
 * screen. The request layer asks it for headers and form parameters and calls onPreExecuted before
 * sending. It then calls onSuccess or onFailure, and each of these shows a dialog and clears the
 * loading state. Every screen call casts the presenter's view to the activity, so that view must
 * be the activity.
 */
package com.prineria.awor.android.activity.meetrooms.create;

import android.app.Activity;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.prineria.awor.android.model.meetrooms.create.CreateRoomModel;
import com.prineria.awor.android.request.RequestInterface;
import com.prineria.awor.android.util.Helper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CreateMeetRoomsRequestCallback implements RequestInterface.OnPostRequest {
    private final CreateMeetRoomsPresenter presenter;
    /**
     * Form fields for the request; requestParam returns this same map, so later changes by the
     * caller show up in the request.
     */
    private final HashMap<String, String> params;

    public CreateMeetRoomsRequestCallback(CreateMeetRoomsPresenter presenter, HashMap<String, String> params) {
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public void onPreExecuted() {
        ((CreateMeetRoomsActivity) presenter.view).showLoading(false);
    }

    @Override
    public void onSuccess(JSONObject response) {
        Log.d("KENALOG", "response "+response.toString());

        // Parses the raw JSON into the room model with the presenter's Gson; the model's code is
        // what the dialog shows.
        CreateRoomModel model = presenter.gson.fromJson(response.toString(), CreateRoomModel.class);

        CreateMeetRoomsActivity activity = (CreateMeetRoomsActivity) presenter.view;
        new AlertDialog.Builder(activity.context)
                .setMessage("Pertemuan berhasil dibuat dengan kode : " + model.getCode())
                .setPositiveButton("Ok", (dialog, which) -> {
                    // Set before finishing so the launching screen gets RESULT_OK once the user
                    // confirms the dialog.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }).show();

        ((CreateMeetRoomsActivity) presenter.view).hideLoading();
    }

    @Override
    public void onFailure(String errorCode) {
        Log.e("KENALOG", errorCode);
        // Picks a message by status code: 404 for room not found, 403 for the creation limit
        // reached, 401 for login required, and any other code shown as is. errorCode must not be
        // null, because a String switch throws on null.
        switch (errorCode) {
            case "404":
                ((CreateMeetRoomsActivity) presenter.view).showNormalDialog("Tidak dapat menemukan Room");
                break;
            case "403":
                ((CreateMeetRoomsActivity) presenter.view).showNormalDialog("Anda telah mencapai batas maksimum untuk membuat pertemuan");
                break;
            case "401":
                ((CreateMeetRoomsActivity) presenter.view).showNormalDialog("Room tidak tersedia untuk umum. Anda harus login terlebih dahulu");
                break;
            default:
                ((CreateMeetRoomsActivity) presenter.view).showNormalDialog("Terjadi kesalahan error code " + errorCode);
                break;
        }
        ((CreateMeetRoomsActivity) presenter.view).hideLoading();
    }

    @Override
    public Map<String, String> requestHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Builds a Bearer Authorization header from the stored access token, read again on every
        // request.
        headers.put("Authorization", "Bearer " + Helper.getStringFromSP(presenter.context, "com.prineria.awor.androidaccess_token"));
        // Only the header names are logged so the token stays out of the log
        Log.d("KENALOG", "Params " + headers.keySet().toString());
        return headers;
    }

    @Override
    public Map<String, String> requestParam() {
        Log.d("KENALOG", "Params " + params.toString());
        return params;
    }
}
