/*
 * Tests how SettingActivity edits the server address. An address typed into InputServerURLDialog
 * shows on the screen at once but reaches the SERVER preference only on save. Saving also removes
 * the stored token, finishes the screen and starts SplashActivity. A second BackendServer shows
 * that the splash then loads its metadata. The back arrow finishes quietly when nothing changed;
 * otherwise it asks whether to discard the change or save it and restart the splash.
 */
package com.prineria.awor.android.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.prineria.awor.android.AppTestBase;
import com.prineria.awor.android.activity.splash.SplashActivity;
import com.prineria.awor.android.dialog.InputServerURLDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.server.BackendServer;

public class SettingActivityTest extends AppTestBase {

    /**
     * Points the app at the backend and stores a fresh token before each new screen, so the three
     * screens in the back-arrow test start alike.
     */
    private SettingActivity open() {
        useServer(server);
        prefs().edit().putString(TOKEN, server.tokenFor("andi@example.com")).commit();
        return start(SettingActivity.class, new Intent(context, SettingActivity.class));
    }

    /**
     * Opens the address dialog from the URL label, types the address and presses save.
     */
    private static void enter(SettingActivity setting, String url) {
        setting.tvServerURL.performClick();
        InputServerURLDialog input = setting.inputServerURLDialog;
        input.etServerUrl.setText(url);
        input.btnSave.performClick();
    }

    /**
     * Checks the unsaved-changes prompt and presses the given button. Idling runs that button's
     * handler before the caller's assertions.
     */
    private static void answer(int button) {
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Anda melakukan perubahan.\nIngin menyimpan perubahan?", dialogText());
        prompt.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedServerRestartsSplashOnIt() throws Exception {
        BackendServer other = BackendServer.start("Forum Lain");
        try {
            SettingActivity setting = open();
            assertEquals(server.url(), setting.tvServerURL.getText().toString());
            setting.tvServerURL.performClick();
            assertEquals(server.url(), setting.inputServerURLDialog.etServerUrl.getText().toString());

            // An empty address sets an error and keeps the dialog open. An address with spaces
            // around it is trimmed before it is shown.
            enter(setting, "");
            assertNotNull(setting.inputServerURLDialog.etServerUrl.getError());
            assertTrue(setting.inputServerURLDialog.dialog.isShowing());
            enter(setting, " " + other.url() + " ");
            assertFalse(setting.inputServerURLDialog.dialog.isShowing());
            assertEquals(other.url(), setting.tvServerURL.getText().toString());
            // Until save, the preference still holds the old address.
            assertEquals(server.url(), prefs().getString(SERVER, ""));

            setting.btnSaveSetting.performClick();
            assertEquals(other.url(), prefs().getString(SERVER, ""));
            assertFalse(prefs().contains(TOKEN));
            assertTrue(setting.isFinishing());
            Intent next = nextStarted(setting);
            assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

            // The restarted splash reads the new SERVER value, stores the second server's metadata
            // in META and saves its address in URL.
            start(SplashActivity.class, next);
            waitFor(() -> prefs().getString(META, "").contains("Forum Lain"));
            assertEquals(other.url(), prefs().getString(URL, ""));
        } finally {
            // The extra server is stopped even when an assertion fails.
            other.stop();
        }
    }

    @Test
    public void backArrowAsksOnlyAfterAChange() {
        SettingActivity unchanged = open();
        backArrow(unchanged.toolbar);
        assertTrue(unchanged.isFinishing());
        assertNull(dialogText());

        SettingActivity discard = open();
        // Any address other than the current one counts as a change; this one is never loaded in
        // this test.
        enter(discard, "http://127.0.0.1:1");
        backArrow(discard.toolbar);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(discard.isFinishing());
        assertEquals(server.url(), prefs().getString(SERVER, ""));
        // Discarding leaves SERVER as it was and starts no activity.
        assertNull(nextStarted(discard));

        SettingActivity keep = open();
        enter(keep, "http://127.0.0.1:1");
        backArrow(keep.toolbar);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://127.0.0.1:1", prefs().getString(SERVER, ""));
        assertEquals(SplashActivity.class.getName(), nextStarted(keep).getComponent().getClassName());
    }
}
