/* Stand-in for the JPush SDK (not served by Maven Central): records that push was set up; no network. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static volatile boolean debugMode;
    private static volatile boolean initialised;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("JPushInterface: context is null");
        }
        initialised = true;
    }

    public static boolean isInitialised() {
        return initialised;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /** Forgets init and debug mode (for tests). */
    public static void reset() {
        initialised = false;
        debugMode = false;
    }
}
