package com.tg.netprofit.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "netprofit";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
