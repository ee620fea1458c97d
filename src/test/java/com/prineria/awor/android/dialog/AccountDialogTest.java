/*
 * Checks the account dialog opened from the rooms list menu for a signed-in user who also holds a
 * Facebook access token. The dialog must show the user's name, email and a picture. Its logout
 * must clear the stored token and user and the Facebook token, start Home and finish the list.
 */
package com.prineria.awor.android.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.prineria.awor.android.AppTestBase;
import com.prineria.awor.android.R;
import com.prineria.awor.android.activity.home.HomeActivity;
import com.prineria.awor.android.activity.meetrooms.list.ListMeetRoomsActivity;

import org.junit.Test;

public class AccountDialogTest extends AppTestBase {

    @Test
    public void showsTheUserAndLogsOut() {
        signIn("citra@example.com");
        // what a Facebook sign-in leaves in the SDK
        FacebookSdk.sdkInitialize(context);
        // Only the token string, application id and user id are given; the remaining arguments
        // stay null.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-user",
                null, null, null, null, null, null, null));
        ListMeetRoomsActivity list = start(ListMeetRoomsActivity.class, new Intent(context, ListMeetRoomsActivity.class));
        // Runs what the activity queued on the main looper before the menu item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).clickMenuItem(R.id.account_menu);

        AccountDialog account = list.accountDialog;
        assertTrue(account.dialog.isShowing());
        assertEquals("Citra Lestari", account.tvName.getText().toString());
        assertEquals("citra@example.com", account.tvEmail.getText().toString());
        assertNotNull(account.ivThumbnail.getDrawable());

        account.llLogout.performClick();
        assertFalse(prefs().contains(TOKEN));
        assertFalse(prefs().contains(USER));
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals(HomeActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        assertTrue(list.isFinishing());
    }
}
