/*
 * Empty view contract extending BaseView, implemented by the check-room screen.
 */
package com.prineria.awor.android.activity.meetrooms.check;

import com.prineria.awor.android.base.BaseView;

public interface CheckMeetRoomView {

    interface View extends BaseView {
    }
}
