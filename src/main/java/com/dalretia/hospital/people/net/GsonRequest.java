/*
 * Sends a Volley request and turns the UTF-8 response body into an instance of clazz with Gson.
 * Every request carries the stored token in an Authorization header, and JsRequest overrides that
 * to send none. Non-null params become string form fields, which Volley sends for methods with a
 * body, such as the POST in GsonRequestForm. Parsed objects reach the listener through
 * deliverResponse, and parse failures reach the error listener as a ParseError.
 */
package com.dalretia.hospital.people.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dalretia.hospital.people.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley 请求，返回的 JSON 用 Gson 解析成 T；POST/PUT 时参数作为表单提交
 */
public class GsonRequest<T> extends Request<T> {
    /**
     * One Gson per request, used only in parseNetworkResponse.
     */
    private final Gson gson = new Gson();
    private final Class<T> clazz;
    /**
     * May be null, in which case getParams returns an empty map.
     */
    private final Map<String, ?> params;
    private final Response.Listener<T> listener;

    public GsonRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // A GET with no params, so the form fields are empty.
        this(Method.GET, url, clazz, null, listener, errorListener);
    }

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, ?> params,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.params = params;
        this.listener = listener;
        // A 10,000 ms timeout with 0 retries and a backoff multiplier of 1, so a slow server fails
        // once after 10 seconds and the request is not sent again.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // The token is read when Volley asks for the headers, not when the request is constructed.
        headers.put("Authorization", SPUtil.getTokeId());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Null values are dropped rather than sent as "null"; other values become text
                // through String.valueOf, so 5 becomes "5" and true becomes "true".
                if (entry.getValue() != null) {
                    map.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return map;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Always decodes as UTF-8, whatever charset the response headers declare.
            String json = new String(response.data, "UTF-8");
            // The response's cache headers decide how Volley may cache the parsed result. An empty
            // body can give a null object, which MyFragment's listener checks for.
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            // Malformed JSON reaches the ErrorListener as a ParseError instead of being thrown.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

}
