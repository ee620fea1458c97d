/*
 * Builds the room-code dialog. The constructor sets an InputRoomCodeDialogInitComponent holding
 * this dialog and the WantJoin listener, then calls its initComponent with the dialog. Join splits
 * the entered text into a code and a server and passes both to WantJoin before dismissing.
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

import org.apache.commons.lang3.StringUtils;

/**
 * Asks for a room code, or a room link "<server>/meet/<code>" as the share text builds it.
 */
public class InputRoomCodeDialog extends DialogBuilder {
    public RelativeLayout lay;
    public TextInputEditText etRoomCode;
    public Button btnJoin;

    public InputRoomCodeDialog(Context context, WantJoin wantJoin) {
        super(context, R.layout.dialog_input_room_code);
        onInitComponent = new InputRoomCodeDialogInitComponent(this, wantJoin);
        onInitComponent.initComponent(dialog);
    }

    public void initComponent(WantJoin wantJoin, Dialog dialog) {
        lay = dialog.findViewById(R.id.parent);
        etRoomCode = dialog.findViewById(R.id.et_room_code);
        btnJoin = dialog.findViewById(R.id.btn_join);
        setFullWidth(lay);
        setAnimation(R.style.DialogBottomAnimation);
        setGravity(Gravity.CENTER);

        btnJoin.setOnClickListener(view -> {
            // When Helper.cek returns true for the field, nothing is called and the dialog stays
            // open.
            if (!Helper.cek(etRoomCode)) {
                String input = etRoomCode.getText().toString().trim();
                // A link names its server; a bare code is checked on the current one.
                if (input.contains("/meet/")) {
                    wantJoin.onWantJoin(StringUtils.substringAfterLast(input, "/meet/"), StringUtils.substringBeforeLast(input, "/meet/"));
                } else {
                    // A bare code is reported with the literal server value "code", which the
                    // listener has to tell apart from a real server.
                    wantJoin.onWantJoin(input, "code");
                }
                dialog.dismiss();
            }
        });
    }

    public interface WantJoin {
        void onWantJoin(String code, String server);
    }
}
