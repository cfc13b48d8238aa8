/*
 * Income record with remark, amount and time, all kept as strings, so the amount is not numeric
 * here.
 */
package com.tg.netprofit.model.bean;

/**
 * 收入记录
 */
public class Income {
    private String remark;
    private String amount;
    private String add_time;

    public String getRemark() {
        return remark;
    }

    public String getAmount() {
        return amount;
    }

    public String getAdd_time() {
        return add_time;
    }
}
