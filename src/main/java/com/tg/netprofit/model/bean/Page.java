/*
 * Paging info returned with list replies. The fields have only getters, and a new Page has all
 * three at 0.
 */
package com.tg.netprofit.model.bean;

/**
 * 分页信息, pageindex 从1开始, 0 表示还没有加载
 */
public class Page {
    private int pageindex;
    private int pagesize;
    private int totalcount;

    public int getPageindex() {
        return pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getTotalcount() {
        return totalcount;
    }
}
