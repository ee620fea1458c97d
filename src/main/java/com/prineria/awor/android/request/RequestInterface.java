/*
 * Declares two callback contracts with identical members: request lifecycle notifications (start,
 * JSON success, failure message) and suppliers of headers and parameters.
 */
package com.prineria.awor.android.request;

import java.util.Map;

import org.json.JSONObject;

public interface RequestInterface {
    interface OnGetRequest {
        void onPreExecuted();
        void onSuccess(JSONObject data);
        void onFailure(String message);

        Map<String, String> requestHeaders();
        Map<String, String> requestParam();
    }

    interface OnPostRequest {
        void onPreExecuted();
        void onSuccess(JSONObject data);
        void onFailure(String message);

        /**
         * CallbackStringRequest replaces a null return here with an empty map.
         */
        Map<String, String> requestHeaders();
        Map<String, String> requestParam();
    }
}
