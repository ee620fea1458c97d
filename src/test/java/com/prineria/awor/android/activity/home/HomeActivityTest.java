/*
 * Drives HomeActivity's ways into a meeting against BackendServer: a room code typed into its
 * dialog, a full room url that names another server, and a Firebase dynamic link carrying a
 * meeting url. Each flow follows the started intents, either into CheckMeetRoomActivity for the
 * guest form or straight to JitsiNativeActivity. The tests also check the message dialogs shown on
 * refusals and before any server switch, and what the switch leaves in SharedPreferences.
 */
package com.prineria.awor.android.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.prineria.awor.android.AppTestBase;
import com.prineria.awor.android.R;
import com.prineria.awor.android.activity.auth.LoginActivity;
import com.prineria.awor.android.activity.jitsi.JitsiNativeActivity;
import com.prineria.awor.android.activity.meetrooms.check.CheckMeetRoomActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.util.TimeZone;

import standin.server.BackendServer;
import standin.server.Room;

public class HomeActivityTest extends AppTestBase {

    private HomeActivity home(Intent intent) {
        // A null intent means a plain launch with no link data.
        return start(HomeActivity.class, intent == null ? new Intent(context, HomeActivity.class) : intent);
    }

    private static void typeCode(HomeActivity home, String text) {
        home.btnJoinRoom.performClick();
        home.inputRoomCodeDialog.etRoomCode.setText(text);
        home.inputRoomCodeDialog.btnJoin.performClick();
    }

