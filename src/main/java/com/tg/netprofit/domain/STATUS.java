/*
 * Task states, each pairing a numeric code with a display title; the codes run from 1 to 4 in
 * declaration order.
 */
package com.tg.netprofit.domain;

/**
 * 任务状态
 */
public enum STATUS {
    submit(1, "待提交"),
    review(2, "审核中"),
    finish(3, "已完成"),
    fail(4, "不通过");

    private int status;
    private String title;

    STATUS(int status, String title) {
        this.status = status;
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
