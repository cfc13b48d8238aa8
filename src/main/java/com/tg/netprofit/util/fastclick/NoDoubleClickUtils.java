package com.tg.netprofit.util.fastclick;

/**
 * 过滤快速重复点击
 */
public class NoDoubleClickUtils {
    private static final int SPACE_TIME = 500;
    private static long lastClickTime = 0;

    public synchronized static boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean isDouble = now - lastClickTime < SPACE_TIME;
        if (!isDouble) {
            lastClickTime = now;
        }
        return isDouble;
    }
}
