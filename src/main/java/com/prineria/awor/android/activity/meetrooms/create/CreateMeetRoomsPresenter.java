/*
 * Holds the create-meet-room view so request callbacks can reach it, and hands the context to the
 * base presenter.
 */
package com.prineria.awor.android.activity.meetrooms.create;

import android.content.Context;

import com.prineria.awor.android.base.BasePresenter;

public class CreateMeetRoomsPresenter extends BasePresenter {
    public CreateMeetRoomsView.View view;

    public CreateMeetRoomsPresenter(Context context, CreateMeetRoomsView.View view) {
        super(context);
        this.view = view;
    }
}
