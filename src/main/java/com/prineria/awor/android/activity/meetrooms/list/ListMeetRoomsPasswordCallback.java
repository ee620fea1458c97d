/*
 * Fetches a password over an authenticated GET and hands it to the list screen's share action. The
 * bearer token is read from stored preferences each time headers are built. On a response with
 * statusCode below 400, the body is mapped by Gson onto PasswordModel, and its password goes to
 * shareThis along with the activity's shareBody. The loader is shown in onPreExecuted and hidden
 * at the end of both onSuccess and onFailure.
 */
package com.prineria.awor.android.activity.meetrooms.list;

import android.util.Log;

import com.prineria.awor.android.model.password.PasswordModel;
import com.prineria.awor.android.request.RequestInterface;
import com.prineria.awor.android.util.Helper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ListMeetRoomsPasswordCallback implements RequestInterface.OnGetRequest {
    /**
     * The presenter supplies the view, context and gson used here, and its view is cast to
     * ListMeetRoomsActivity, which throws ClassCastException for any other view.
     */
    public final ListMeetRoomsPresenter presenter;

    public ListMeetRoomsPasswordCallback(ListMeetRoomsPresenter listMeetRoomsPresenter) {
        this.presenter = listMeetRoomsPresenter;
    }

    @Override
    public void onPreExecuted() {
        ((ListMeetRoomsActivity)presenter.view).onLoading();
    }

    @Override
    public Map<String, String> requestParam() {
        // No query parameters are supplied, so the request carries only what the URL already
        // holds.
        Map<String, String> params = new HashMap<>();
        return params;
    }

    @Override
    public Map<String, String> requestHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + Helper.getStringFromSP(presenter.context, "com.prineria.awor.androidaccess_token"));
        // Only the header names are logged, so the token value stays out of the log.
        Log.d("KENALOG", "Headers " + headers.keySet().toString());
        return headers;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Log.d("KENALOG", "response password");
        try {
            // A code of 400 or above, a JSON error and a transport failure all show the same
            // message, so the user cannot tell them apart.
            if (response.getInt("statusCode") >= 400){
                ((ListMeetRoomsActivity) presenter.view).onAuthFailed("you should not pass");
            } else {
                // The statusCode check has already passed, so the whole body is re-serialised and
                // mapped onto PasswordModel.
                PasswordModel model = presenter.gson.fromJson(response.toString(), PasswordModel.class);
                ((ListMeetRoomsActivity) presenter.view).shareThis(((ListMeetRoomsActivity) presenter.view).shareBody, model.getPassword());
            }
        } catch (JSONException e) {
            // After the catch, control falls through so the loader is still hidden.
            e.printStackTrace();
            ((ListMeetRoomsActivity) presenter.view).onAuthFailed("you should not pass");
        }

        ((ListMeetRoomsActivity)presenter.view).onHideLoading();
    }

    @Override
    public void onFailure(String error) {
        Log.e("KENALOG", error);
        ((ListMeetRoomsActivity) presenter.view).onAuthFailed("you should not pass");

        ((ListMeetRoomsActivity) presenter.view).onHideLoading();
    }
}
