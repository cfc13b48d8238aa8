/*
 * Locally chosen image, holding only its path, which is fixed at construction.
 */
package com.tg.netprofit.model.bean;

/**
 * 本地选择的图片
 */
public class PhotoChoose {
    private String path;

    public PhotoChoose(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
