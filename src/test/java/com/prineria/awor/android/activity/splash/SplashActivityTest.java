/*
 * Runs SplashActivity against the backend named in the SERVER preference. On success it shows the
 * fetched slogan and sponsor text and saves the address in URL and the metadata JSON in META.
 * After a delay it opens HomeActivity when no token is stored, or the room list when one is. A
 * wrong path on the server and an unreachable server each end in their own dialog.
 */
package com.prineria.awor.android.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.prineria.awor.android.AppTestBase;
import com.prineria.awor.android.activity.home.HomeActivity;
import com.prineria.awor.android.activity.meetrooms.list.ListMeetRoomsActivity;

import org.junit.Test;

import java.time.Duration;

import standin.server.BackendServer;

public class SplashActivityTest extends AppTestBase {

    private SplashActivity launch(String serverUrl) {
        // SERVER is written before the activity starts, so its first request goes to that address.
        prefs().edit().putString(SERVER, serverUrl).commit();
        return start(SplashActivity.class, new Intent(context, SplashActivity.class));
    }

    @Test
    public void showsBrandingThenHomeWithoutToken() {
        SplashActivity splash = launch(server.url());
        // The slogan is filled in only after the metadata arrives, so its text marks the load as
        // done.
        waitFor(() -> splash.tvAPP_SLOGAN.getText().length() > 0);
        assertEquals("Rapat daring untuk semua", splash.tvAPP_SLOGAN.getText().toString());
        assertEquals("Didukung oleh", splash.tvPOWERED_BY.getText().toString());
        assertEquals("Stand-in Org", splash.tvPOWERED_ORG_NAME.getText().toString());
        assertEquals(server.url(), prefs().getString(URL, ""));
        assertTrue(prefs().getString(META, "").contains("\"APP_NAME\":\"Rapat Kita\""));

        // Moving the main looper clock five seconds forward lets the delayed navigation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(HomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void goesToRoomListWithToken() {
        prefs().edit().putString(TOKEN, server.tokenFor("andi@example.com")).commit();
        SplashActivity splash = launch(server.url());
        waitFor(() -> splash.tvAPP_SLOGAN.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(ListMeetRoomsActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void wrongServerOffersTheDefault() {
        // A bad path on a live server leads to the wrong-address dialog, not to the network dialog
        // tested below.
        SplashActivity splash = launch(server.url() + "/salah");
        waitFor(() -> dialogText() != null);
        assertTrue(dialogText().startsWith("Alamat yang anda masukkan tidak benar"));
    }

    @Test
    public void unreachableServerShowsNetworkDialog() throws Exception {
        // Starting and then stopping a server yields an address where nothing answers.
        BackendServer gone = BackendServer.start("Hilang");
        gone.stop();
        launch(gone.url());
        waitFor(() -> dialogText() != null);
        assertTrue(dialogText().startsWith("Anda terputus dari jaringan"));
    }
}
