/*
 * Builds the server-address dialog the same way as the room-code dialog. An
 * InputServerURLDialogInitComponent, set in the constructor with this dialog, the context and the
 * ServerURL listener, starts the setup through initComponent.
 */
package com.prineria.awor.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.prineria.awor.android.R;
import com.prineria.awor.android.util.DialogBuilder;
import com.prineria.awor.android.util.Helper;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Asks for a server address, starting from the stored one, and hands it on unless it is empty.
 */
public class InputServerURLDialog extends DialogBuilder {
    public RelativeLayout lay;
    public TextInputEditText etServerUrl;
    public Button btnSave;

    public InputServerURLDialog(Context context, ServerURL serverURL) {
        super(context, R.layout.dialog_input_server_url);
        onInitComponent = new InputServerURLDialogInitComponent(this, context, serverURL);
        onInitComponent.initComponent(dialog);
    }

    public void initComponent(Context context, ServerURL serverURL, Dialog dialog) {
        lay = dialog.findViewById(R.id.parent);
        etServerUrl = dialog.findViewById(R.id.et_server_url);
        btnSave = dialog.findViewById(R.id.btn_save);
        // Pre-fills from the base_server preference key, not base_url, the key other screens put
        // in front of request paths.
        etServerUrl.setText(Helper.getStringFromSP(context, "com.prineria.awor.androidbase_server"));
        setFullWidth(lay);
        setAnimation(R.style.DialogBottomAnimation);
        setGravity(Gravity.CENTER);

        btnSave.setOnClickListener(view -> {
            // When Helper.cek returns true, the listener is not called and the dialog stays open.
            if (!Helper.cek(etServerUrl)) {
                // The trimmed text goes to the listener before dismissing; nothing here stores it.
                serverURL.onServerURL(etServerUrl.getText().toString().trim());
                dialog.dismiss();
            }
        });
    }

    public interface ServerURL {
        void onServerURL(String url);
    }
}
