/*
 * Selectable withdrawal amount option. money is fixed at creation, while the select flag can be
 * toggled.
 */
package com.tg.netprofit.model.bean;

/**
 * 可提现金额选项
 */
public class WithdrawLimit {
    private boolean select;
    private int money;

    public WithdrawLimit(boolean select, int money) {
        this.select = select;
        this.money = money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getMoney() {
        return money;
    }

    /**
     * For display: 50 gives "50".
     */
    public String getMoneyStr() {
        return String.valueOf(money);
    }
}
