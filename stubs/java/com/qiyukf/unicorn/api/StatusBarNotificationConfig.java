/* Stand-in for the Qiyu customer-service SDK (not served by Maven Central): how service messages are notified. */
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
    public int notificationSmallIconId;
}