    /** OK of the app's own dialog (dialog_global). */
    private static void ok() {
        // The click dismisses the dialog and runs its callback, which may start the next activity
        // at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    /** The VIEW intent as Play services hands it over, with its DynamicLinkData extra. */
    private Intent dynamicLink(String link) {
        // The data uri only carries the intent; the meeting url that HomeActivity acts on is the
        // link inside the DynamicLinkData serialised under the extra key that Firebase Dynamic
        // Links reads.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.vendor.example/x"), context, HomeActivity.class);
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData(null, link, 0, 0L, null, null),
                intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        return intent;
    }

    @Test
    public void guestJoinsByCode() {
        // The third argument gives the room a password, which is why the password field must be
        // visible.
        Room room = server.addRoom("andi@example.com", "Rapat Mingguan", "rahasia");
        room.start = Instant.parse("2030-03-01T10:00:00Z");
        room.end = Instant.parse("2030-03-01T11:00:00Z");
        // Jakarta is UTC+7, so the 10:00 to 11:00 UTC slot shows as 17:00 to 18:00.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"));
        useServer(server);
        HomeActivity home = home(null);
        typeCode(home, room.code);
        CheckMeetRoomActivity check = start(CheckMeetRoomActivity.class, awaitStarted(home));
        assertEquals("Rapat Mingguan", check.tvRoomName.getText().toString());
        assertEquals("Andi Pratama", check.tvRoomOwner.getText().toString());
        assertEquals(room.code, check.tvRoomCode.getText().toString());
        assertEquals("01 March 2030 17:00 - 01 March 2030 18:00", check.tvRoomTime.getText().toString());
        assertEquals(View.VISIBLE, check.etLayoutPass.getVisibility());

        check.btnJoinRoom.performClick();
        assertNotNull(check.etNameGuest.getError());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no loading: no request

        check.etNameGuest.setText("Tamu");
        // A guest name with a wrong password reaches the server and is refused with a dialog.
        check.etRoomPassword.setText("salah");
        check.btnJoinRoom.performClick();
        waitFor(() -> dialogText() != null);
        assertEquals("Cek kembali kata sandi pertemuan yang Anda masukkan!", dialogText());

        check.etRoomPassword.setText("rahasia");
        // Audio is switched on and video is left alone; the video extra is read with a default of
        // true to prove the app sets it to false.
        check.switchAudio.setChecked(true);
        check.btnJoinRoom.performClick();
        Intent meet = awaitStarted(check);
        assertEquals(JitsiNativeActivity.class.getName(), meet.getComponent().getClassName());
        String url = meet.getStringExtra("url");
        // The meeting url joins the room code, a jwt, the URL-encoded subject (space as %20),
        // moderator=false for a guest and the app's server url.
        assertTrue(url, url.matches("https://rtc\\.vendor\\.example/" + room.code + "\\?jwt=[-\\w]+#jitsi_meet_external_api_id=0"
                + "&subject=Rapat%20Mingguan&participantId=[-\\w]+&moderator=false&server=" + server.url()));
        assertTrue(meet.getBooleanExtra("audio", false));
        assertFalse(meet.getBooleanExtra("video", true));
        assertTrue(check.isFinishing());

        // Home stays open under the check screen and closes only from its toolbar's back arrow.
        assertFalse(home.isFinishing());
        backArrow(home.toolbar);
        assertTrue(home.isFinishing());
    }

    @Test
    public void unknownOrClosedRoomIsRefused() {
        Room closed = server.addRoom("budi@example.com", "Tertutup", null);
        // This room refuses anonymous guests, so the app must send the user to log in, carrying
        // the room's code.
        closed.anonymous = false;
        useServer(server);
        HomeActivity home = home(null);
        typeCode(home, "tidakada");
        waitFor(() -> "Tidak dapat menemukan Room".equals(dialogText()));
        ok();
        typeCode(home, closed.code);
        waitFor(() -> "Room tidak tersedia untuk umum. Anda harus login terlebih dahulu.".equals(dialogText()));
        ok();
        // The login intent is already queued when OK returns, so no wait is needed.
        Intent login = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(closed.code, login.getStringExtra("codeMeet"));

        // For a code of this shape, an error body is shown as the network-failure message rather
        // than the body's text, and nothing starts; the null check works because the login intent
        // was already taken.
        badRequestInBody("Kode tidak valid");
        typeCode(home, "abc-defg-hij");
        waitFor(() -> "Anda terputus dari jaringan.\nCoba periksa koneksi Anda.".equals(dialogText()));
        assertNull(nextStarted(home));
    }

    @Test
    public void roomLinkToAnotherServerSwitchesFirst() throws Exception {
        BackendServer other = BackendServer.start("Forum Lain");
        try {
            Room room = other.addRoom("citra@example.com", "Rapat Lain", null);
            useServer(server);
            // A stale token and user that the switch must clear.
            prefs().edit().putString(TOKEN, "lama").putString(USER, "{}").commit();
            HomeActivity home = home(null);
            typeCode(home, other.url() + "/meet/" + room.code);
            // The switch confirmation appears without a server round trip, so dialogText is read
            // at once.
            assertEquals("Anda akan beralih ke server " + other.url() + ".\nAnda akan tetap melanjutkannya?", dialogText());
            ok();
            CheckMeetRoomActivity check = start(CheckMeetRoomActivity.class, awaitStarted(home));
            assertEquals("Rapat Lain", check.tvRoomName.getText().toString());
            // After OK, URL and META belong to the other server, and TOKEN and USER are gone.
            assertEquals(other.url(), prefs().getString(URL, ""));
            assertTrue(prefs().getString(META, "").contains("\"APP_NAME\":\"Forum Lain\""));
            assertFalse(prefs().contains(TOKEN) || prefs().contains(USER));
        } finally {
            other.stop();
        }
    }

    @Test
    public void dynamicLinkOpensTheMeetingAskingBeforeASwitch() throws Exception {
        useServer(server);
        // A link naming the stored server opens the meeting directly, with the url unchanged.
        String here = "https://rtc.vendor.example/abc?jwt=t#subject=Rapat&server=" + server.url();
        Intent meet = awaitStarted(home(dynamicLink(here)));
        assertEquals(JitsiNativeActivity.class.getName(), meet.getComponent().getClassName());
        assertEquals(here, meet.getStringExtra("url"));

        BackendServer other = BackendServer.start("Forum Lain");
        try {
            String there = "https://rtc.vendor.example/def?jwt=t#subject=Rapat&server=" + other.url();
            HomeActivity home = home(dynamicLink(there));
            // Idling lets the link handling finish before the dialog is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Anda akan beralih ke server " + other.url() + ".\nAnda akan tetap melanjutkannya?", dialogText());
            ok();
            assertEquals(there, awaitStarted(home).getStringExtra("url"));
            assertEquals(other.url(), prefs().getString(URL, ""));
        } finally {
            other.stop();
        }
    }
}
