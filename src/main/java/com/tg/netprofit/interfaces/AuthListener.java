/*
 * Callback receiving the code returned when WeChat authorization succeeds.
 */
package com.tg.netprofit.interfaces;

/**
 * 微信授权成功回调
 */
public interface AuthListener {
    void wxLoginSuccess(String code);
}
