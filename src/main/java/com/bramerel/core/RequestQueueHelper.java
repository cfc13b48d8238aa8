/*
 * Lazily creates one Volley RequestQueue, shared across the app. Whichever getInstance call runs
 * first decides how the queue is built. Every later call returns that same queue and ignores its
 * arguments, including any SSL factory.
 */
package com.bramerel.core;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import javax.net.ssl.SSLSocketFactory;

public class RequestQueueHelper {

    private static RequestQueue _instance;

    private RequestQueueHelper() {
    }


    public static RequestQueue getInstance(Context context) {
        if (_instance == null) {
            _instance = Volley.newRequestQueue(context);
        }
        return _instance;
    }


    public static RequestQueue getInstance(Context context,
                                           SSLSocketFactory factory) {
        if (_instance == null) {
            // The null argument means HurlStack rewrites no URLs, and the given factory is used
            // for HTTPS connections.
            HttpStack httpStack = new HurlStack(null, factory);
            _instance = Volley.newRequestQueue(context,httpStack);
        }

        return _instance;
    }


}
