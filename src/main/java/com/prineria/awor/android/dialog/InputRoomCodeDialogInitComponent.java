/*
 * Adapts the DialogBuilder setup callback to InputRoomCodeDialog by holding the dialog and its
 * join callback and passing both to that dialog's own setup method.
 */
package com.prineria.awor.android.dialog;

import android.app.Dialog;

import com.prineria.awor.android.util.DialogBuilder;

public final class InputRoomCodeDialogInitComponent implements DialogBuilder.OnInitComponent {
    public final InputRoomCodeDialog inputRoomCodeDialog;
    public final InputRoomCodeDialog.WantJoin wantJoin;

    public InputRoomCodeDialogInitComponent(InputRoomCodeDialog inputRoomCodeDialog, InputRoomCodeDialog.WantJoin wantJoin) {
        this.inputRoomCodeDialog = inputRoomCodeDialog;
        this.wantJoin = wantJoin;
    }

    public final void initComponent(Dialog dialog) {
        // Argument order differs from the interface: the stored join callback goes first, then the
        // dialog.
        this.inputRoomCodeDialog.initComponent(this.wantJoin, dialog);
    }
}
