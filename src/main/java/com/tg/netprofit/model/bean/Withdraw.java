/*
 * Withdrawal ranking or ticker entry: a user name and an amount, both strings.
 */
package com.tg.netprofit.model.bean;

/**
 * 提现排行及滚动信息
 */
public class Withdraw {
    private String userName;
    private String amount;

    public String getUserName() {
        return userName;
    }

    public String getAmount() {
        return amount;
    }
}
