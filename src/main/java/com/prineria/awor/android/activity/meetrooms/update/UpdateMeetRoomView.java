/*
 * Empty view contract for updating rooms; all behaviour comes from the base view.
 */
package com.prineria.awor.android.activity.meetrooms.update;

import com.prineria.awor.android.base.BaseView;

public interface UpdateMeetRoomView {
    interface View extends BaseView {
    }
}
