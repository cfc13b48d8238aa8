/*
 * Version info with version name, update notes and download address, all read-only strings.
 */
package com.tg.netprofit.model.bean;

/**
 * 版本信息
 */
public class Version {
    private String version;
    private String content;
    private String download_url;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getDownload_url() {
        return download_url;
    }
}
