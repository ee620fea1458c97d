/*
 * Home screen that lets a user join a meeting room by code, follow a dynamic link into a meeting,
 * or go to login to create a room. Room checks go through HomePresenter, whose callbacks land in
 * onCheckRoom or onAuthFailed. Switching to another server first goes through SplashPresenter,
 * whose onMetaData callback saves the new server and then resumes the interrupted action. The
 * fields code and link carry the pending room code and deep link across that asynchronous round
 * trip, so they are set before getMetaData is called. onResume locks the room buttons while the
 * meeting service is running.
 */
package com.prineria.awor.android.activity.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.prineria.awor.android.R;
import com.prineria.awor.android.activity.auth.LoginActivity;
import com.prineria.awor.android.activity.jitsi.JitsiNativeActivity;
import com.prineria.awor.android.activity.meetrooms.check.CheckMeetRoomActivity;
import com.prineria.awor.android.activity.setting.SettingActivity;
import com.prineria.awor.android.activity.splash.SplashPresenter;
import com.prineria.awor.android.activity.splash.SplashView;
import com.prineria.awor.android.base.BaseActivity;
import com.prineria.awor.android.constant.Api;
import com.prineria.awor.android.dialog.InputRoomCodeDialog;
import com.prineria.awor.android.model.meetrooms.join.CheckRoomModel;
import com.prineria.awor.android.model.metadata.MetaData;
import com.prineria.awor.android.util.Helper;
import com.prineria.awor.android.util.ServiceMeet;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class HomeActivity extends BaseActivity implements HomeView.View, SplashView.View {
    public ImageView ivLogo;
    public TextView tvAppName, tvBackMeet;

    public CardView btnCreateRoom, btnJoinRoom;

    public HomePresenter presenter;
    public SplashPresenter splashpresenter;
    public Toolbar toolbar;
    public MetaData metaData;
    public Drawable image;
    /**
     * Pending room code and deep link, kept so onMetaData and goToLogin can reuse them after a
     * server switch; both start empty.
     */
    public String code = "", link = "";

    public InputRoomCodeDialog inputRoomCodeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // activity and context are set first because getDrawable, the presenters and the dialogs
        // below all use them.
        activity = this;
        context = this;
        // Icon passed to every dialog this screen builds with Helper.dialogGlobal.
        image = ContextCompat.getDrawable(context, R.drawable.logo);
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            Log.d("KENALOG", pendingDynamicLinkData.getLink().toString());
                            deepLink = pendingDynamicLinkData.getLink();
                            link = deepLink.toString();
                            // Takes everything after the first "&server=" marker, e.g.
                            // "x?room=a&server=host1" gives "host1"; commons-lang returns an empty
                            // string when the marker is missing.
                            String server = StringUtils.substringAfter(link, "&server=");
                            // A link for the server already in use opens the meeting at once, with
                            // the whole link as the url extra.
                            if (server.equalsIgnoreCase(Helper.getStringFromSP(context, "com.prineria.awor.androidbase_url"))) {
                                startActivity(new Intent(context, JitsiNativeActivity.class).putExtra("url", link));
                            } else {
                                // Switching servers drops the session and reloads the server's meta data
                                Helper.dialogGlobal(activity, "Anda akan beralih ke server " + server + ".\nAnda akan tetap melanjutkannya?", true, image, dialog -> {
                                    Helper.setStringToSP(context, "com.prineria.awor.androidbase_server", server);
                                    Helper.removeStringFromSP(context, "com.prineria.awor.androidaccess_token");
                                    Helper.removeStringFromSP(context, "com.prineria.awor.android_user_data");
                                    // The "deep" tag makes onMetaData open the saved link once the
                                    // new server's meta data arrives. This runs only after the
                                    // user confirms the dialog, by which point onCreate has
                                    // assigned splashpresenter.
                                    splashpresenter.getMetaData(server, "deep");
                                }).show();
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e("KENALOG", "getDynamicLink:onFailure " + e.getMessage());
                    }
                });

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        // The back arrow simply closes this screen.
        toolbar.setNavigationOnClickListener(v -> finish());

        getSupportActionBar().setTitle("");

        btnCreateRoom = findViewById(R.id.btn_create_room);
        btnJoinRoom = findViewById(R.id.btn_join_room);
        ivLogo = findViewById(R.id.iv_logo);
        tvAppName = findViewById(R.id.tv_app_name);
        tvBackMeet = findViewById(R.id.tv_back_meet);

        presenter = new HomePresenter(context, this);
        splashpresenter = new SplashPresenter(context, this);

        // Meta data is the JSON last saved under this key, as onMetaData does after a server
        // switch; the logo and app name below come from it.
        metaData = gson.fromJson(Helper.getStringFromSP(context, "com.prineria.awor.android_meta_data"), MetaData.class);

        // Picasso shows the bundled logo as a placeholder until the remote logo loads.
        RequestCreator load = Picasso.get().load(metaData.getAPPLOGO());
        load.placeholder(R.drawable.logo);
        load.into(ivLogo, null);
        tvAppName.setText(metaData.getAPPNAME());

        // Creating a room always requires login here: the dialog only offers a jump to
        // LoginActivity.
        btnCreateRoom.setOnClickListener(v -> new AlertDialog.Builder(context)
                .setMessage("Anda harus login terlebih dahulu!")
                .setPositiveButton("Ya", (dialog, which) -> goToLogin())
                .setNegativeButton("Tidak", null)
                .show());
        btnJoinRoom.setOnClickListener(v -> {
            showDialogCode();
        });
        tvBackMeet.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, JitsiNativeActivity.class)));
    }

    public final void showDialogCode() {
        // The dialog hands back the entered code and target server; the code is stored first so a
        // server switch can replay the check from onMetaData.
        inputRoomCodeDialog = new InputRoomCodeDialog(context, (code, server) -> {
            Log.d("KENALOG", "code " + code + " url " + server);
            this.code = code;
            // The current server, or the literal server value "code", checks the room right away
            // with the master key and commit set to "false"; checkRoom runs only when goHere()
            // returns true.
            if (server.equalsIgnoreCase(Helper.getStringFromSP(HomeActivity.this, "com.prineria.awor.androidbase_url")) || server.equalsIgnoreCase("code")) {
                HashMap<String, String> data = new HashMap<>();
                data.put("access_token", Api.masterKey());
                data.put("code", code);
                data.put("commit", "false");
                if (goHere())
                    presenter.checkRoom(data);
            } else {
                Helper.dialogGlobal(activity, "Anda akan beralih ke server " + server + ".\nAnda akan tetap melanjutkannya?", true, image, dialog -> {
                    Helper.setStringToSP(context, "com.prineria.awor.androidbase_server", server);
                    Helper.removeStringFromSP(context, "com.prineria.awor.androidaccess_token");
                    Helper.removeStringFromSP(context, "com.prineria.awor.android_user_data");
                    // The "meet" tag makes onMetaData repeat this room check against the new
                    // server using the stored code.
                    splashpresenter.getMetaData(server, "meet");
                }).show();
            }
        });
        inputRoomCodeDialog.dialog.show();

    }

    @Override
    public void onResume() {
        super.onResume();
        // While ServiceMeet is running both room buttons are disabled, so neither room action can
        // start from here. Otherwise the back link is hidden and the buttons are re-enabled, which
        // also undoes an earlier lock when the user returns to this screen.
        if (Helper.isMyServiceRunning(this, ServiceMeet.class)) {
            Log.d("KENALOG", "Start?");
            // From Android O on, offer a way back to the running meeting; before that, reopen it directly
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tvBackMeet.setVisibility(View.VISIBLE);
            } else {
                startActivity(new Intent(this, JitsiNativeActivity.class));
                tvBackMeet.setVisibility(View.GONE);
            }
            btnCreateRoom.setEnabled(false);
            btnJoinRoom.setEnabled(false);
        } else {
            Log.d("KENALOG", "or Not?");
            tvBackMeet.setVisibility(View.GONE);
            btnCreateRoom.setEnabled(true);
            btnJoinRoom.setEnabled(true);
        }
    }

    public final void goToLogin() {
        // Passes the last entered room code (empty if none). With CLEAR_TOP, an existing
        // LoginActivity in the task comes forward with the activities above it removed; this
        // screen then finishes.
        startActivity(new Intent(context, LoginActivity.class)
                .putExtra("codeMeet", code)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.list_meet_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The inflated menu includes a reload item that this screen hides.
        menu.findItem(R.id.reload_menu).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.account_menu:
                goToLogin();
                break;
            case R.id.setting_menu:
                startActivity(new Intent(context, SettingActivity.class));
                break;
        }

        // Returns the superclass result even after an item was handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoading() {
        showLoading(false);
    }

    @Override
    public void onHideLoading() {
        hideLoading();
    }

    @Override
    public void onMetaData(MetaData metaData, String from) {
        // Promotes the server saved before getMetaData into the active base URL.
        // HomePresenter.checkRoom reads that URL, so this must happen before the room check below.
        Helper.setStringToSP(context, "com.prineria.awor.androidbase_url", Helper.getStringFromSP(context, "com.prineria.awor.androidbase_server"));
        Helper.setStringToSP(context, "com.prineria.awor.android_meta_data", gson.toJson(metaData));
        // The tag passed to getMetaData picks how to resume: "meet" repeats the room check with
        // the stored code, "deep" opens the stored deep link, and any other tag only saves the
        // data.
        if (from.equalsIgnoreCase("meet")) {
            HashMap<String, String> data = new HashMap<>();
            data.put("access_token", Api.masterKey());
            data.put("code", code);
            data.put("commit", "false");
            if (goHere())
                presenter.checkRoom(data);
        } else if (from.equalsIgnoreCase("deep")) {
            startActivity(new Intent(context, JitsiNativeActivity.class).putExtra("url", link));
        }
    }

    @Override
    public void onCheckRoom(CheckRoomModel model) {
        Log.d("KENALOG", "success list " + gson.toJson(model));
        // The whole check result travels to CheckMeetRoomActivity as JSON in the data extra.
        startActivity(new Intent(context, CheckMeetRoomActivity.class).putExtra("data", gson.toJson(model)));
    }

    @Override
    public void onAuthFailed(String response) {
        // The first two texts match exactly what HomePresenter.onFailure sends for 401 and 404, so
        // those get specific dialogs: the 401 one leads to login, the 404 one just closes. Every
        // other message, including JSON errors and other status codes, shows the connection dialog
        // and finishes this screen.
        if (response.equalsIgnoreCase("Room tidak tersedia untuk umum. Anda harus login terlebih dahulu")) {
            Helper.dialogGlobal(activity, "Room tidak tersedia untuk umum. Anda harus login terlebih dahulu.", true, image, dialog -> goToLogin()).show();
        } else if (response.equalsIgnoreCase("Tidak dapat menemukan Room")) {
            Helper.dialogGlobal(activity, "Tidak dapat menemukan Room", true, image, dialog -> dialog.dismiss()).show();
        } else {
            Helper.dialogGlobal(activity, "Anda terputus dari jaringan.\nCoba periksa koneksi Anda.", false, image, dialog -> activity.finish()).show();
        }
    }

}
