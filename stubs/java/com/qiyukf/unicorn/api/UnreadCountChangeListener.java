/* Stand-in for the Qiyu customer-service SDK (not served by Maven Central): told when the number of unread service messages changes. */
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
