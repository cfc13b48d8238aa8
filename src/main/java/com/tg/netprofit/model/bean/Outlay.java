/*
 * Withdrawal record with amount, state text and time, all as strings.
 */
package com.tg.netprofit.model.bean;

/**
 * 提现记录
 */
public class Outlay {
    private String amount;
    private String stateTitle;
    private String add_time;

    public String getAmount() {
        return amount;
    }

    public String getStateTitle() {
        return stateTitle;
    }

    public String getAdd_time() {
        return add_time;
    }
}
