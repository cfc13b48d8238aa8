/*
 * Callback telling the caller that login from the login dialog succeeded.
 */
package com.tg.netprofit.interfaces;

/**
 * 登录弹窗登录成功后通知调用者
 */
public interface WxLoginStatus {
    void send();
}
