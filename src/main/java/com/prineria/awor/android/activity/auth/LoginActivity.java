/*
 * Builds the login screen from the server metadata stored in shared preferences. LDAP, Facebook
 * and Google each get a visible, wired button only when their LOGINOPTIONS flag is Boolean.TRUE.
 * LDAP credentials go to LoginPresenter.setLoginLdap and a Facebook token to setLoginFacebook. A
 * Google result arrives in onActivityResult, which starts the GoogleTokenCallback then
 * LoginGoogleCallback chain. The shown callbacks end a successful login in onLoginAuthenticate and
 * report errors through onAuthFailed as a plain dialog.
 */
package com.prineria.awor.android.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.prineria.awor.android.R;
import com.prineria.awor.android.activity.meetrooms.list.ListMeetRoomsActivity;
import com.prineria.awor.android.base.BaseActivity;
import com.prineria.awor.android.dialog.LoginLdapDialog;
import com.prineria.awor.android.model.auth.login.AuthenticateModel;
import com.prineria.awor.android.model.metadata.LOGINOPTIONS;
import com.prineria.awor.android.model.metadata.MetaData;
import com.prineria.awor.android.util.Helper;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Offers the sign-in options that the server's metadata enables, then stores the session and opens
 * the room list.
 */
public class LoginActivity extends BaseActivity implements LoginView.View {
    /**
     * onActivityResult compares this code with the result's request code to pick out the Google
     * sign-in result; Facebook results come through the same method by way of callbackManager.
     */
    public static final int RC_GOOGLE = 9001;

    public Toolbar toolbar;
    public ImageView ivLogo;
    public Button btnLoginLdap, btnLoginFacebook, btnLoginGoogle;
    public LoginPresenter presenter;
    public LoginLdapDialog loginLdapDialog;
    /**
     * Stays null unless the Facebook option is enabled, which is why onActivityResult checks it
     * before forwarding.
     */
    public CallbackManager callbackManager;
    /**
     * Set only in the Google branch, the same branch that installs the only listener using it.
     */
    public GoogleSignInClient googleSignInClient;
    public MetaData metaData;
    /**
     * Read from the launching intent and may be null; it is passed unchanged to
     * ListMeetRoomsActivity after login.
     */
    public String codeMeet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // These must be set before the presenter is built and before the preference reads below,
        // which all use context.
        activity = this;
        context = this;

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        getSupportActionBar().setTitle("");

        ivLogo = findViewById(R.id.iv_logo);
        btnLoginLdap = findViewById(R.id.btn_login_ldap);
        btnLoginFacebook = findViewById(R.id.btn_login_facebook);
        btnLoginGoogle = findViewById(R.id.btn_login_google);

        presenter = new LoginPresenter(context, this);
        codeMeet = getIntent().getStringExtra("codeMeet");
        // Picasso shows the bundled logo drawable while APPLOGO loads.
        metaData = gson.fromJson(Helper.getStringFromSP(context, "com.prineria.awor.android_meta_data"), MetaData.class);
        Picasso.get().load(metaData.getAPPLOGO()).placeholder(R.drawable.logo).into(ivLogo);

        // Each check also needs options to be non-null. Boolean.TRUE.equals treats a null flag as
        // off, so a missing flag or a missing LOGINOPTIONS leaves that login method unwired.
        LOGINOPTIONS options = metaData.getLOGINOPTIONS();
        if (options != null && Boolean.TRUE.equals(options.getLdap())) {
            btnLoginLdap.setText(metaData.getLOGINLDAPNAME());
            btnLoginLdap.setVisibility(View.VISIBLE);
            btnLoginLdap.setOnClickListener(v -> showDialogLdap());
        }
        if (options != null && Boolean.TRUE.equals(options.getFacebook())) {
            // The SDK is initialized only in this branch, before the CallbackManager is created
            // and registered.
            FacebookSdk.sdkInitialize(getApplicationContext());
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    // The Facebook token reaches the presenter only when goHere() returns true.
                    if (goHere()) {
                        presenter.setLoginFacebook(loginResult.getAccessToken().getToken());
                    }
                }

                @Override
                public void onCancel() {
                    // A cancel is only logged, and the user sees no dialog.
                    Log.d("KENALOG", "Login Facebook cancel");
                }

                @Override
                public void onError(FacebookException e) {
                    onAuthFailed("Login Facebook " + e.getMessage());
                }
            });
            btnLoginFacebook.setVisibility(View.VISIBLE);
            // Requests the email and public_profile read permissions.
            btnLoginFacebook.setOnClickListener(v -> LoginManager.getInstance()
                    .logInWithReadPermissions(this, Arrays.asList("email", "public_profile")));
        }
        if (options != null && Boolean.TRUE.equals(options.getGoogle())) {
            // The same client id string is given for both the server auth code and the id token.
            // The server auth code is what GoogleTokenCallback later exchanges.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestServerAuthCode(getString(R.string.google_client_id))
                    .requestIdToken(getString(R.string.google_client_id))
                    .requestEmail()
                    .build();
            googleSignInClient = GoogleSignIn.getClient(this, gso);
            btnLoginGoogle.setVisibility(View.VISIBLE);
            btnLoginGoogle.setOnClickListener(v -> startActivityForResult(googleSignInClient.getSignInIntent(), RC_GOOGLE));
        }
    }

    public final void showDialogLdap() {
        // The dialog is dismissed before the goHere() check, so it closes even when no request is
        // sent.
        loginLdapDialog = new LoginLdapDialog(context, (username, password) -> {
            HashMap<String, String> param = new HashMap<>();
            param.put("username", username);
            param.put("password", password);
            loginLdapDialog.dialog.dismiss();
            if (goHere()) {
                presenter.setLoginLdap(param);
            }
        });
        loginLdapDialog.dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks run for every result: Facebook's manager sees it first, then the request
        // code decides whether it is the Google result.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == RC_GOOGLE) {
            try {
                // getResult throws ApiException when sign-in did not succeed; the catch below
                // shows its status code in a dialog.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                // The server auth code is exchanged for a Google access token first
                Helper.POST_WITH_PARAM(getString(R.string.google_token_url), new GoogleTokenCallback(presenter,
                        getString(R.string.google_client_id), getString(R.string.google_client_secret),
                        account.getServerAuthCode(), account.getIdToken()));
            } catch (ApiException e) {
                onAuthFailed("Login Google " + e.getStatusCode());
            }
        }
    }

    /**
     * Stores the token and the whole model as JSON. It opens the room list with CLEAR_TOP and
     * NEW_TASK, then finishes so back does not return to login.
     */
    public void onLoginAuthenticate(AuthenticateModel model) {
        Helper.setStringToSP(context, "com.prineria.awor.androidaccess_token", model.getToken());
        Helper.setStringToSP(context, "com.prineria.awor.android_user_data", gson.toJson(model));
        startActivity(new Intent(context, ListMeetRoomsActivity.class)
                .putExtra("codeMeet", codeMeet)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    @Override
    public void onLoading() {
        // Passes true, a cancelable loading dialog, where the room form screens pass false.
        showLoading(true);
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
