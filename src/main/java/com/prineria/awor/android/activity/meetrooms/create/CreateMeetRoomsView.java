/*
 * Declares the view contract for room creation, adding nothing beyond the base view.
 */
package com.prineria.awor.android.activity.meetrooms.create;

import com.prineria.awor.android.base.BaseView;

public interface CreateMeetRoomsView {

    interface View extends BaseView {

    }
}
