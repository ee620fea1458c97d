/*
 * Drives one meeting from join to hang-up. JitsiNativeActivity turns the URL in its "url" extra
 * into conference options and starts ServiceMeet. The test then hosts that service by hand to
 * check its ongoing notification, which leads back to the meeting. It registers the service as
 * running so HomeActivity and ListMeetRoomsActivity can be checked for the back-to-meeting link
 * and their disabled room controls. Finally a back press must stop the service and finish the
 * activity.
 */
package com.prineria.awor.android.activity.jitsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.prineria.awor.android.AppTestBase;
import com.prineria.awor.android.activity.home.HomeActivity;
import com.prineria.awor.android.activity.meetrooms.list.ListMeetRoomsActivity;
import com.prineria.awor.android.util.ServiceMeet;

import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

public class JitsiNativeActivityTest extends AppTestBase {

    @Test
    public void meetingRunsServiceMeetUntilHangUp() {
        // Server, room and token all come from the part before the fragment: scheme plus host, the
        // single path segment, and the jwt query value, as the assertions below check.
        String url = "https://rtc.vendor.example/abc123?jwt=tok#jitsi_meet_external_api_id=0&subject=R&server=" + server.url();
        JitsiNativeActivity meet = start(JitsiNativeActivity.class,
                new Intent(context, JitsiNativeActivity.class).putExtra("url", url).putExtra("audio", true));
        JitsiMeetConferenceOptions conference = meet.view.getConference();
        assertEquals("https://rtc.vendor.example", conference.getServerURL().toString());
        assertEquals("abc123", conference.getRoom());
        assertEquals("tok", conference.getToken());
        // An "audio" extra of true leaves audio unmuted, while video still starts muted.
        assertFalse(conference.getAudioMuted());
        assertTrue(conference.getVideoMuted());

        // Pending main-thread tasks run here, before the recorded service start is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowApplication app = shadowOf((Application) context);
        Intent started = app.getNextStartedService();
        assertEquals(ServiceMeet.class.getName(), started.getComponent().getClassName());
        // The host runs the service and lists it as running.
        ServiceMeet service = Robolectric.buildService(ServiceMeet.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(JitsiNativeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The shadow ActivityManager reports only the list given to setServices, so the two
        // screens below see ServiceMeet running only because of this entry.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = started.getComponent();
        shadowOf(context.getSystemService(ActivityManager.class)).setServices(List.of(info));

        signIn("andi@example.com");
        HomeActivity home = start(HomeActivity.class, new Intent(context, HomeActivity.class));
        assertEquals(View.VISIBLE, home.tvBackMeet.getVisibility());
        assertFalse(home.btnJoinRoom.isEnabled() || home.btnCreateRoom.isEnabled());
        home.tvBackMeet.performClick();
        // The back link reopens JitsiNativeActivity with no url extra, unlike a fresh join, which
        // carries one.
        Intent back = nextStarted(home);
        assertEquals(JitsiNativeActivity.class.getName(), back.getComponent().getClassName());
        assertNull(back.getStringExtra("url"));
        ListMeetRoomsActivity list = start(ListMeetRoomsActivity.class, new Intent(context, ListMeetRoomsActivity.class));
        assertEquals(View.VISIBLE, list.tvBackMeet.getVisibility());
        assertFalse(list.btnJoinRoom.isEnabled() || list.btnCreateRoom.isEnabled() || list.rvList.isEnabled());

        // A back press stands for hanging up; idling afterwards lets the service stop be recorded
        // before it is read.
        meet.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ServiceMeet.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertTrue(meet.isFinishing());
    }
}
