/*
 * Pairs an update-room view with a base presenter built from the context; callbacks reach the view
 * through the public field.
 */
package com.prineria.awor.android.activity.meetrooms.update;

import android.content.Context;

import com.prineria.awor.android.base.BasePresenter;

public class UpdateMeetRoomPresenter extends BasePresenter {
    public UpdateMeetRoomView.View view;
    public UpdateMeetRoomPresenter(Context context, UpdateMeetRoomView.View view){
        super(context);
        this.view = view;
    }
}
