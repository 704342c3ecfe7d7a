package com.dalretia.hospital.people.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.dalretia.hospital.people.utils.SPUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 表单 POST 请求，返回的 JSON 用 Gson 解析成 T
 */
public class GsonRequestForm<T> extends Request<T> {
    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Map<String, ?> params;
    private final Response.Listener<T> listener;

    public GsonRequestForm(String url, Map<String, ?> params, Class<T> clazz,
                           Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.clazz = clazz;
        this.params = params;
        this.listener = listener;
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", SPUtil.getTokeId());
        return headers;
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
