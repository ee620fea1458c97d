/*
 * Base for presenters, holding the Context they were built with and a Gson instance each.
 */
package com.prineria.awor.android.base;

import android.content.Context;

import com.google.gson.Gson;

public class BasePresenter {
    public Gson gson;
    public Context context;

    public BasePresenter(Context context) {
        this.context = context;
        gson = new Gson();
    }
}
