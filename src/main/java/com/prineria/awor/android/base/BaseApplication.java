/*
 * Keeps a static reference to itself, set in onCreate, and one RequestQueue created lazily from
 * the application context. addToRequestQueue tags each request before adding it, so queued
 * requests can be grouped by tag.
 */
package com.prineria.awor.android.base;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley queue that every request of the app goes through.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns null until the application's onCreate has run.
     */
    public static synchronized BaseApplication getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // Created on the first request, not in onCreate; later calls reuse it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        request.setTag(tag);
        requestQueue.add(request);
    }
}
