/*
 * Callbacks a view implements: show or hide loading, and handle an authentication failure message.
 */
package com.prineria.awor.android.base;

public interface BaseView {
    abstract void onLoading();
    abstract void onHideLoading();
    abstract void onAuthFailed(String message);
}
