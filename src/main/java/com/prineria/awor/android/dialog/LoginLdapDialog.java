/*
 * Shows a full-width, bottom-animated dialog with username and password fields. Its login button
 * forwards both entries to the caller's PrepareLogin callback. Setup runs in the constructor
 * through the inherited onInitComponent hook, as in the other DialogBuilder dialogs.
 */
package com.prineria.awor.android.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.prineria.awor.android.R;
import com.prineria.awor.android.util.DialogBuilder;
import com.prineria.awor.android.util.Helper;
import com.google.android.material.textfield.TextInputEditText;

public class LoginLdapDialog extends DialogBuilder {
    public TextInputEditText etUsername, etPassword;
    public RelativeLayout lay;
    public Button btnLogin;

    public LoginLdapDialog(Context context, PrepareLogin login) {
        super(context, R.layout.dialog_login_ldap);
        // Field lookups happen only after dialog_login_ldap is inflated, so the lambda reads the
        // views from the supplied dialog.
        onInitComponent = dialog -> {
            lay = dialog.findViewById(R.id.parent);
            etUsername = dialog.findViewById(R.id.et_username);
            etPassword = dialog.findViewById(R.id.et_password);
            btnLogin = dialog.findViewById(R.id.btn_login);
            setFullWidth(lay);
            setAnimation(R.style.DialogBottomAnimation);
            setGravity(Gravity.CENTER);

            btnLogin.setOnClickListener(view -> {
                // The callback fires only when Helper.cek returns false for both fields; otherwise
                // the tap does nothing here.
                if (!Helper.cek(etUsername) && !Helper.cek(etPassword)) {
                    login.onPrepareLogin(etUsername.getText().toString(),etPassword.getText().toString());
                }

            });
        };
        // Runs the setup at once, so the fields and button are wired before the constructor
        // returns.
        onInitComponent.initComponent(dialog);
    }

    /**
     * Receives the raw text of both fields as typed; nothing is trimmed before it is passed on.
     */
    public interface PrepareLogin {

        void onPrepareLogin(String username, String password);

    }
}
