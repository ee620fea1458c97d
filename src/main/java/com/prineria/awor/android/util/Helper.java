/*
 * Static helpers that the app calls from many places: one private SharedPreferences file for
 * stored strings and flags, Volley GET and POST calls that report back through RequestInterface
 * callbacks, a standard message dialog built on DialogBuilder, a running-service check and an
 * empty-field check. Each request is queued first, and onPreExecuted runs after that. Volley's
 * answer then goes either through onGetResponse/onPostResponse, which parse the body as a JSON
 * object, or through onGetError/onPostError, which reduce the failure to a status text via
 * errorCode.
 */
package com.prineria.awor.android.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.prineria.awor.android.R;
import com.prineria.awor.android.base.BaseApplication;
import com.prineria.awor.android.request.CallbackStringRequest;
import com.prineria.awor.android.request.RequestInterface;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's shared helpers: stored values, Volley requests and their answers, dialogs and checks.
 */
public class Helper {
    public static SharedPreferences sp;

    /**
     * Reopens the same preferences file on every call and keeps it in sp; AppTestBase.prefs opens
     * this file name too, so the tests see exactly what is written here.
     */
    private static SharedPreferences prefs(Context context) {
        sp = context.getSharedPreferences("com.prineria.awor.android_sharedPreference_", Context.MODE_PRIVATE);
        return sp;
    }

    public static String getStringFromSP(Context context, String key) {
        // An absent key yields an empty string, never null.
        return prefs(context).getString(key, "");
    }

    public static void setStringToSP(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void removeStringFromSP(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void setBooleanToSP(Context context, String key, Boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long DateInMilis() {
        return System.currentTimeMillis();
    }

    public static void GET_WITH_PARAM(String url, RequestInterface.OnGetRequest request) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> onGetResponse(url, request, response),
                error -> onGetError(request, error)) {
            // Only headers come from the callback here; a null map is replaced by an empty one.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = request.requestHeaders();
                return headers == null ? new HashMap<>() : headers;
            }
        };
        // Caching is off so that each call reaches the server instead of replaying an earlier
        // answer.
        stringRequest.setShouldCache(false);
        // The second argument joins the current milliseconds and the url, so two calls to one url
        // at different moments get different values.
        BaseApplication.getInstance().addToRequestQueue(stringRequest, DateInMilis() + url);
        request.onPreExecuted();
    }

    public static void POST_WITH_PARAM(String url, RequestInterface.OnPostRequest request) {
        // CallbackStringRequest asks this same callback object for both the headers and the form
        // parameters.
        CallbackStringRequest postRequest = new CallbackStringRequest(Request.Method.POST, url,
                response -> onPostResponse(url, request, response),
                error -> onPostError(request, error),
                request, url);
        postRequest.setShouldCache(false);
        BaseApplication.getInstance().addToRequestQueue(postRequest, DateInMilis() + url);
        request.onPreExecuted();
    }

    public static void onGetResponse(String url, RequestInterface.OnGetRequest request, String response) {
        // A body that is not a JSON object (an array, HTML, empty text) fails to parse and goes to
        // onFailure with the parser's message instead of onSuccess.
        try {
            request.onSuccess(new JSONObject(response));
        } catch (JSONException e) {
            request.onFailure(e.getMessage());
        }
    }

    public static void onGetError(RequestInterface.OnGetRequest request, VolleyError error) {
        request.onFailure(errorCode(error));
    }

    public static void onPostResponse(String url, RequestInterface.OnPostRequest request, String response) {
        try {
            request.onSuccess(new JSONObject(response));
        } catch (JSONException e) {
            request.onFailure(e.getMessage());
        }
    }

    public static void onPostError(RequestInterface.OnPostRequest request, VolleyError error) {
        request.onFailure(errorCode(error));
    }

    /**
     * The HTTP status as text ("401", "404"), or "1012" when no answer came (no connection, time-out).
     */
    public static String errorCode(VolleyError error) {
        return error.networkResponse == null ? "1012" : String.valueOf(error.networkResponse.statusCode);
    }

    public static Dialog dialogGlobal(Activity activity, String message, boolean cancelable, Drawable image, OnCallbackDialog callback) {
        DialogBuilder builder = new DialogBuilder(activity, R.layout.dialog_global);
        Dialog dialog = builder.dialog;
        ((ImageView) dialog.findViewById(R.id.iv_icon)).setImageDrawable(image);
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
        ((Button) dialog.findViewById(R.id.btn_ok)).setOnClickListener(view -> {
            // The dialog is dismissed before the callback runs, so the callback finds it already
            // closed and may open another one.
            dialog.dismiss();
            callback.onClick(dialog);
        });
        // Stretches the layout's parent view and the window to the screen width.
        builder.setFullWidth(dialog.findViewById(R.id.parent));
        builder.setCancellable(cancelable);
        return dialog;
    }

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on how many services are listed; a service matches when
        // its component's class name equals the class's full name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True, with an error on the field, when the field is empty.
     */
    public static boolean cek(EditText editText) {
        // True means the field is empty and now shows an error; TextUtils.isEmpty treats null and
        // zero-length text alike.
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setError("Tidak boleh kosong");
            return true;
        }
        return false;
    }
}
