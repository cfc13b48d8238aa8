/*
 * Viewer-library image entry with two file names. Only serverFileName has a setter, so
 * submitFileName comes only from deserialization or stays null.
 */
package com.tg.netprofit.model.bean;

import indi.liyi.viewer.ViewData;

/**
 * 上传后的图片: serverFileName 用于显示, submitFileName 用于提交
 */
public class ImageUpdate extends ViewData {
    private String serverFileName;
    private String submitFileName;

    public String getServerFileName() {
        return serverFileName;
    }

    public void setServerFileName(String serverFileName) {
        this.serverFileName = serverFileName;
    }

    public String getSubmitFileName() {
        return submitFileName;
    }
}
