/*
 * Logged-in user profile, which AppSpUtils stores as JSON and whose token HttpHelper sends with
 * each request. The id, token and invitePerson getters turn null into an empty string, so
 * AppSpUtils.isLogin can test login by token length alone. The ForStr getters format numbers as
 * text.
 */
package com.tg.netprofit.model.bean;

import java.io.Serializable;

/**
 * 用户
 */
public class User implements Serializable {
    /**
     * Both start empty, so a new User, which AppSpUtils.getUser returns when nothing is stored,
     * reads as logged out.
     */
    private String id = "";
    private String token = "";
    private String user_name;
    private String avatar;
    private String mobile;
    private String inviteCode;
    private String invitePerson;
    private String groupName;
    private int certifyState;
    private String certifyStateTitle;
    private float cashAmount;
    private float totalCommission;
    private int subordCount;
    private int promotionCount;
    private String alipay_account;
    private boolean bindMobile;
    private boolean bindAliPayAccount;
    private boolean needBindWechat;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getToken() {
        // Also covers a token set to null, whether by setToken(null) or by parsing.
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInvitePerson() {
        return invitePerson == null ? "" : invitePerson;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getCertifyState() {
        return certifyState;
    }

    public void setCertifyState(int certifyState) {
        this.certifyState = certifyState;
    }

    public String getCertifyStateTitle() {
        return certifyStateTitle;
    }

    public void setCertifyStateTitle(String certifyStateTitle) {
        this.certifyStateTitle = certifyStateTitle;
    }

    public float getCashAmount() {
        return cashAmount;
    }

    /**
     * String.valueOf on a float always shows a decimal part: 12.5f gives "12.5" and 10f gives
     * "10.0".
     */
    public String getCashAmountForStr() {
        return String.valueOf(cashAmount);
    }

    public String getTotalCommissionForStr() {
        return String.valueOf(totalCommission);
    }

    /**
     * Integer counts print without decimals: 3 gives "3".
     */
    public String getSubordCountForStr() {
        return String.valueOf(subordCount);
    }

    public String getPromotionCountForStr() {
        return String.valueOf(promotionCount);
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public boolean isBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(boolean bindMobile) {
        this.bindMobile = bindMobile;
    }

    public boolean isBindAliPayAccount() {
        return bindAliPayAccount;
    }

    public void setBindAliPayAccount(boolean bindAliPayAccount) {
        this.bindAliPayAccount = bindAliPayAccount;
    }

    /**
     * Getter only: this flag is set from stored or parsed data, never through this class.
     */
    public boolean isNeedBindWechat() {
        return needBindWechat;
    }
}
