/*
 * Shows a meeting room passed in the intent extra "data" as JSON and collects a guest name, room
 * password and audio/video choices before asking the presenter to join. Login state comes from the
 * stored access token: empty means guest, otherwise the stored user JSON is parsed into user. That
 * state decides which inputs onCreate shows and which fields prepareJoin sends. The two use the
 * same conditions, so the password is only read when its field was visible. The presenter reports
 * back through the View callbacks.
 */
package com.prineria.awor.android.activity.meetrooms.check;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.prineria.awor.android.R;
import com.prineria.awor.android.base.BaseActivity;
import com.prineria.awor.android.constant.Api;
import com.prineria.awor.android.model.auth.login.AuthenticateModel;
import com.prineria.awor.android.model.meetrooms.join.CheckRoomModel;
import com.prineria.awor.android.util.Helper;
import com.prineria.awor.android.util.ServiceMeet;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class CheckMeetRoomActivity extends BaseActivity implements CheckMeetRoomView.View {

    public Toolbar toolbar;

    public CheckMeetRoomPresenter presenter;
    public AuthenticateModel user;
    public CheckRoomModel data;

    public TextView tvRoomName, tvRoomOwner, tvRoomCode, tvJadwal, tvRoomTime;
    public TextInputEditText etNameGuest, etRoomPassword;
    public TextInputLayout etLayoutName, etLayoutPass;
    public Button btnJoinRoom;
    public SwitchMaterial switchAudio, switchVideo;
    /**
     * Copied from the switches by their listeners and passed on as the audio and video extras of
     * the meeting screen. Both stay false until a switch changes.
     */
    public boolean audio = false;
    public boolean video = false;
    /**
     * Set only when both schedule dates parse; otherwise they stay null.
     */
    public String timeStart, timeEnd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_meet_room);
        activity = this;
        context = this;

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        getSupportActionBar().setTitle("");

        tvRoomName = findViewById(R.id.tv_room_name);
        tvRoomOwner = findViewById(R.id.tv_room_owner);
        tvRoomCode = findViewById(R.id.tv_room_code);
        tvJadwal = findViewById(R.id.tv_jadwal);
        tvRoomTime = findViewById(R.id.tv_room_time);
        etLayoutName = findViewById(R.id.et_layout_name);
        etNameGuest = findViewById(R.id.et_name_guest);
        etLayoutPass = findViewById(R.id.et_layout_pass);
        etRoomPassword = findViewById(R.id.et_room_password);
        btnJoinRoom = findViewById(R.id.btn_join_room);
        switchAudio = findViewById(R.id.switch_audio);
        switchVideo = findViewById(R.id.switch_video);

        // The caller must supply the room as JSON in the data extra, because every later step
        // dereferences data.getMeetroom().
        data = gson.fromJson(getIntent().getStringExtra("data"), CheckRoomModel.class);

        presenter = new CheckMeetRoomPresenter(context, this);
        // Guest mode when the token is empty. Otherwise the user JSON saved under a separate key
        // must be present, since user.getUser() is dereferenced below.
        if (TextUtils.isEmpty(Helper.getStringFromSP(context, "com.prineria.awor.androidaccess_token"))){
            user = null;
        } else {
            user = gson.fromJson(Helper.getStringFromSP(context, "com.prineria.awor.android_user_data"), AuthenticateModel.class);
        }

        tvRoomName.setText(data.getMeetroom().getName());
        tvRoomOwner.setText(data.getMeetroom().getOwner().getName());
        tvRoomCode.setText(data.getMeetroom().getCode());
        // A null start hides both schedule rows, and the end is only read when start is set.
        if (data.getMeetroom().getStart() == null) {
            tvJadwal.setVisibility(View.GONE);
            tvRoomTime.setVisibility(View.GONE);
        } else {
            // Start and end must both match this millisecond pattern with a literal Z, read as UTC
            // and shown in the device's time zone. A ParseException from either hides both
            // schedule rows rather than showing partial times.
            SimpleDateFormat utcDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            utcDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Has no time zone set, so it formats in the device's default zone and locale, and
            // month names follow the device language.
            SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm");
            try {
                Date s = utcDateFormat.parse(data.getMeetroom().getStart());
                Date e = utcDateFormat.parse(data.getMeetroom().getEnd());
                timeStart = outputDateFormat.format(s);
                timeEnd = outputDateFormat.format(e);
                tvRoomTime.setText(timeStart + " - " + timeEnd);
            } catch (ParseException e) {
                Log.e("KENALOG", e.getMessage());
                tvJadwal.setVisibility(View.GONE);
                tvRoomTime.setVisibility(View.GONE);
            }
        }

        // Logged-in users see the password field unless their email equals the owner's, ignoring
        // case, and only when the room's password flag is true. Guests see it whenever the flag is
        // true.
        if (user != null) {
            if (!data.getMeetroom().getOwner().getEmail().equalsIgnoreCase(user.getUser().getEmail())) {
                if (data.getMeetroom().getPassword()) {
                    etLayoutPass.setVisibility(View.VISIBLE);
                } else {
                    etLayoutPass.setVisibility(View.GONE);
                }
            } else {
                etLayoutPass.setVisibility(View.GONE);
            }
        } else {
            if (data.getMeetroom().getPassword()) {
                etLayoutPass.setVisibility(View.VISIBLE);
            } else {
                etLayoutPass.setVisibility(View.GONE);
            }
        }

        // Guests must type a name, while logged-in users join under their account name, so the
        // field is shown only without a token.
        if (TextUtils.isEmpty(Helper.getStringFromSP(context, "com.prineria.awor.androidaccess_token"))) {
            etLayoutName.setVisibility(View.VISIBLE);
        } else {
            etLayoutName.setVisibility(View.GONE);
        }

        btnJoinRoom.setOnClickListener(v -> {
            // Reads the token again at tap time rather than relying on user. For guests the join
            // only goes ahead when Helper.cek on the name field returns false.
            if (TextUtils.isEmpty(Helper.getStringFromSP(context, "com.prineria.awor.androidaccess_token"))) {
                if (!Helper.cek(etNameGuest))
                    prepareJoin();
            } else {
                prepareJoin();
            }
        });

        // Both listeners only record the checked state. The values are read by the presenter when
        // it builds the meeting screen intent after a successful join.
        switchAudio.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                audio = true;
            } else {
                audio = false;
            }
        });

        switchVideo.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                video = true;
            } else {
                video = false;
            }
        });

    }

    /**
     * Builds the form parameters for the join request, with commit always "true". Guests send the
     * typed name, an empty avatar and Api.masterKey() as access_token. Logged-in users send the
     * name and picture from the stored user, so user must not be null whenever a token is stored.
     */
    public final void prepareJoin() {

        HashMap<String, String> param = new HashMap<>();
        param.put("code", data.getMeetroom().getCode());
        param.put("commit", "true");
        if (TextUtils.isEmpty(Helper.getStringFromSP(context, "com.prineria.awor.androidaccess_token"))) {
            param.put("guestName", etNameGuest.getText().toString());
            param.put("guestAvatar", "");
            param.put("access_token", Api.masterKey());
        } else {
            param.put("guestName", user.getUser().getName());
            param.put("guestAvatar", user.getUser().getPicture());
        }

        // The password is always sent, as an empty string when the field was hidden (owner, or
        // room without password). It is only taken from the field when Helper.cek on it returns
        // false.
        String password = "";
        if (user != null) {
            if (!data.getMeetroom().getOwner().getEmail().equalsIgnoreCase(user.getUser().getEmail())) {
                if (data.getMeetroom().getPassword()) {
                    if (!Helper.cek(etRoomPassword)) {
                        password = etRoomPassword.getText().toString();
                    }
                }
            }
        } else {
            if (data.getMeetroom().getPassword()) {
                if (!Helper.cek(etRoomPassword)) {
                    password = etRoomPassword.getText().toString();
                }
            }
        }
        param.put("password", password);

        // goHere() from BaseActivity gates the request; when it returns false, nothing is sent.
        if (goHere()) {
            presenter.joinRoom(param);
        }
    }

    /**
     * Runs on every resume, so coming back to this screen updates the button: it is disabled while
     * ServiceMeet is running and enabled otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (Helper.isMyServiceRunning(this, ServiceMeet.class)) {
            Log.d("KENALOG", "Start?");
            btnJoinRoom.setEnabled(false);
        } else {
            Log.d("KENALOG", "or Not?");
            btnJoinRoom.setEnabled(true);
        }
    }

    /**
     * The loading and auth-failure callbacks hand off directly to BaseActivity's loading and
     * dialog helpers.
     */
    @Override
    public void onLoading() {
        showLoading(false);
    }

    @Override
    public void onHideLoading() {
        hideLoading();
    }

    @Override
    public void onAuthFailed(String message) {
        showNormalDialog(message);
    }
}
