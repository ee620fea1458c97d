/*
 * Hosts a JitsiMeetView as the whole content and listens to its conference events. The url extra
 * is split into a server (scheme plus authority), a room (last path segment) and a token (jwt
 * query parameter). Joining starts ServiceMeet, and termination stops it and closes the activity,
 * so the service runs only while a conference is live.
 */
package com.prineria.awor.android.activity.jitsi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.prineria.awor.android.base.BasePermission;
import com.prineria.awor.android.util.ServiceMeet;

import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetView;
import org.jitsi.meet.sdk.JitsiMeetViewListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * The meeting screen: joins the conference named by the "url" extra
 * (https://<domain>/<code>?jwt=..#..&server=..). Started without a url it only shows the running
 * meeting.
 */
public class JitsiNativeActivity extends BasePermission implements JitsiMeetViewListener {
    public JitsiMeetView view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new JitsiMeetView(this);
        view.setListener(this);
        setContentView(view);

        String url = getIntent().getStringExtra("url");
        if (url != null) {
            Log.d("KENALOG", "url " + url);
            Uri uri = Uri.parse(url);
            URL serverURL;
            try {
                serverURL = new URL(uri.getScheme() + "://" + uri.getAuthority());
            } catch (MalformedURLException e) {
                Log.e("KENALOG", "url " + e.getMessage());
                finish();
                return;
            }
            JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder()
                    .setServerURL(serverURL)
                    .setRoom(uri.getLastPathSegment())
                    .setToken(uri.getQueryParameter("jwt"))
                    .setAudioMuted(!getIntent().getBooleanExtra("audio", false))
                    .setVideoMuted(!getIntent().getBooleanExtra("video", false))
                    .build();
            view.join(options);
        }
    }

    /** Back hangs up the running conference; onConferenceTerminated then ends the screen. */
    @Override
    public void onBackPressed() {
        if (view.getConference() != null) {
            view.leave();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConferenceJoined(Map<String, Object> data) {
        Log.d("KENALOG", "conference joined " + data);
        // Leaving through back also ends in onConferenceTerminated, which stops this service
        // again.
        startService(new Intent(this, ServiceMeet.class));
    }

    @Override
    public void onConferenceTerminated(Map<String, Object> data) {
        Log.d("KENALOG", "conference terminated " + data);
        stopService(new Intent(this, ServiceMeet.class));
        finish();
    }
}
