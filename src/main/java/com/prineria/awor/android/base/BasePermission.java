/*
 * Abstract base for permission-handling screens; its onCreate only defers to
 * AworPermissionActivity.
 */
package com.prineria.awor.android.base;

import android.os.Bundle;

import com.prineria.awor.android.extend.AworPermissionActivity;

public abstract class BasePermission extends AworPermissionActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
