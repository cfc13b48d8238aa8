/*
 * Help entry holding an id and a title, exposed only through getters.
 */
package com.tg.netprofit.model.bean;

/**
 * 帮助
 */
public class HelpContentDTO {
    private String contentId;
    private String title;

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }
}
