/*
 * Checks where each of MainActivity's three buttons leads, starting a fresh activity per click
 * because each click finishes it. The third button opens login while no token is stored, and the
 * room list once one is.
 */
package com.prineria.awor.android.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.prineria.awor.android.AppTestBase;
import com.prineria.awor.android.R;
import com.prineria.awor.android.activity.auth.LoginActivity;
import com.prineria.awor.android.activity.home.HomeActivity;
import com.prineria.awor.android.activity.meetrooms.list.ListMeetRoomsActivity;
import com.prineria.awor.android.activity.webview.WebViewActivity;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    /** The screen that the button opens; MainActivity finishes behind it. */
    private String click(int button) {
        // Every call builds a new MainActivity, since the previous one finished on its click.
        MainActivity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        main.findViewById(button).performClick();
        assertTrue(main.isFinishing());
        return nextStarted(main).getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        assertEquals(WebViewActivity.class.getName(), click(R.id.btn1));
        assertEquals(HomeActivity.class.getName(), click(R.id.btn2));
        assertEquals(LoginActivity.class.getName(), click(R.id.btn3));
        // A valid token written straight into preferences makes the same button route to the room
        // list.
        prefs().edit().putString(TOKEN, server.tokenFor("budi@example.com")).commit();
        assertEquals(ListMeetRoomsActivity.class.getName(), click(R.id.btn3));
    }
}
