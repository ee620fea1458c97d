/*
 * Checks that a join request from Home is stopped by a message dialog, first while airplane mode
 * is on and then while no network is connected, and that tapping OK on that dialog finishes Home.
 * Each case goes through joinShows, which starts a new HomeActivity and adds a new room, so the
 * two cases share no activity or room. Airplane mode is switched off before the network is cut, so
 * the second case expects the no-network message.
 */
package com.prineria.awor.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prineria.awor.android.AppTestBase;
import com.prineria.awor.android.R;
import com.prineria.awor.android.activity.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

public class BaseActivityTest extends AppTestBase {

    /** Asks for a room from Home; the latest dialog is the one goHere showed, not a loading one. */
    private void joinShows(String message) {
        HomeActivity home = start(HomeActivity.class, new Intent(context, HomeActivity.class));
        home.btnJoinRoom.performClick();
        home.inputRoomCodeDialog.etRoomCode.setText(server.addRoom("andi@example.com", "R", null).code);
        home.inputRoomCodeDialog.btnJoin.performClick();
        assertEquals(message, dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void airplaneModeOrNoNetworkStopsTheRequest() {
        useServer(server);
        // The host's switch (Robolectric answers it through Settings.Global and, as a phone does, Settings.System).
        ShadowSettings.setAirplaneMode(true);
        joinShows("Anda dalam mode Pesawat.\nNonaktifkan dan pastikan Anda terhubung dengan jaringan untuk melanjutkan");

        ShadowSettings.setAirplaneMode(false);
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        // Every listed network is marked disconnected and the active one is cleared as well.
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        shadowOf(manager).setActiveNetworkInfo(null);
        joinShows("Anda tidak terhubung dengan jaringan apapun.\nPastikan Anda terhubung dengan jaringan untuk melanjutkan");
    }
}
