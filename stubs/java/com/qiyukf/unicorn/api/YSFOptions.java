/* Stand-in for the Qiyu customer-service SDK (not served by Maven Central): SDK options given to Unicorn.init. */
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public SavePowerConfig savePowerConfig;
}
