/* Stand-in for the Umeng share SDK (not served by Maven Central): the WeChat app id and secret used for sharing. */
package com.umeng.socialize;

public class PlatformConfig {

    private static volatile String weixinAppId;
    private static volatile String weixinSecret;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String secret) {
        weixinAppId = appId;
        weixinSecret = secret;
    }

    public static String getWeixinAppId() {
        return weixinAppId;
    }

    public static String getWeixinSecret() {
        return weixinSecret;
    }
}
