/*
 * Checks that once the rooms list has started, each connectivity broadcast updates a stored
 * offline flag: true with no active network, false with an active Wi-Fi, mobile or Ethernet one.
 * Null alternates with each type, so every assertion needs the flag to have changed.
 */
package com.prineria.awor.android.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.prineria.awor.android.AppTestBase;
import com.prineria.awor.android.activity.meetrooms.list.ListMeetRoomsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

public class NetworkReceiverTest extends AppTestBase {

    /** The system's broadcast after the active network became the given one (null: none). */
    private boolean offlineAfter(Integer type) {
        NetworkInfo info = type == null ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The receiver runs on the main looper, so idling it lets the broadcast be handled before
        // the preference is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A missing flag reads as false, so a null case passes only if the receiver wrote true.
        return prefs().getBoolean("com.prineria.awor.android_status_network", false);
    }

    @Test
    public void listRegistersTheReceiverThatRecordsTheNetwork() {
        signIn("andi@example.com");
        start(ListMeetRoomsActivity.class, new Intent(context, ListMeetRoomsActivity.class));
        assertEquals(true, offlineAfter(null));
        assertEquals(false, offlineAfter(ConnectivityManager.TYPE_WIFI));
        assertEquals(true, offlineAfter(null));
        assertEquals(false, offlineAfter(ConnectivityManager.TYPE_MOBILE));
        assertEquals(true, offlineAfter(null));
        assertEquals(false, offlineAfter(ConnectivityManager.TYPE_ETHERNET));
    }
}
