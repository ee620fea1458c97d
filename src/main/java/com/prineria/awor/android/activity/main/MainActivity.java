/*
 * Start screen with three buttons, each of which opens another screen and then finishes this one,
 * so Back does not return here. The third button chooses between login and the meeting room list
 * based on whether an access token is stored.
 */
package com.prineria.awor.android.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.prineria.awor.android.R;
import com.prineria.awor.android.activity.auth.LoginActivity;
import com.prineria.awor.android.activity.home.HomeActivity;
import com.prineria.awor.android.activity.meetrooms.list.ListMeetRoomsActivity;
import com.prineria.awor.android.activity.webview.WebViewActivity;
import com.prineria.awor.android.util.Helper;

public class MainActivity extends AppCompatActivity {

    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;

        findViewById(R.id.btn1).setOnClickListener((view) -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            startActivity(intent);
            // finish() after startActivity takes this screen off the back stack once the next one
            // is launched.
            finish();
        });

        findViewById(R.id.btn2).setOnClickListener((view) -> {
            Intent intent = new Intent(context, HomeActivity.class);
            startActivity(intent);
            finish();
        });

        findViewById(R.id.btn3).setOnClickListener((view) -> {
            // TextUtils.isEmpty treats null as empty, so a missing token sends the user to login.
            // Any non-empty token goes straight to the room list, with no check of the token
            // itself here.
            if (TextUtils.isEmpty(Helper.getStringFromSP(context, "com.prineria.awor.androidaccess_token"))){
                startActivity(new Intent(context, LoginActivity.class));
            } else {
                startActivity(new Intent(context, ListMeetRoomsActivity.class));
            }
            finish();
        });
    }
}
