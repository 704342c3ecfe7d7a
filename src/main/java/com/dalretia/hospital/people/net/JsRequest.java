/*
 * Behaves like GsonRequest but returns an empty header map, so no Authorization token is sent. The
 * method, params, parsing and delivery are unchanged.
 */
package com.dalretia.hospital.people.net;

import com.android.volley.Response;

import java.util.Collections;
import java.util.Map;

/**
 * 不带登录令牌的 Volley 请求，返回的 JSON 用 Gson 解析成 T
 */
public class JsRequest<T> extends GsonRequest<T> {

    public JsRequest(int method, String url, Class<T> clazz, Map<String, ?> params,
                     Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, clazz, params, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        // The map from Collections.emptyMap cannot be modified.
        return Collections.emptyMap();
    }
}
