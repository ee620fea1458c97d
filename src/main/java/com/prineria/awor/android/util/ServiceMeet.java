/*
 * Foreground service for the time a meeting is open. Each start request posts an ongoing,
 * low-importance notification, and tapping it opens JitsiNativeActivity. onBind returns null, so
 * the service can be started but not bound.
 */
package com.prineria.awor.android.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.prineria.awor.android.R;
import com.prineria.awor.android.activity.jitsi.JitsiNativeActivity;

/**
 * Runs in the foreground while a meeting runs; its notification leads back to the meeting.
 */
public class ServiceMeet extends Service {
    public static final String CHANNEL_ID = "com.prineria.awor.android_meet";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Channels exist only from API 26 on; creating a channel with an id that already exists
        // adds no second channel, so repeating this on each start is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Pertemuan", NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // Android 12 and later require a mutability flag on every PendingIntent, and
        // FLAG_IMMUTABLE meets that.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, JitsiNativeActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Pertemuan sedang berlangsung")
                .setOngoing(true)
                .setContentIntent(pendingIntent)
                .build();
        // The id must be nonzero; reusing 1 makes each later start replace the same notification.
        // START_NOT_STICKY keeps the system from recreating the service after it is killed.
        startForeground(1, notification);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
