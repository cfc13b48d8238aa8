/*
 * Picks the server base addresses once, in the static block, from a build-type switch. Apis reads
 * SERVER_URL, which makes the JVM run this block first, so endpoints always see the chosen value.
 */
package com.bramerel.api;

public class ApiSDE {
    public static int DEV_TYPE = 0;
    public static int TEST_TYPE = 1;
    public static int TEST_STG_TYPE = 2;
    public static int RELEASE_TYPE = 3;

    public static String SERVER_URL = "";
    public static String WEB_URL = "";

    /**
     * 根据版本类型选择服务器地址
     */
    static {
        // DEV_TYPE is overwritten with RELEASE_TYPE here, so only the release branch runs and the
        // address comes from the system property or its default.
        DEV_TYPE = RELEASE_TYPE;
        SERVER_URL = "http://192.168.50.140:9999";
        WEB_URL = "";

        if(DEV_TYPE == TEST_TYPE){
            SERVER_URL = "http://192.168.50.140:9999";
            WEB_URL = "";
        }else if(DEV_TYPE == TEST_STG_TYPE){
            SERVER_URL = "";
            WEB_URL = "";
        }else if(DEV_TYPE == RELEASE_TYPE){
            // -Dnetprofit.server=http://127.0.0.1:port points the app at another server (the stand-in on this machine)
            SERVER_URL = System.getProperty("netprofit.server", "https://api.photo-server.example");
            WEB_URL = "";
        }
    }
}
