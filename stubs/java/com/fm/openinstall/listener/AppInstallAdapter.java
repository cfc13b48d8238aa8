/* Stand-in for the OpenInstall SDK (not served by Maven Central): receives the installation data. */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {

    public abstract void onInstall(AppData appData);
}
