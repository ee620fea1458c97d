/*
 * Adapts the DialogBuilder setup callback to InputServerURLDialog by capturing the dialog object,
 * a context and the URL callback. It passes them to that dialog's setup method when DialogBuilder
 * supplies the dialog.
 */
package com.prineria.awor.android.dialog;

import android.app.Dialog;
import android.content.Context;

import com.prineria.awor.android.util.DialogBuilder;

public final class InputServerURLDialogInitComponent implements DialogBuilder.OnInitComponent {
    public final InputServerURLDialog inputServerURLDialog;
    public final Context context;
    public final InputServerURLDialog.ServerURL serverURL;

    public InputServerURLDialogInitComponent(InputServerURLDialog inputServerURLDialog, Context context, InputServerURLDialog.ServerURL serverURL) {
        this.inputServerURLDialog = inputServerURLDialog;
        this.context = context;
        this.serverURL = serverURL;
    }

    public final void initComponent(Dialog dialog) {
        // Forwards the captured context and callback ahead of the dialog, matching
        // InputServerURLDialog's setup signature.
        this.inputServerURLDialog.initComponent(this.context, this.serverURL, dialog);
    }
}
