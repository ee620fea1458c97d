package com.prineria.awor.android.activity.auth;

import com.prineria.awor.android.base.BaseView;

/**
 * Adds nothing to BaseView. Presenters still cast it to LoginActivity.
 */
public interface LoginView$View extends BaseView {
}
