/*
 * Sends the join request for the check screen and, on a successful reply, opens the native meeting
 * screen with a URL built from that reply. The endpoint is the stored base URL plus
 * Api.JOIN_ROOM(). The body is the caller's map, and the headers depend on the stored token. Every
 * callback casts view to CheckMeetRoomActivity, so that activity is the only view this presenter
 * works with. It reads the activity's user, audio and video fields to decide the moderator flag
 * and the extras.
 */
package com.prineria.awor.android.activity.meetrooms.check;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.prineria.awor.android.activity.jitsi.JitsiNativeActivity;
import com.prineria.awor.android.base.BasePresenter;
import com.prineria.awor.android.constant.Api;
import com.prineria.awor.android.model.meetrooms.join.JoinRoomModel;
import com.prineria.awor.android.request.RequestInterface;
import com.prineria.awor.android.util.Helper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CheckMeetRoomPresenter extends BasePresenter {

    public CheckMeetRoomView.View view;

    public CheckMeetRoomPresenter(Context context, CheckMeetRoomView.View view) {
        super(context);
        this.view = view;
    }

    /**
     * onPreExecuted shows loading. onSuccess hides it after either branch, and onFailure hides it
     * after the dialog.
     */
    public void joinRoom(HashMap<String, String> params) {
        Helper.POST_WITH_PARAM(Helper.getStringFromSP(context, "com.prineria.awor.androidbase_url") + Api.JOIN_ROOM(), new RequestInterface.OnPostRequest() {
            @Override
            public void onPreExecuted() {
                ((CheckMeetRoomActivity) view).showLoading(false);
            }

            @Override
            public void onSuccess(JSONObject response) {
                Log.d("KENALOG", "response list");
                // A "validations" key means no meeting opens; the server's message is shown.
                if (response.has("validations")) {
                    Log.d("KENALOG", "kesini");
                    ((CheckMeetRoomActivity) view).showNormalDialog(response.optString("message"));
                } else {
                    // The whole response is mapped into JoinRoomModel. The fields read below
                    // (meetroom with owner and moderators, rtc domain, access token, id) must be
                    // present.
                    JoinRoomModel model = gson.fromJson(response.toString(), JoinRoomModel.class);
                    CheckMeetRoomActivity activity = (CheckMeetRoomActivity) view;

                    // The room owner and listed moderators join as moderator
                    boolean moderator = false;
                    // Guests are never moderators. The owner's email is checked first, then the
                    // moderator list is scanned case-insensitively and the scan stops at the first
                    // match. For example, a user whose email equals the second entry ignoring case
                    // matches at i = 1.
                    if (activity.user != null) {
                        if (activity.user.getUser().getEmail().equalsIgnoreCase(model.getMeetroom().getOwner().getEmail())) {
                            moderator = true;
                        } else {
                            for (int i = 0; i < model.getMeetroom().getModerator().size(); i++) {
                                if (activity.user.getUser().getEmail().equalsIgnoreCase(model.getMeetroom().getModerator().get(i).getEmail())) {
                                    moderator = true;
                                    break;
                                }
                            }
                        }
                    }

                    String url = "https://" + model.getRtc().getDomain() + "/" + model.getMeetroom().getCode()
                            + "?jwt=" + model.getAccessToken()
                            + "#jitsi_meet_external_api_id=0&subject=" + Uri.encode(model.getMeetroom().getName())
                            + "&participantId=" + model.getId()
                            + "&moderator=" + moderator
                            + "&server=" + Helper.getStringFromSP(activity, "com.prineria.awor.androidbase_url");
                    // The meeting screen receives url, audio and video. Finishing here takes the
                    // check screen off the back stack.
                    activity.startActivity(new Intent(activity.context, JitsiNativeActivity.class)
                            .putExtra("url", url)
                            .putExtra("audio", activity.audio)
                            .putExtra("video", activity.video));
                    activity.finish();
                }
                ((CheckMeetRoomActivity) view).hideLoading();
            }

            // Every failure shows the same fixed message about the meeting password, whatever the
            // error says. The error text itself only goes to the log.
            @Override
            public void onFailure(String error) {
                Log.e("KENALOG", error);
                ((CheckMeetRoomActivity) view).showNormalDialog("Cek kembali kata sandi pertemuan yang Anda masukkan!");
                ((CheckMeetRoomActivity) view).hideLoading();
            }

            @Override
            public Map<String, String> requestParam() {
                // Only the parameter names are logged, not their values.
                Log.d("KENALOG", "Params " + params.keySet().toString());
                return params;
            }

            @Override
            public Map<String, String> requestHeaders() {
                // Guests identify with a Client-ID header and logged-in users with a Bearer token.
                // The token is read again from storage when headers are requested.
                HashMap<String, String> headers = new HashMap<>();
                if (TextUtils.isEmpty(Helper.getStringFromSP(context, "com.prineria.awor.androidaccess_token"))) {
                    headers.put("Client-ID", Api.clientId());
                } else {
                    headers.put("Authorization", "Bearer " + Helper.getStringFromSP(context, "com.prineria.awor.androidaccess_token"));
                }
                Log.d("KENALOG", "Headers " + headers.keySet().toString());
                return headers;
            }
        });
    }
}
