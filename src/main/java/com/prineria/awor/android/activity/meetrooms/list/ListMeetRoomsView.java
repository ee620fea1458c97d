/*
 * Screen contract for the meet room list, adding nothing to BaseView.
 */
package com.prineria.awor.android.activity.meetrooms.list;

import com.prineria.awor.android.base.BaseView;

public interface ListMeetRoomsView {
    interface View extends BaseView {
    }
}
