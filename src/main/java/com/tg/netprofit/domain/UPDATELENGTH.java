/*
 * Upload image limits: nine for TASK and one each for USERREVIEW and BINDALIPAY.
 */
package com.tg.netprofit.domain;

/**
 * 各处可上传图片的最大数量
 */
public enum UPDATELENGTH {
    TASK(9),
    USERREVIEW(1),
    BINDALIPAY(1);

    private int length;

    UPDATELENGTH(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
