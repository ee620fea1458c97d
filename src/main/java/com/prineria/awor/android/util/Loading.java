/*
 * Builds a full-screen loading dialog that the user cannot cancel from the dialog_def_loading
 * layout.
 */
package com.prineria.awor.android.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.RelativeLayout;

import com.prineria.awor.android.R;

public class Loading extends DialogBuilder {

    public Loading(Context context) {
        super(context, R.layout.dialog_def_loading);


        // Saves initLayout as the init callback and then runs it once on the dialog.
        onInitComponent = this::initLayout;


        initLayout(dialog);


    }

    public void initLayout(Dialog dialog) {
        RelativeLayout lay = dialog.findViewById(R.id.lay);

        setCancellable(false);
        setFullScreen(lay);


    }

}
