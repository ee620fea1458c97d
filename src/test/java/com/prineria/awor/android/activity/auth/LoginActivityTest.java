/*
 * Drives LoginActivity's three sign-in routes against BackendServer: the LDAP dialog, the Facebook
 * SDK's success callback and the Google code-for-token exchange. For each route, a refusal must
 * leave the activity open with a message dialog and no stored token. A success must finish the
 * activity, store TOKEN and a USER JSON with the person's name, and open ListMeetRoomsActivity
 * carrying any codeMeet the login screen was given.
 */
package com.prineria.awor.android.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginResult;
import com.prineria.awor.android.AppTestBase;
import com.prineria.awor.android.activity.meetrooms.check.CheckMeetRoomActivity;
import com.prineria.awor.android.activity.meetrooms.list.ListMeetRoomsActivity;
import com.prineria.awor.android.util.Helper;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import standin.server.BackendServer;
import standin.server.Room;

public class LoginActivityTest extends AppTestBase {

    private LoginActivity open(String codeMeet) {
        // useServer comes first so the activity finds the server url and metadata when it is
        // created.
        useServer(server);
        return start(LoginActivity.class, new Intent(context, LoginActivity.class).putExtra("codeMeet", codeMeet));
    }

    private void ldap(LoginActivity login, String username, String password) {
        login.btnLoginLdap.performClick();
        login.loginLdapDialog.etUsername.setText(username);
        login.loginLdapDialog.etPassword.setText(password);
        login.loginLdapDialog.btnLogin.performClick();
    }

    /** The activity finished and opened the list as the given user; returns that intent. */
    private Intent signedIn(LoginActivity login, String name) {
        // The sign-in answer arrives through Volley, so the test waits until the activity finishes
        // instead of checking at once.
        waitFor(login::isFinishing);
        Intent next = nextStarted(login);
        assertEquals(ListMeetRoomsActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs().getString(TOKEN, "").isEmpty());
        assertTrue(prefs().getString(USER, "").contains("\"name\":\"" + name + "\""));
        return next;
    }

    @Test
    public void ldapSignInOpensTheListWhichChecksTheRoom() {
        // A room code passed as codeMeet must survive the sign-in and make the list open that
        // room's check screen.
        Room room = server.addRoom("budi@example.com", "Rapat Budi", null);
        LoginActivity login = open(room.code);
        assertEquals("LDAP Kantor", login.btnLoginLdap.getText().toString());
        assertEquals(View.VISIBLE, login.btnLoginFacebook.getVisibility());
        assertEquals(View.VISIBLE, login.btnLoginGoogle.getVisibility());

        ldap(login, "andi", "andi-rahasia");
        Intent next = signedIn(login, "Andi Pratama");
        assertEquals(room.code, next.getStringExtra("codeMeet"));

        ListMeetRoomsActivity list = start(ListMeetRoomsActivity.class, next);
        // The list starts CheckMeetRoomActivity only after a server answer, hence awaitStarted
        // rather than nextStarted.
        Intent check = awaitStarted(list);
        assertEquals(CheckMeetRoomActivity.class.getName(), check.getComponent().getClassName());
        assertTrue(check.getStringExtra("data").contains(room.code));
    }

    @Test
    public void ldapRefusesEmptyFieldAndWrongPassword() {
        LoginActivity login = open(null);
        // The field check catches an empty password before any request: the field gets an error
        // and the dialog stays open.
        ldap(login, "andi", "");
        assertNotNull(login.loginLdapDialog.etPassword.getError());
        assertTrue(login.loginLdapDialog.dialog.isShowing());

        ldap(login, "andi", "salah");
        // A wrong password reaches the server; the refusal shows as a message dialog and no token
        // is stored.
        waitFor(() -> dialogText() != null);
        assertEquals("Cek kembali Username dan Password Anda!", dialogText());
        assertTrue(prefs().getString(TOKEN, "").isEmpty());
    }

    /** The SDK's success callback, as its login activity's result reaches it through the CallbackManager. */
    @SuppressWarnings("unchecked")
    private static void facebookReturns(LoginActivity login, String token) throws Exception {
        // The SDK keeps its registered callbacks in a private map keyed by request code, so
        // reflection fetches the one registered under the login request code.
        Field callbacks = CallbackManagerImpl.class.getDeclaredField("callbacks");
        callbacks.setAccessible(true);
        Object registered = ((Map<Integer, ?>) callbacks.get(login.callbackManager))
                .get(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
        Set<String> granted = Set.of("email", "public_profile");
        // A token made of the given string and the two granted permissions; the remaining
        // arguments are left null.
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), "fb-user", granted,
                null, null, null, null, null, null);
        // The registered object holds the activity's FacebookCallback in one of its fields, and
        // every such field found is called with the result.
        for (Field f : registered.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            if (f.get(registered) instanceof FacebookCallback) {
                ((FacebookCallback<LoginResult>) f.get(registered))
                        .onSuccess(new LoginResult(accessToken, granted, Collections.emptySet()));
            }
        }
    }

    @Test
    public void facebookSignInWithIssuedTokenOnly() throws Exception {
        LoginActivity login = open(null);
        // The server never issued this token, so sign-in is refused with a dialog and the activity
        // stays open.
        facebookReturns(login, "fb-tidak-dikenal");
        waitFor(() -> dialogText() != null);
        assertTrue(dialogText().startsWith("Login Facebook gagal mendapatkan email Anda. Pastikan email Facebook Anda tidak private."));
        assertFalse(login.isFinishing());

        // With URL pointing at the error server, even a validly issued token ends with the body's
        // message shown verbatim.
        badRequestInBody("Token tidak valid");
        facebookReturns(login, server.issueFacebookToken("budi@example.com"));
        waitFor(() -> "Token tidak valid".equals(dialogText()));
        assertFalse(login.isFinishing());

        // Once URL points back at BackendServer, the same kind of token signs in.
        useServer(server);
        facebookReturns(login, server.issueFacebookToken("budi@example.com"));
        signedIn(login, "Budi Santoso");
        // Not fully initialised (auto-init off): GraphResponse refuses every Graph request before it connects.
        assertFalse(FacebookSdk.isFullyInitialized());
        assertFalse(FacebookSdk.getAutoLogAppEventsEnabled());
    }

    @Test
    public void googleExchangeThenSignIn() {
        LoginActivity login = open(null);
        badRequestInBody("Token tidak valid");
        // The exchange itself targets BackendServer's own url, so the error text can only come
        // from the follow-up call that goes to the stored URL.
        Helper.POST_WITH_PARAM(server.url() + "/oauth2/token", new GoogleTokenCallback(login.presenter,
                BackendServer.GOOGLE_CLIENT_ID, BackendServer.GOOGLE_CLIENT_SECRET,
                server.issueGoogleCode("citra@example.com"), "id-token"));
        waitFor(() -> "Token tidak valid".equals(dialogText()));
        assertFalse(login.isFinishing());

        useServer(server);
        // Each attempt asks the server for a fresh code before the exchange.
        Helper.POST_WITH_PARAM(server.url() + "/oauth2/token", new GoogleTokenCallback(login.presenter,
                BackendServer.GOOGLE_CLIENT_ID, BackendServer.GOOGLE_CLIENT_SECRET,
                server.issueGoogleCode("citra@example.com"), "id-token"));
        signedIn(login, "Citra Lestari");
    }
}
