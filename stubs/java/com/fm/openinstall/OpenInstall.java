/* Stand-in for the OpenInstall SDK (not served by Maven Central): hands out the installation data set by the host (empty by default) and counts registrations; no network. */
package com.fm.openinstall;

import android.content.Context;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    private static volatile boolean initialised;
    private static volatile AppData installData = new AppData();
    private static volatile int registerCount;

    private OpenInstall() {
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("OpenInstall: context is null");
        }
        initialised = true;
    }

    public static boolean isInitialised() {
        return initialised;
    }

    /** Answers adapter at once with the data this installation carried. */
    public static void getInstall(AppInstallAdapter adapter) {
        if (adapter != null) {
            adapter.onInstall(installData);
        }
    }

    public static synchronized void reportRegister() {
        registerCount++;
    }

    /** Sets what the installation carried (null means empty). */
    public static void setInstallData(AppData data) {
        installData = data == null ? new AppData() : data;
    }

    public static int getRegisterCount() {
        return registerCount;
    }

    /** Back to a fresh install: not initialised, empty data, no registrations (for tests). */
    public static synchronized void reset() {
        initialised = false;
        installData = new AppData();
        registerCount = 0;
    }
}
