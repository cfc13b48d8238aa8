/*
 * Helpers for the app's version name, which is empty when the package lookup fails, and for
 * whether WeChat is installed, which is false while MyApplication.mWxApi is unset.
 */
package com.tg.netprofit.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tg.netprofit.MyApplication;

/**
 * 版本号, 微信是否安装
 */
public class CommonUtil {

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isWeChatAppInstalled(Context context) {
        return MyApplication.mWxApi != null && MyApplication.mWxApi.isWXAppInstalled();
    }
}
