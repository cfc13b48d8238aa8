/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.tg.netprofit;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.tg.netprofit.permission.JPUSH_MESSAGE";
    }
}
