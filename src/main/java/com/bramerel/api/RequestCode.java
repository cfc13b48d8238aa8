/*
 * Integer tags put into a RequestInfo so that a shared HttpCallbackListener can tell which call a
 * reply belongs to. Nothing here enforces that the values differ, and callers compare them by
 * plain equality.
 */
package com.bramerel.api;

public class RequestCode {
    /**
     * Zero matches the default requestCode that RequestInfo keeps when it is built with only a
     * refresh status.
     */
    public static final int REQUEST_CODE_DEFAULT = 0;
    public static final int REQUEST_CODE_HELPCENTER = 1;//帮助中心
    public static final int REQUEST_CODE_TG = 2;//我的团队
    public static final int REQUEST_CODE_USERINFO = 3;//查询用户详细信息
    public static final int REQUEST_CODE_GETCODE = 4;//发送验证码
    public static final int REQUEST_LOGIN_PHONE = 5;//手机登陆
    public static final int REQUEST_LOGIN_WX = 6;//微信登陆
    public static final int REQUEST_REALNAME = 7;//实名验证
    public static final int REQUEST_MINE_BINDALIPAY = 8;//绑定支付宝
    public static final int REQUEST_CODE_VERSIONUPDATE = 9;//版本升级
    public static final int REQUEST_CODE_GETTASK = 10;//领取任务
    public static final int REQUEST_CODE_WITHDRAWLIMIT = 11;//提现限额
    public static final int REQUEST_CODE_USERREVIEW = 12;//用户审核
    public static final int REQUEST_CODE_QQ = 13;//QQ
    public static final int REQUEST_CODE_TASKREVIEW = 14;//任务审核
    public static final int REQUEST_CODE_TASKREVIEW_IMGS = 15;//任务审核图片
    public static final int REQUEST_CODE_USERTODAYAMOUT = 16;//用户今日金额
    public static final int REQUEST_CODE_REVIEW_LIST = 16;//用户审核列表
    public static final int REQUEST_CODE_REVIEW_GROUP = 17;//分组列表
    /**
     * Add any new tag after this one with its own number, so that listeners can still route each
     * reply.
     */
    public static final int REQUEST_SCROLL_LIST = 18;//提现滚动信息



}
