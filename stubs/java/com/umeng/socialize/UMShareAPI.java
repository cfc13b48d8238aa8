/* Stand-in for the Umeng share SDK (not served by Maven Central): the per-process share entry point (keeps the application context). */
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {

    private static volatile UMShareAPI instance;

    /** Present in share SDK 7.1.0 and later; Umeng common 9.x looks for it and otherwise toasts a version warning at start. */
    private static boolean isZyb;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            synchronized (UMShareAPI.class) {
                if (instance == null) {
                    Context app = context == null ? null : context.getApplicationContext();
                    instance = new UMShareAPI(app != null ? app : context);
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
