/*
 * Task categories, each pairing a display title with a type string equal to the constant's own
 * name, so TYPE.photo.getType() returns photo.
 */
package com.tg.netprofit.domain;

/**
 * 任务类型, type 为请求时传的 call_index
 */
public enum TYPE {
    help("帮助中心", "help"),
    photo("图文任务", "photo"),
    link("链接任务", "link"),
    video("视频任务", "video");

    private String title;
    private String type;

    TYPE(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
