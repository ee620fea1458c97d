/*
 * Lets the user view and change the stored server address. The address is read from shared
 * preferences into tvServerURL, changed only through InputServerURLDialog, and checked against the
 * stored value when the toolbar back icon is pressed. Saving writes the new value, clears the
 * stored access token and restarts the app at SplashActivity, which then fetches metadata from the
 * new server.
 */
package com.prineria.awor.android.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.prineria.awor.android.R;
import com.prineria.awor.android.activity.splash.SplashActivity;
import com.prineria.awor.android.base.BaseActivity;
import com.prineria.awor.android.dialog.InputServerURLDialog;
import com.prineria.awor.android.util.Helper;

public class SettingActivity extends BaseActivity {

    public Toolbar toolbar;
    public TextView tvServerURL;
    public Button btnSaveSetting;
    public InputServerURLDialog inputServerURLDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = this;
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Pengaturan");
        // Ask whether to save when the shown server URL differs from the stored one
        toolbar.setNavigationOnClickListener(view -> {
            // The text is compared with the stored value at click time, so a URL picked in the
            // dialog but not yet saved counts as a change. The listener reads tvServerURL, which
            // is only assigned further down; this works because a click can only arrive after
            // onCreate has returned.
            if (!tvServerURL.getText().toString().equals(Helper.getStringFromSP(context, "com.prineria.awor.androidbase_server"))) {
                new AlertDialog.Builder(context)
                        .setMessage("Anda melakukan perubahan.\nIngin menyimpan perubahan?")
                        .setNegativeButton("Tidak", (dialogInterface, i) -> {
                            finish();
                        })
                        .setNeutralButton("Batal", null)
                        .setPositiveButton("Ya", (dialogInterface, i) -> {
                            saveURL();
                        })
                        .show();
            } else {
                finish();
            }

        });

        tvServerURL = findViewById(R.id.tv_server_url);
        btnSaveSetting = findViewById(R.id.btn_save_setting);

        tvServerURL.setText(Helper.getStringFromSP(context, "com.prineria.awor.androidbase_server"));
        tvServerURL.setOnClickListener(view -> {
            showDialogURL();
        });
        btnSaveSetting.setOnClickListener(view -> {
            saveURL();
        });
    }

    // Stores the new server, drops the access token and restarts from the splash screen
    public final void saveURL(){
        Helper.setStringToSP(context, "com.prineria.awor.androidbase_server", tvServerURL.getText().toString());
        // With no token, SplashActivity routes to HomeActivity instead of the room list once the
        // new server answers.
        Helper.removeStringFromSP(context, "com.prineria.awor.androidaccess_token");
        // Clears the activities above the splash and finishes this one, so the back button cannot
        // return to the settings screen.
        startActivity(new Intent(context, SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    public final void showDialogURL(){
        // The callback only changes the shown text; nothing is stored until saveURL runs. A new
        // dialog is built on each click.
        inputServerURLDialog = new InputServerURLDialog(context, url -> {
            tvServerURL.setText(url);
        });
        inputServerURLDialog.dialog.show();
    }
}
