/*
 * Single-method callback that hands the Dialog it concerns to the handler.
 */
package com.prineria.awor.android.util;

import android.app.Dialog;

public interface OnCallbackDialog {
    void onClick(Dialog dialog);
}
