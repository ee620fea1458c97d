/*
 * Wraps an AppCompatDialog whose content comes from a layout resource, and offers setters that
 * resize, place, animate or lock that dialog's window. The constructor builds the dialog and drops
 * its title bar before the layout is set. Callers then read the public dialog field to find views,
 * apply the setters and show the dialog themselves, as Helper.dialogGlobal does.
 */
package com.prineria.awor.android.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog built from a layout; subclasses bind its views in onInitComponent.
 */
public class DialogBuilder {
    public Dialog dialog;
    public OnInitComponent onInitComponent;

    public DialogBuilder(Context context, int layoutRes) {
        AppCompatDialog appCompatDialog = new AppCompatDialog(context);
        // A window feature must be requested before the content view is set, or Android throws, so
        // these two calls cannot swap.
        appCompatDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        appCompatDialog.setContentView(layoutRes);
        dialog = appCompatDialog;
    }

    public void setFullWidth(View view) {
        // A minimum width on the root view alone is not enough; the window also has to be widened
        // to MATCH_PARENT.
        view.setMinimumWidth(view.getResources().getDisplayMetrics().widthPixels);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setFullScreen(View view) {
        view.setMinimumHeight(view.getResources().getDisplayMetrics().heightPixels);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setAnimation(int styleRes) {
        dialog.getWindow().getAttributes().windowAnimations = styleRes;
    }

    public void setGravity(int gravity) {
        dialog.getWindow().setGravity(gravity);
    }

    public void setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
    }

    public interface OnInitComponent {
        void initComponent(Dialog dialog);
    }
}
