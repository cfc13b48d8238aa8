/*
 * Volley request that sends a form body and hands back the raw reply text to one success listener.
 * Callers fill the params with setParam, set a token and a device id, then add the request to the
 * queue from RequestQueueHelper. Volley then calls getHeaders and getParams to build the call,
 * parseNetworkResponse to decode the bytes, and deliverResponse to pass the string on.
 */
package com.bramerel.core;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BaseRequest extends Request<String> {

    private Response.Listener<String> listener;
    private int method = 0;

    /**
     * A LinkedHashMap keeps insertion order, so the encoded body lists the keys in the order
     * setParam was called.
     */
    private Map<String, String> params = new LinkedHashMap<String, String>();

    private int time_out = 30000;// 默认超时时间
    /**
     * Zero retries with a backoff of 1 means each call is tried once with the full timeout.
     */
    private int retry_num = 0;// 最大重试次数
    private float backoffMultiplier = 1f;// 默认倍数 1f

    private String token = "";
    private String device = "";

    /**
     * Delegates with POST; both branches build 30000 ms, 0 retries, backoff 1, the same policy the
     * delegate already set.
     */
    public BaseRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        this(Method.POST, url, listener, errorListener);
        this.listener = listener;
        if (url.contains("GetSmsVerificationCode")) {
            DefaultRetryPolicy policy = new DefaultRetryPolicy(30 * 1000,
                    retry_num, backoffMultiplier);
            setRetryPolicy(policy);
        } else {
            DefaultRetryPolicy policy = new DefaultRetryPolicy(time_out,
                    retry_num, backoffMultiplier);
            setRetryPolicy(policy);
        }
    }

    public BaseRequest(int method, String url, Response.Listener listener,
                       Response.ErrorListener errorListener) {
        // The superclass keeps only the error listener, so the success listener is stored here for
        // deliverResponse.
        super(method, url, errorListener);

        this.listener = listener;
        this.method = method;

        DefaultRetryPolicy policy = new DefaultRetryPolicy(time_out,
                retry_num, backoffMultiplier);
        setRetryPolicy(policy);
    }

    /**
     * String.valueOf gives a decimal form, for example 1 becomes "1.0", and that text is what the
     * server receives.
     */
    public void setParam(String key, double value) {
        params.put(key, String.valueOf(value));
    }

    public void setParam(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    public void setParam(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    /**
     * A null value is skipped, so the key is left out, or keeps its earlier value if it was
     * already set.
     */
    public void setParam(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }
    /**
     * Keeps the caller's map itself, so later setParam calls write into that map and its own
     * ordering decides the order of the body.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }
    /**
     * Volley encodes these entries as the body for POST and PUT requests.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    public Map<String, String> getParamsMap() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map is built on each call, so every read gets a fresh currentMillions timestamp.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Charset", getParamsEncoding());
        // Volley's default body type is form-urlencoded with the params encoding, so it matches
        // the body built from getParams.
        headers.put("Content-Type", getBodyContentType());
        headers.put("token", token);

        long timeStamp = System.currentTimeMillis();
        headers.put("currentMillions", String.valueOf(timeStamp));
        headers.put("deviceType", "android");
        headers.put("device_no", device);

        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String jsonString = null;
        try {

            // parseCharset takes the charset from Content-Type and falls back to ISO-8859-1 when
            // none is given.
            jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // The cache entry is built from the reply headers, so Volley's cache follows the
            // server's cache headers.
            return Response.success(jsonString,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDevice(String deviceStr){
        device = deviceStr;
    }

    /**
     * Turns a null device into an empty string for callers; getHeaders reads the field directly
     * instead.
     */
    public String getDevice(){
        if(device == null){
            return "";
        }
        return device;
    }
}
