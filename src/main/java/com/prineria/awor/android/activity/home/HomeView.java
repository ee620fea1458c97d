/*
 * Callbacks the home presenter drives: room-check success here, with loading and failure callbacks
 * from BaseView.
 */
package com.prineria.awor.android.activity.home;

import com.prineria.awor.android.base.BaseView;
import com.prineria.awor.android.model.meetrooms.join.CheckRoomModel;

public interface HomeView {
    interface View extends BaseView {
        public void onCheckRoom(CheckRoomModel model);
    }
}
