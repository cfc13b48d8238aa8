/*
 * One task image or video address. It is Serializable so a MyTask holding a list of them can
 * travel in an Intent extra.
 */
package com.tg.netprofit.model.bean;

import java.io.Serializable;

import indi.liyi.viewer.ViewData;

/**
 * 任务的图片或视频
 */
public class ImageUrl extends ViewData implements Serializable {
    private String image_url;

    public String getImage_url() {
        return image_url;
    }
}
