/*
 * Drives one room-update request through its lifecycle: loading is shown before it runs, and the
 * JSON reply becomes a server message, a success dialog or nothing. Loading is hidden after both
 * success and failure. The callback also supplies the bearer-token header and the form parameters.
 * Every handler casts the presenter's view to UpdateMeetRoomActivity, so the presenter must have
 * been built with that activity as its view.
 */
package com.prineria.awor.android.activity.meetrooms.update;

import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.prineria.awor.android.model.meetrooms.update.UpdateRoomModel;
import com.prineria.awor.android.request.RequestInterface;
import com.prineria.awor.android.util.Helper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateRoomCallback implements RequestInterface.OnPostRequest {

    /**
     * Form fields sent with the request; held as given and returned unchanged by requestParam.
     */
    private HashMap<String, String> params;
    private UpdateMeetRoomPresenter presenter;

    public UpdateRoomCallback(UpdateMeetRoomPresenter presenter, HashMap<String, String> params){
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public void onPreExecuted() {
        ((UpdateMeetRoomActivity)presenter.view).showLoading(false);
    }

    @Override
    public void onSuccess(JSONObject response) {
        Log.d("KENALOG", "response "+response.toString());
        try {
            // A missing or non-numeric statusCode throws here and lands in the JSONException
            // branch instead of either dialog.
            int statusCode = response.getInt("statusCode");
            // Status codes of 400 and above carry an error message from the server
            if(statusCode >= 400){
                ((UpdateMeetRoomActivity)presenter.view)
                        .showNormalDialog(
                                response.getString("message")
                        );
            }else{
                // The whole reply is parsed again with the presenter's Gson, and its status code
                // decides the dialog below.
                UpdateRoomModel updateRoomModel =
                        presenter.gson.fromJson(
                                response.toString(), UpdateRoomModel.class
                        );
                UpdateMeetRoomActivity activity = (UpdateMeetRoomActivity)presenter.view;
                // Only 200 shows the success dialog; any other code below 400 just hides loading
                // with no message.
                if(updateRoomModel.getStatusCode() == 200){
                    // Pressing Ok closes the activity, so a successful update leaves the screen.
                    new AlertDialog.Builder(activity.context)
                            .setMessage("Ubah data pertemuan berhasil!")
                            .setPositiveButton("Ok",
                                    (DialogInterface dialog, int which) -> activity.finish())
                            .show();
                }
            }
        } catch (JSONException e) {
            // After this dialog, execution still falls through to hideLoading below.
            e.printStackTrace();
            ((UpdateMeetRoomActivity)presenter.view).showNormalDialog("Error JSONException Update Room");
        }
        ((UpdateMeetRoomActivity)presenter.view).hideLoading();
    }

    @Override
    public void onFailure(String error) {
        Log.e("KENALOG", error);
        ((UpdateMeetRoomActivity)presenter.view)
                .showNormalDialog("Update Room "+error);
        ((UpdateMeetRoomActivity)presenter.view).hideLoading();
    }

    @Override
    public Map<String, String> requestHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The token is read from shared preferences under a fixed key and sent as a Bearer
        // credential.
        headers.put("Authorization",
                "Bearer " +
                        Helper.getStringFromSP(presenter.context, "com.prineria.awor.androidaccess_token"));
        // Only header names are logged, which keeps the token value out of the log.
        Log.d("KENALOG", "Params "+headers.keySet().toString());
        return headers;
    }

    @Override
    public Map<String, String> requestParam() {
        Log.d("KENALOG", "Params "+params.toString());
        return params;
    }
}
