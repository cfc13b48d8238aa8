package com.tg.netprofit.util.fastclick;

/**
 * 防重复点击切面, 织入后的代码通过 aspectOf() 取得单例
 */
public class AspectTest {
    private static final AspectTest INSTANCE = new AspectTest();

    public static AspectTest aspectOf() {
        return INSTANCE;
    }
}
