/* Stand-in for the Qiyu customer-service SDK (not served by Maven Central): keeps the setup, opens the service screen by an Intent and tells listeners about unread messages; no network. */
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Unicorn {

    public static final String ACTION_OPEN_SERVICE = "com.qiyukf.unicorn.OPEN_SERVICE";
    public static final String EXTRA_TITLE = "title";

    private static final List<UnreadCountChangeListener> LISTENERS =
            new CopyOnWriteArrayList<UnreadCountChangeListener>();

    private static volatile boolean initialised;
    private static volatile String appKey;
    private static volatile YSFOptions options;
    private static volatile UnicornImageLoader imageLoader;
    private static volatile String lastTitle;
    private static volatile ConsultSource lastSource;
    private static volatile int unreadCount;

    private Unicorn() {
    }

    public static boolean init(Context context, String key, YSFOptions ysfOptions, UnicornImageLoader loader) {
        if (context == null) {
            throw new IllegalArgumentException("Unicorn: context is null");
        }
        appKey = key;
        options = ysfOptions;
        imageLoader = loader;
        initialised = true;
        return true;
    }

    public static boolean isServiceAvailable() {
        return initialised;
    }

    /** Starts the service screen: an Intent ACTION_OPEN_SERVICE with the title in extra "title". */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        lastTitle = title;
        lastSource = source;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_OPEN_SERVICE);
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No service screen is installed; the request is still remembered.
        }
    }

    /** Adds listener when add is true, removes it otherwise. */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (listener == null) {
            return;
        }
        if (add) {
            if (!LISTENERS.contains(listener)) {
                LISTENERS.add(listener);
            }
        } else {
            LISTENERS.remove(listener);
        }
    }

    /** Stands for service messages arriving: stores count and tells every listener (on the main thread). */
    public static void setUnreadCount(final int count) {
        unreadCount = count;
        Runnable notifyAll = new Runnable() {
            @Override
            public void run() {
                for (UnreadCountChangeListener listener : LISTENERS) {
                    listener.onUnreadCountChange(count);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyAll.run();
        } else {
            new Handler(Looper.getMainLooper()).post(notifyAll);
        }
    }

    public static int getUnreadCount() {
        return unreadCount;
    }

    public static String getLastTitle() {
        return lastTitle;
    }

    public static ConsultSource getLastSource() {
        return lastSource;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static YSFOptions getOptions() {
        return options;
    }

    public static UnicornImageLoader getImageLoader() {
        return imageLoader;
    }

    public static int getListenerCount() {
        return LISTENERS.size();
    }

    /** Back to a fresh process: not initialised, no listeners, nothing remembered (for tests). */
    public static void reset() {
        initialised = false;
        appKey = null;
        options = null;
        imageLoader = null;
        lastTitle = null;
        lastSource = null;
        unreadCount = 0;
        LISTENERS.clear();
    }
}
