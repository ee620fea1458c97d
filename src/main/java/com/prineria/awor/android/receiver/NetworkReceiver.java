/*
 * Listens for connectivity broadcasts and writes a single shared-preference flag that is true when
 * no active network exists. It sorts the network into Wi-Fi, mobile or other, but only the offline
 * case changes the stored value.
 */
package com.prineria.awor.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prineria.awor.android.util.Helper;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String status = null;
        // Returns null when there is no default network, which is the offline case.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo != null) {
            // A network that is neither Wi-Fi nor mobile (Ethernet, VPN) is usable too.
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                status = "Wifi enabled";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                status = "Mobile data enabled";
            } else {
                status = "Network enabled";
            }
        } else {
            status = "No internet is available";
        }
        // The flag is inverted: it is stored as true for offline and false for any connected
        // network type.
        if (status == null || status.isEmpty() || status.equalsIgnoreCase("No internet is available")) {
            Helper.setBooleanToSP(context, "com.prineria.awor.android_status_network", true);
        } else {
            Helper.setBooleanToSP(context, "com.prineria.awor.android_status_network", false);
        }
    }
}
