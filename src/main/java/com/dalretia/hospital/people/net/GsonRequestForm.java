/*
 * Fixes the method to POST, so the non-null params are sent as form fields. Headers, parsing and
 * delivery all come from GsonRequest, including the Authorization token.
 */
package com.dalretia.hospital.people.net;

import com.android.volley.Response;

import java.util.Map;

/**
 * 表单 POST 请求，返回的 JSON 用 Gson 解析成 T
 */
public class GsonRequestForm<T> extends GsonRequest<T> {

    public GsonRequestForm(String url, Map<String, ?> params, Class<T> clazz,
                           Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, clazz, params, listener, errorListener);
    }
}
