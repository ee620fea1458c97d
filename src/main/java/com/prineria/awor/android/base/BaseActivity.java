/*
 * Shared base for screens. onCreate creates a NetworkReceiver, and goHere gates work on
 * connectivity. context and activity are never assigned here, so a subclass must set both before
 * calling goHere. When goHere fails it can show a dialog whose listener finishes the activity.
 */
package com.prineria.awor.android.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.prineria.awor.android.R;
import com.prineria.awor.android.extend.AworActivity;
import com.prineria.awor.android.receiver.NetworkReceiver;
import com.prineria.awor.android.util.Helper;
import com.google.gson.Gson;

public abstract class BaseActivity extends AworActivity {
    public Context context;
    public Activity activity;
    /**
     * Only created in onCreate; registering it is left to subclasses.
     */
    public BroadcastReceiver receiver = null;
    public Drawable image;
    public Gson gson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        receiver = new NetworkReceiver();
    }

    /**
     * Returns true only when airplane mode is off, some network reports CONNECTED, and the active
     * network is connected.
     */
    public boolean goHere() {
        // A missing setting reads as 0, which counts as airplane mode off.
        boolean isAirplaneMode =
                Settings.System.getInt(context.getContentResolver(),
                        Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        if (!isAirplaneMode) {
            boolean connected = false;
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
                if (networkInfo != null) {
                    // Stops at the first network in CONNECTED state; an empty or null array leaves
                    // connected false.
                    for (int i = 0; i < networkInfo.length; i++) {
                        if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            connected = true;
                            break;
                        }
                    }
                }
            }
            // If some network is connected but the active network is null or not connected, this
            // returns false without showing a dialog.
            if (connected) {
                ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // connected to the internet
                return activeNetwork != null && activeNetwork.isConnected();
            } else {
                // The logo is loaded into the shared image field just before each dialog.
                image = ContextCompat.getDrawable(context, R.drawable.logo);
                Helper.dialogGlobal(activity, "Anda tidak terhubung dengan jaringan apapun.\nPastikan Anda terhubung dengan jaringan untuk melanjutkan", false, image, dialogInterface -> activity.finish()).show();
                return false;
            }
        } else {
            image = ContextCompat.getDrawable(context, R.drawable.logo);
            Helper.dialogGlobal(activity, "Anda dalam mode Pesawat.\nNonaktifkan dan pastikan Anda terhubung dengan jaringan untuk melanjutkan", false, image, dialogInterface -> activity.finish()).show();
            return false;
        }
    }
}
