package com.prineria.awor.android.request;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A Volley string request whose headers and form parameters come from its OnPostRequest callback.
 * The callers pass the url a second time (requestUrl); the request needs it only once.
 */
public class CallbackStringRequest extends StringRequest {
    public final RequestInterface.OnPostRequest request;

    public CallbackStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                                 RequestInterface.OnPostRequest request, String requestUrl) {
        super(method, url, listener, errorListener);
        this.request = request;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = request.requestHeaders();
        return headers == null ? new HashMap<>() : headers;
    }

    @Override
    public Map<String, String> getParams() {
        return request.requestParam();
    }
}
