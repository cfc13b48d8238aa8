/*
 * Review record with the certification image, a numeric status and its text title, and a time. It
 * extends ViewData from the image viewer library.
 */
package com.tg.netprofit.model.bean;

import indi.liyi.viewer.ViewData;

/**
 * 用户审核记录, status: 1 审核中, 2 通过, 3 不通过
 */
public class Review extends ViewData {
    private String certify_img;
    private int status;
    private String statusTitle;
    private String add_time;

    public String getCertify_img() {
        return certify_img;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public String getAdd_time() {
        return add_time;
    }
}
