/*
 * Startup screen that settles the server address, asks SplashPresenter for that server's metadata
 * and routes onward. onCreate stores a default server if none is saved, and the presenter then
 * calls onMetaData or onAuthFailed. On success the metadata and the server address are saved in
 * shared preferences, branding is shown, and 5000 ms later the handler opens Home or the room list
 * depending on the stored access token. onDestroy clears the handler so a pending route cannot run
 * after the screen is gone.
 */
package com.prineria.awor.android.activity.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.prineria.awor.android.R;
import com.prineria.awor.android.activity.home.HomeActivity;
import com.prineria.awor.android.activity.meetrooms.list.ListMeetRoomsActivity;
import com.prineria.awor.android.base.BaseActivity;
import com.prineria.awor.android.model.metadata.MetaData;
import com.prineria.awor.android.util.Helper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class SplashActivity extends BaseActivity implements SplashView.View {

    public ImageView ivLogo;
    public TextView tvAPP_SLOGAN, tvPOWERED_BY, tvPOWERED_TEXT, tvPOWERED_ORG_NAME;
    public Drawable image;
    public SplashPresenter presenter;
    /**
     * Created along with the activity on the main thread, so the delayed route runs on the UI
     * thread.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        activity = this;
        context = this;
        ivLogo = findViewById(R.id.iv_logo);
        tvAPP_SLOGAN = findViewById(R.id.APP_SLOGAN);
        tvPOWERED_BY = findViewById(R.id.POWERED_BY);
        tvPOWERED_TEXT = findViewById(R.id.POWERED_TEXT);
        tvPOWERED_ORG_NAME = findViewById(R.id.POWERED_ORG_NAME);
        presenter = new SplashPresenter(context, this);

        Log.d("KENALOG", "URL " + Helper.getStringFromSP(context, "com.prineria.awor.androidbase_server"));

        // When goHere() returns false no request is made and the screen stays as laid out.
        if (goHere()) {
            // Fall back to the default server when none is stored
            if (TextUtils.isEmpty(Helper.getStringFromSP(context, "com.prineria.awor.androidbase_server"))) {
                // The default is written before the request so the copy into the base_url key on
                // success finds it.
                Helper.setStringToSP(context, "com.prineria.awor.androidbase_server", "https://meet.vendor.example");
                // The "base" type is passed through the presenter and back to onMetaData, which
                // does not read it.
                presenter.getMetaData("https://meet.vendor.example","base");
            } else {
                presenter.getMetaData(Helper.getStringFromSP(context, "com.prineria.awor.androidbase_server"),"base");
            }

        }


    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onMetaData(MetaData metaData,String type) {
        Log.d("KENALOG", "meta data " + gson.toJson(metaData));
        // The server address is copied to the base_url key only here, after that server has
        // answered with metadata.
        Helper.setStringToSP(context, "com.prineria.awor.androidbase_url", Helper.getStringFromSP(context, "com.prineria.awor.androidbase_server"));
        Helper.setStringToSP(context, "com.prineria.awor.android_meta_data", gson.toJson(metaData));

        // The bundled logo shows while the remote image loads; no callback is attached.
        RequestCreator requestCreator = Picasso.get().load(metaData.getAPPLOGO());
        requestCreator.placeholder(R.drawable.logo);
        requestCreator.into(ivLogo, null);
        tvAPP_SLOGAN.setText(metaData.getAPPSLOGAN());
        tvPOWERED_BY.setText(metaData.getPOWEREDTEXT());
        // The leading space keeps the short app name apart from the text set just above.
        tvPOWERED_TEXT.setText(" "+metaData.getAPPNAMESHORT());
        tvPOWERED_ORG_NAME.setText(metaData.getPOWEREDORGNAME());
        // Without an access token go to the home screen, otherwise to the room list
        handler.postDelayed(() -> {
            if (TextUtils.isEmpty(Helper.getStringFromSP(context, "com.prineria.awor.androidaccess_token"))) {
                startActivity(new Intent(context, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                startActivity(new Intent(context, ListMeetRoomsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            // Finishing after the start leaves the splash out of the back stack.
            finish();
        }, 5000);
    }

    @Override
    public void onAuthFailed(String message) {
        // The failure string is compared, ignoring case, with the fixed code 1012; that case shows
        // the connection dialog, which ends through finishFromDialog.
        if (message.equalsIgnoreCase("1012")) {
            image = ContextCompat.getDrawable(context, R.drawable.logo);
            Helper.dialogGlobal(activity, "Anda terputus dari jaringan.\nCoba periksa koneksi Anda.", false, image, super::finishFromDialog).show();
        } else {
            // Any other failure resets to the default server: on OK the token is dropped and the
            // splash restarts, so metadata is fetched again from the default address.
            new AlertDialog.Builder(context)
                    .setMessage("Alamat yang anda masukkan tidak benar.\nAnda akan dialihkan menuju https://meet.vendor.example/")
                    .setPositiveButton("OK", (dialogInterface, i) -> {
                        Helper.setStringToSP(context, "com.prineria.awor.androidbase_server", "https://meet.vendor.example");
                        Helper.removeStringFromSP(context, "com.prineria.awor.androidaccess_token");
                        startActivity(new Intent(context, SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                        ((Activity) context).finish();
                    })
                    .show();

        }
    }

    /** Leaving the splash before the delay ends cancels the move to Home or the list. */
    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, including the delayed route
        // posted in onMetaData.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Loading and hide-loading callbacks are empty, so the splash shows no progress indicator.
     */
    @Override
    public void onLoading() {

    }

    @Override
    public void onHideLoading() {

    }
}
