/*
 * Builds and sends the meet room list, search and join-check requests, and routes each result to
 * the list activity. Each URL is the stored base_url followed by an Api path. Each request gets
 * its own anonymous callback that follows one pattern: show the loader, attach a bearer token from
 * preferences, check statusCode, map the body with Gson onto a model, and report it through
 * onListMeetRooms or onCheckRoom. Any error goes to onAuthFailed, and the loader is hidden on
 * every path.
 */
package com.prineria.awor.android.activity.meetrooms.list;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.prineria.awor.android.base.BasePresenter;
import com.prineria.awor.android.constant.Api;
import com.prineria.awor.android.model.meetrooms.join.CheckRoomModel;
import com.prineria.awor.android.model.meetrooms.list.ListRoomModel;
import com.prineria.awor.android.request.RequestInterface;
import com.prineria.awor.android.util.Helper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ListMeetRoomsPresenter extends BasePresenter {
    /**
     * Public, so the password and delete callbacks also reach the activity through it, and every
     * callback casts it to ListMeetRoomsActivity.
     */
    public ListMeetRoomsView.View view;

    /**
     * The context goes to BasePresenter, and the unqualified context and gson used below are
     * inherited from it.
     */
    public ListMeetRoomsPresenter(Context context, ListMeetRoomsView.View view) {
        super(context);
        this.view = view;
    }

    /**
     * The page number is appended directly after the list path, with no separator. For page 2 the
     * URL is base_url + Api.baseUrl() + Api.listRoom() + "2", so the list path must end where a
     * page value belongs.
     */
    public void getListMeetRooms(int page) {
        // The stored base_url is put in front of Api.baseUrl(), so the final URL joins both
        // prefixes.
        String BaseUrl = Helper.getStringFromSP(context, "com.prineria.awor.androidbase_url");
        // Setup Url Request
        StringBuilder sb = new StringBuilder();
        sb.append(Api.baseUrl());
        sb.append(Api.listRoom());
        sb.append(page);
        String Url = sb.toString();
        // Helper sends the request and drives the callback below. Results reach the activity only
        // through that callback.
        Helper.GET_WITH_PARAM(BaseUrl + Url, new RequestInterface.OnGetRequest() {
            @Override
            public void onPreExecuted() {
                ((ListMeetRoomsActivity) view).onLoading();
            }

            @Override
            public Map<String, String> requestParam() {
                Map<String, String> params = new HashMap<>();
                return params;
            }

            @Override
            public Map<String, String> requestHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + Helper.getStringFromSP(context, "com.prineria.awor.androidaccess_token"));
                Log.d("KENALOG", "Headers " + headers.keySet().toString());
                return headers;
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The full response body is logged, not just its status.
                Log.d("KENALOG", "response list " + response.toString());
                try {
                    // Codes of 400 and above go to onAuthFailed; below 400 are parsed as a
                    // ListRoomModel. A missing statusCode, or a missing message on the failure
                    // branch, throws JSONException and ends up in the catch.
                    if (response.getInt("statusCode") >= 400){
                        ((ListMeetRoomsActivity) view).onAuthFailed(response.getString("message"));
                    } else {
                        ((ListMeetRoomsActivity) view).onListMeetRooms(gson.fromJson(response.toString(),ListRoomModel.class));
                    }
                } catch (JSONException e) {
                    // The JSON error path still falls through to onHideLoading below.
                    e.printStackTrace();
                    ((ListMeetRoomsActivity) view).onAuthFailed("Error JSONException List Room");
                }

                ((ListMeetRoomsActivity) view).onHideLoading();
            }

            @Override
            public void onFailure(String error) {
                Log.e("KENALOG", error);
                // The switch matches the exact strings "401" and "404". Any other string is shown
                // with a prefix, so "500" becomes "Check Room 500".
                switch (error) {
                    case "401":
                        ((ListMeetRoomsActivity) view).onAuthFailed("Sesi Anda telah habis. Silahkan login kembali.");
                        break;
                    case "404":
                        ((ListMeetRoomsActivity) view).onAuthFailed("Tidak dapat menemukan List");
                        break;
                    // The default case is also the final case, so it needs no break.
                    default:
                        ((ListMeetRoomsActivity) view).onAuthFailed("Check Room " + error);
                }

                ((ListMeetRoomsActivity) view).onHideLoading();
            }
        });
    }

    /**
     * Same request and handling as getListMeetRooms, with "&term=" and the term added after the
     * page, so the list URL must already carry a query string. The term is URL-encoded.
     */
    public void searchListMeetRooms(int page, String term) {
        String BaseUrl = Helper.getStringFromSP(context, "com.prineria.awor.androidbase_url");
        // Setup Url Request
        StringBuilder sb = new StringBuilder();
        sb.append(Api.baseUrl());
        sb.append(Api.listRoom());
        sb.append(page);
        // Uri.encode escapes the term so it cannot start a new parameter. A term "a&b" is sent as
        // "a%26b", and a space as "%20".
        sb.append("&term=" + Uri.encode(term));
        String Url = sb.toString();
        // This callback is built the same way as the one in getListMeetRooms, so a change to one
        // usually has to be repeated in the other.
        Helper.GET_WITH_PARAM(BaseUrl + Url, new RequestInterface.OnGetRequest() {
            @Override
            public void onPreExecuted() {
                ((ListMeetRoomsActivity) view).onLoading();
            }

            @Override
            public Map<String, String> requestParam() {
                Map<String, String> params = new HashMap<>();
                return params;
            }

            @Override
            public Map<String, String> requestHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + Helper.getStringFromSP(context, "com.prineria.awor.androidaccess_token"));
                Log.d("KENALOG", "Headers " + headers.keySet().toString());
                return headers;
            }

            @Override
            public void onSuccess(JSONObject response) {
                Log.d("KENALOG", "response list " + response.toString());
                try {
                    if (response.getInt("statusCode") >= 400){
                        ((ListMeetRoomsActivity) view).onAuthFailed(response.getString("message"));
                    } else {
                        ((ListMeetRoomsActivity) view).onListMeetRooms(gson.fromJson(response.toString(),ListRoomModel.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((ListMeetRoomsActivity) view).onAuthFailed("Error JSONException List Room");
                }

                ((ListMeetRoomsActivity) view).onHideLoading();
            }

            @Override
            public void onFailure(String error) {
                Log.e("KENALOG", error);
                // The failure messages match the list request exactly, including the "Check Room "
                // prefix on the default case.
                switch (error) {
                    case "401":
                        ((ListMeetRoomsActivity) view).onAuthFailed("Sesi Anda telah habis. Silahkan login kembali.");
                        break;
                    case "404":
                        ((ListMeetRoomsActivity) view).onAuthFailed("Tidak dapat menemukan List");
                        break;
                    default:
                        ((ListMeetRoomsActivity) view).onAuthFailed("Check Room " + error);
                }

                ((ListMeetRoomsActivity) view).onHideLoading();
            }
        });
    }

    /**
     * The caller's map becomes the POST parameters as is, since requestParam returns this same
     * object rather than a copy.
     */
    public void checkRoom(HashMap<String, String> params) {
        String BaseUrl = Helper.getStringFromSP(context, "com.prineria.awor.androidbase_url");
        // Setup Url Request
        String Url = Api.JOIN_ROOM();
        // Unlike the list requests, no Api.baseUrl() is placed between the stored base_url and the
        // join path.
        Helper.POST_WITH_PARAM(BaseUrl + Url, new RequestInterface.OnPostRequest() {
            @Override
            public void onPreExecuted() {
                ((ListMeetRoomsActivity) view).onLoading();
            }

            @Override
            public Map<String, String> requestParam() {
                // Parameter values are logged here, unlike the headers, where only the names are
                // logged.
                Log.d("KENALOG", "Params " + params.toString());
                return params;
            }

            @Override
            public Map<String, String> requestHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Of the three requests here, only this one adds a Client-ID header next to the
                // bearer token.
                headers.put("Client-ID", Api.clientId());
                headers.put("Authorization", "Bearer " + Helper.getStringFromSP(context, "com.prineria.awor.androidaccess_token"));
                Log.d("KENALOG", "Headers " + headers.keySet().toString());
                return headers;
            }

            @Override
            public void onSuccess(JSONObject response) {
                Log.d("KENALOG", "response list " + response.toString());
                try {
                    // On a status below 400 the body maps onto CheckRoomModel and goes to
                    // onCheckRoom. Otherwise the server's message field is shown.
                    if (response.getInt("statusCode") >= 400){
                        ((ListMeetRoomsActivity) view).onAuthFailed(response.getString("message"));
                    } else {
                        ((ListMeetRoomsActivity) view).onCheckRoom(gson.fromJson(response.toString(),CheckRoomModel.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((ListMeetRoomsActivity) view).onAuthFailed("Error JSONException Check Room");
                }

                ((ListMeetRoomsActivity) view).onHideLoading();
            }

            @Override
            public void onFailure(String error) {
                Log.e("KENALOG", error);
                switch (error) {
                    // A 401 here gets a room-access message rather than the session message the
                    // list requests show.
                    case "401":
                        ((ListMeetRoomsActivity) view).onAuthFailed("Room tidak tersedia untuk umum. Anda harus login terlebih dahulu");
                        break;
                    case "404":
                        ((ListMeetRoomsActivity) view).onAuthFailed("Tidak dapat menemukan Room");
                        break;
                    default:
                        ((ListMeetRoomsActivity) view).onAuthFailed("Check Room " + error);
                }

                ((ListMeetRoomsActivity) view).onHideLoading();
            }
        });
    }
}
