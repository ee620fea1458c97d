package com.prineria.awor.android.activity.meetrooms.list;

import android.util.Log;

import com.prineria.awor.android.request.RequestInterface;
import com.prineria.awor.android.util.Helper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Callback of the room delete: toggles the loader, and a successful delete loads the list's
 * current page again so that the room leaves it.
 * presenter.view must be a ListMeetRoomsActivity or every callback throws ClassCastException.
 */
public class ListMeetRoomsPostCallback implements RequestInterface.OnPostRequest {
    public final ListMeetRoomsPresenter presenter;

    public ListMeetRoomsPostCallback(ListMeetRoomsPresenter listMeetRoomsPresenter) {
        this.presenter = listMeetRoomsPresenter;
    }

    @Override
    public void onPreExecuted() {
        ((ListMeetRoomsActivity)presenter.view).onLoading();
    }

    @Override
    public Map<String, String> requestParam() {
        // Sends no body parameters; the request carries only the Authorization header.
        Map<String, String> params = new HashMap<>();
        return params;
    }

    @Override
    public Map<String, String> requestHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + Helper.getStringFromSP(presenter.context, "com.prineria.awor.androidaccess_token"));
        Log.d("KENALOG", "Headers " + headers.keySet().toString());
        return headers;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Log.d("KENALOG", "response list " + response.toString());
        Log.d("KENALOG", "SINI GAK?");
        ((ListMeetRoomsActivity)presenter.view).onHideLoading();
        ((ListMeetRoomsActivity)presenter.view).reloadPage();
    }

    @Override
    public void onFailure(String error) {
        Log.e("KENALOG", error);
        ((ListMeetRoomsActivity) presenter.view).onHideLoading();
    }
}
