/*
 * Base for the Robolectric tests. Before each test it starts a fresh BackendServer and registers
 * the Picasso and Firebase content providers; after each test it stops the servers and resets the
 * default time zone. Its helpers put SharedPreferences into the state the app expects (server,
 * metadata, token, user) and read what the app shows in its dialogs. They also wait for answers
 * that Volley delivers from its own threads, by idling the paused main looper in small steps.
 */
package com.prineria.awor.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;


import com.google.firebase.provider.FirebaseInitProvider;
import com.prineria.awor.android.model.auth.login.AuthenticateModel;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import standin.server.BackendServer;

/**
 * Starts the stand-in server, does the host's part (providers), and waits for Volley's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * These keys must match the ones the app uses in its preferences file, because the tests read
     * and write them directly.
     */
    public static final String SERVER = "com.prineria.awor.androidbase_server";
    public static final String URL = "com.prineria.awor.androidbase_url";
    public static final String TOKEN = "com.prineria.awor.androidaccess_token";
    public static final String USER = "com.prineria.awor.android_user_data";
    public static final String META = "com.prineria.awor.android_meta_data";

    public BackendServer server;
    public Context context;
    private HttpServer badRequest;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The name given here comes back as APP_NAME in the server's metadata, as HomeActivityTest
        // checks with a second server.
        server = BackendServer.start("Rapat Kita");
        // Registers and creates the Picasso and Firebase providers under the authorities they have
        // in the app, so that library code expecting them to be set up finds them.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.prineria.awor.android.com.squareup.picasso");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.prineria.awor.android.firebaseinitprovider");
    }

    @After
    public void stopServer() {
        server.stop();
        if (badRequest != null) {
            badRequest.stop(0);
        }
        // Passing null restores the JVM's original default zone after tests that set one.
        TimeZone.setDefault(null);
    }

    /** Points the stored server at one that answers every request with HTTP 200 and statusCode 400 in the body. */
    public void badRequestInBody(String message) {
        byte[] body = ("{\"statusCode\":400,\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8);
        try {
            // Port 0 lets the system pick a free port, which is read back below.
            badRequest = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        badRequest.createContext("/", exchange -> {
            // Status 200 with the exact body length means Volley hands the body to onSuccess, so
            // the app has to notice statusCode 400 on its own.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        badRequest.start();
        // Only URL moves here; SERVER still names the BackendServer, and a later useServer(server)
        // points URL back.
        prefs().edit().putString(URL, "http://127.0.0.1:" + badRequest.getAddress().getPort()).commit();
    }

    public SharedPreferences prefs() {
        return context.getSharedPreferences("com.prineria.awor.android_sharedPreference_", Context.MODE_PRIVATE);
    }

    /** The state that SplashActivity leaves behind for a server. */
    public void useServer(BackendServer backend) {
        // META holds the metadata JSON fetched with a blocking HTTP call, so it is in place before
        // any activity starts.
        prefs().edit().putString(SERVER, backend.url()).putString(URL, backend.url())
                .putString(META, get(backend.url() + "/api/v1/metadata")).commit();
    }

    /** The state that a sign-in leaves behind. */
    public AuthenticateModel signIn(String email) {
        useServer(server);
        // server.signIn returns the JSON that a sign-in answer carries; Gson parses it and
        // serialises it again into USER.
        AuthenticateModel model = new Gson().fromJson(server.signIn(email), AuthenticateModel.class);
        prefs().edit().putString(TOKEN, model.getToken()).putString(USER, new Gson().toJson(model)).commit();
        return model;
    }

    public static String get(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds (answers come from Volley's threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is ten seconds of real time. The condition is checked first, so one that
        // already holds returns without idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round runs 10 ms of main-looper work, where Volley posts its answers, then
            // sleeps 5 ms so Volley's network threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** The message of the dialog shown last, when it is still showing. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(R.id.tv_message);
        if (message == null) {
            // Falls back to the platform's message id for dialogs not built from dialog_global,
            // such as an AlertDialog.
            message = dialog.findViewById(android.R.id.message);
        }
        return message == null ? null : message.getText().toString();
    }

    /** Taps the toolbar's back arrow. */
    public static void backArrow(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // Every ImageButton child is clicked, and the navigation icon is one of them.
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
    }

    public static Intent nextStarted(Activity activity) {
        // Robolectric removes the intent it returns, so a second call yields the next started
        // intent or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the activity to start another one (after a server answer) and takes its intent. */
    public static Intent awaitStarted(Activity activity) {
        // A one-element array keeps the intent that the condition consumed, since the lambda
        // cannot assign to a local.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(activity)) != null);
        return next[0];
    }
}
