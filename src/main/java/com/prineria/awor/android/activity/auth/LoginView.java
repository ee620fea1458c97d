/*
 * Declares the login screen's view contract, adding nothing to BaseView.
 */
package com.prineria.awor.android.activity.auth;

import com.prineria.awor.android.base.BaseView;

public interface LoginView {
    interface View extends BaseView {
    }
}
