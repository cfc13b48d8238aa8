/*
 * Holds app-wide constants: request codes, database, directory, contact, package and preference
 * names, an invite code, and the runtime permissions to request.
 */
package com.tg.netprofit;

public class Constant {
    /**
     * Only DB_NAME is final; the other fields are mutable statics, so code that reassigns one,
     * such as invite_code, changes it for every later reader.
     */
    public static int FROMLOGIN_RESULT = 9998;
    public static int TOLOGIN_REQUEST = 9999;
    public final static String DB_NAME = "netprofit_db";
    public static String DIR_PATH = "netprofit";
    public static String EMAIL = "contact@mail.example";
    public static String PHONE = "13000000000";

    public static String VersionName = "";
    public static String channel = "";
    public static String ROOT_PATH = "/";
    public static String APK_NAME = "netprofit.apk";
    public static String APP_NAME = "网赚";

    public static String SP_NAME = "readmakemoney";
    public static String SP_USER = "sp_user";
    public static String isLoadedBox = "isloadedbox";
    public static String isLoadedTips = "isLoadedTips";

    /**邀请码*/
    public static String invite_code = "";

    /**
     * 需要申请的运行时权限
     */
    public static String[] permsPermission = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"
    };
}
