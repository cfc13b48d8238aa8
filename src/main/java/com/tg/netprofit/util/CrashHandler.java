/*
 * Crash logger. init saves the current default uncaught-exception handler and installs this one.
 * Each uncaught exception is logged with its thread name and then passed to the saved handler, so
 * the usual crash handling still runs.
 */
package com.tg.netprofit.util;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常记录日志后交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context, Application application) {
        // Must be read before installing this handler, or the saved handler would be this object
        // itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("CrashHandler", "crash in " + t.getName(), e);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
