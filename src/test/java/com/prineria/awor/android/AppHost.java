/*
 * Runs the app's launch path under Robolectric against a BackendServer. It stores that server's
 * url under SERVER, starts SplashActivity and waits for its slogan text, then prints every visible
 * text on screen. Next it advances the main looper's clock five seconds so the splash's delayed
 * work runs, then starts whatever activity the splash launched and prints that one too.
 */
package com.prineria.awor.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prineria.awor.android.activity.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app as its launcher does, under Robolectric against the stand-in server, and prints
 * what each screen shows (logcat goes to stdout). Not a test: run it with the README's command.
 */
public class AppHost extends AppTestBase {

    @Test
    public void launch() {
        ShadowLog.stream = System.out;
        prefs().edit().putString(SERVER, server.url()).commit();
        System.out.println("== stand-in server at " + server.url());
        SplashActivity splash = start(SplashActivity.class, new Intent(context, SplashActivity.class));
        waitFor(() -> splash.tvAPP_SLOGAN.getText().length() > 0);
        show(splash);
        // idleFor moves the paused looper's virtual clock ahead, running anything posted with a
        // delay of up to five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = nextStarted(splash);
        show(start(classOf(next), next));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The intent's component names the class; loading it lets Robolectric build that
            // activity the way the splash asked for it.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void show(Activity activity) {
        // Idling first lets posted layout and text updates land before the view tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== screen " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so nothing below it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
