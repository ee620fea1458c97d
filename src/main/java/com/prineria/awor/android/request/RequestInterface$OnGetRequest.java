package com.prineria.awor.android.request;

import java.util.Map;

import org.json.JSONObject;

/**
 * Callbacks for a GET call. The implementer supplies the headers and parameters.
 */
public interface RequestInterface$OnGetRequest {
        void onPreExecuted();
        void onSuccess(JSONObject data);
        void onFailure(String message);

        Map<String, String> requestHeaders();
        Map<String, String> requestParam();
    }
