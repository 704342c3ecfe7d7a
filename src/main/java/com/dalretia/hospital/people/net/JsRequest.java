package com.dalretia.hospital.people.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 不带登录令牌的 Volley 请求，返回的 JSON 用 Gson 解析成 T
 */
public class JsRequest<T> extends Request<T> {
    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Map<String, ?> params;
    private final Response.Listener<T> listener;

    public JsRequest(int method, String url, Class<T> clazz, Map<String, ?> params,
                     Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.params = params;
        this.listener = listener;
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return GsonRequest.toStringMap(params);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return GsonRequest.parse(gson, clazz, response);
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
