/*
 * Gives subclasses one Loading dialog, created on its first show and reused after that, plus a
 * message dialog with a single OK button.
 */
package com.prineria.awor.android.extend;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.prineria.awor.android.util.Loading;

/**
 * Loading and message dialogs shared by the app's screens.
 */
public abstract class AworActivity extends AppCompatActivity {
    public Loading loading;

    public void showLoading(Boolean cancelable) {
        if (loading == null) {
            loading = new Loading(this);
        }
        // The cancelable flag is applied on every show, so the one instance can switch between the
        // login screen's true and the room forms' false.
        loading.setCancellable(cancelable);
        loading.dialog.show();
    }

    public void hideLoading() {
        // Does nothing when the loading dialog was never shown, because it is still null.
        if (loading != null) {
            loading.dialog.dismiss();
        }
    }

    public void showNormalDialog(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    public void finishFromDialog(Dialog dialog) {
        finish();
    }
}
