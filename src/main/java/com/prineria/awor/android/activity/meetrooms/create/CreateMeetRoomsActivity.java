/*
 * Shows a form with name and password fields. Save posts them to the create-room address: the
 * stored base URL plus Api.baseUrl() and Api.createRoom(). CreateMeetRoomsRequestCallback, built
 * with this activity's presenter, handles the request. The view methods below map loading and
 * failure onto the shared dialogs.
 */
package com.prineria.awor.android.activity.meetrooms.create;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.prineria.awor.android.R;
import com.prineria.awor.android.base.BaseActivity;
import com.prineria.awor.android.constant.Api;
import com.prineria.awor.android.util.Helper;

import java.util.HashMap;

/**
 * Creates a room from a required name and an optional password.
 */
public class CreateMeetRoomsActivity extends BaseActivity implements CreateMeetRoomsView.View {
    public Toolbar toolbar;
    public TextInputEditText etRoomName, etRoomPassword;
    public Button btnSaveRoom;
    public CreateMeetRoomsPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_meet_rooms);
        activity = this;
        context = this;

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        getSupportActionBar().setTitle("Buat Pertemuan");

        etRoomName = findViewById(R.id.et_room_name);
        etRoomPassword = findViewById(R.id.et_room_password);
        btnSaveRoom = findViewById(R.id.btn_save_room);
        presenter = new CreateMeetRoomsPresenter(context, this);

        btnSaveRoom.setOnClickListener(v -> {
            // The name field gates the request, which is sent only when Helper.cek returns false
            // for it. The password is sent even when empty, as an empty string.
            if (!Helper.cek(etRoomName)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("name", etRoomName.getText().toString());
                params.put("password", etRoomPassword.getText().toString());
                // The request also needs goHere() to return true; otherwise the click does nothing
                // further.
                if (goHere()) {
                    Helper.POST_WITH_PARAM(Helper.getStringFromSP(context, "com.prineria.awor.androidbase_url")
                            + Api.baseUrl() + Api.createRoom(), new CreateMeetRoomsRequestCallback(presenter, params));
                }
            }
        });
    }

    @Override
    public void onLoading() {
        // Passes false, where the login screen passes true, so the create screen's loading dialog
        // is set non-cancelable.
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
