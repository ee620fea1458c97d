/*
 * Shows a full-width account dialog with the signed-in user's avatar, name and email, plus a
 * logout action. The constructor stores the setup lambda in the inherited onInitComponent and runs
 * it at once on the inherited dialog, so view lookups, styling and listeners are in place when
 * construction ends. Logout deletes the saved token and user data, signs out of Facebook and
 * returns to HomeActivity.
 */
package com.prineria.awor.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avatarfirst.avatargenlib.AvatarConstants;
import com.avatarfirst.avatargenlib.AvatarGenerator;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.prineria.awor.android.R;
import com.prineria.awor.android.activity.home.HomeActivity;
import com.prineria.awor.android.model.auth.login.AuthenticateModel;
import com.prineria.awor.android.util.CircleTransform;
import com.prineria.awor.android.util.DialogBuilder;
import com.prineria.awor.android.util.Helper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

@SuppressWarnings("FieldCanBeLocal")
public class AccountDialog extends DialogBuilder {
    public RelativeLayout lay;
    public ImageView ivThumbnail;
    public TextView tvName, tvEmail;
    public LinearLayout llAccount, llLogout;

    public AccountDialog(Context context, AuthenticateModel model) {
        super(context, R.layout.dialog_account);
        // The views only exist after the inherited dialog has inflated dialog_account; the lambda
        // runs at the end of the constructor.
        onInitComponent = dialog -> {
            lay = dialog.findViewById(R.id.parent);
            ivThumbnail = dialog.findViewById(R.id.iv_thumbnail);
            tvName = dialog.findViewById(R.id.tv_name);
            tvEmail = dialog.findViewById(R.id.tv_email);
            llAccount = dialog.findViewById(R.id.ll_account);
            llLogout = dialog.findViewById(R.id.ll_logout);

            Log.d("KENALOG", "avatar here " + model.getUser().getPicture());
            // Picasso loads the picture asynchronously; until it arrives, an 80-size circular
            // avatar generated from the user's name is shown, and CircleTransform crops the loaded
            // image.
            RequestCreator requestCreator = Picasso.get()
                    .load(model.getUser().getPicture());
            requestCreator.placeholder(AvatarGenerator.avatarImage(context, 80, AvatarConstants.getCIRCLE(), model.getUser().getName()));
            requestCreator.transform(new CircleTransform());
            requestCreator.into(ivThumbnail);

            tvName.setText(model.getUser().getName());
            tvEmail.setText(model.getUser().getEmail());

            setFullWidth(lay);
            setAnimation(R.style.DialogBottomAnimation);
            setGravity(Gravity.CENTER);

            llLogout.setOnClickListener(view -> {
                // These key strings must match the ones used when the token and user data were
                // saved, or the entries stay in preferences.
                Helper.removeStringFromSP(context, "com.prineria.awor.androidaccess_token");
                Helper.removeStringFromSP(context, "com.prineria.awor.android_user_data");
                // The Facebook SDK is initialized before LoginManager is used, so the logout call
                // has the SDK ready.
                FacebookSdk.sdkInitialize(context);
                LoginManager.getInstance().logOut();
                // CLEAR_TOP removes activities above an existing HomeActivity instance; the cast
                // below requires that the context passed in is an Activity, or it throws
                // ClassCastException.
                context.startActivity(new Intent(context, HomeActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                ((Activity) context).finish();
            });
        };
        // Runs the setup immediately instead of leaving it to a later caller.
        onInitComponent.initComponent(dialog);
    }
}
