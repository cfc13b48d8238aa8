/*
 * Holds the full address of every server endpoint, each built by joining ApiSDE.SERVER_URL with a
 * path. The joins run once when this class loads, so changing SERVER_URL afterwards leaves these
 * strings unchanged. Callers pass one of them as the url of a BaseRequest. Some names share an
 * identical path and so hit the same endpoint.
 */
package com.bramerel.api;

public final class Apis {

    /**
     * Each field is public and not final, so code elsewhere can replace an address at runtime;
     * nothing here recomputes it from SERVER_URL.
     */
    public static String MINE_HELPER = ApiSDE.SERVER_URL + "/api/Help/GetAllHelpContentList";//帮助
    public static String VERSION_UPDATE = ApiSDE.SERVER_URL + "/api/Update/GetUpdateForAndriod";//版本详情
    public static String RANK_WITHDRAWLIST = ApiSDE.SERVER_URL + "/api/UserWithdraw/GetWithdrawRankingListWithPage";//提现排行榜
    public static String RECORD_INCOME = ApiSDE.SERVER_URL + "/api/Cash/GetCashDetailList";//收益明细
    /**
     * Same path as MINE_RECORD, so both names resolve to one identical address.
     */
    public static String RECORD_OUTLAY = ApiSDE.SERVER_URL + "/api/Cash/UserWithdrawList";//支出明细
    /**
     * The path contains GetSmsVerificationCode, which is the substring BaseRequest checks to
     * choose its SMS retry policy; BOOK_LOGIN_CODE has the same path and takes the same branch.
     */
    public static String LOGIN_GET_CODE = ApiSDE.SERVER_URL + "/api/Login/GetSmsVerificationCode";//手机获取验证码(登录/注册)
    public static String LOGIN_LOGIN_REGISTER = ApiSDE.SERVER_URL + "/api/Login/UserLoginForMobile";//客户端手机+验证码登录/注册接口
    /**
     * Same path as USER_LOGIN_WXCODE, so either name reaches the same WeChat login endpoint.
     */
    public static String LOGIN_WECHAT = ApiSDE.SERVER_URL + "/api/Login/UserLoginForWeChat";//微信登录
    public static String LOGIN_EXIT = ApiSDE.SERVER_URL + "/api/User/SignOut";//退出登录
    public static String USER_USERINFO = ApiSDE.SERVER_URL + "/api/User/GetUserInfo";//查询用户相关信息
    public static String MINE_TEAM = ApiSDE.SERVER_URL + "/api/MyTeam/GetMyTeam";//我的团队
    public static String MINE_TASK = ApiSDE.SERVER_URL + "/api/Mission/GetMyMission";//我的任务
    public static String MINE_RECORD = ApiSDE.SERVER_URL + "/api/Cash/UserWithdrawList";//提现记录
    public static String HOME_CHICLD_LIST = ApiSDE.SERVER_URL + "/api/Mission/GetMissionList";//查询任务列表
    public static String TASK_DETAIL = ApiSDE.SERVER_URL + "/api/Mission/GetMissionDetailById";//任务详情
    public static String TASK_GET = ApiSDE.SERVER_URL + "/api/Mission/RecieveMissionById";//领取任务
    public static String USER_WITHDRAWLIMIT = ApiSDE.SERVER_URL + "/api/UserWithdraw/GetWithdrawLimit";//查询用户可提现项
    public static String USER_BIND_ALIPAY = ApiSDE.SERVER_URL + "/api/User/BindAalipayAccount";//绑定支付宝帐号
    public static String USER_WITHDRAW_REALNAME = ApiSDE.SERVER_URL + "/api/UserWithdraw/CheckUserRealName";//验证当前提现账号是否匹配真实姓名
    public static String USER_LOGIN_WXCODE = ApiSDE.SERVER_URL + "/api/Login/UserLoginForWeChat";//微信登录
    public static String USER_UPDATE = ApiSDE.SERVER_URL + "/api/User/UpdateUserInfo";//更新用户信息
    public static String USER_PRIVATE_AGREE = ApiSDE.SERVER_URL + "/api/User/GetPrivacyAgreement";//查询隐私协议内容
    public static String BOOK_LOGIN_CODE = ApiSDE.SERVER_URL + "/api/Login/GetSmsVerificationCode";//手机获取验证码(登录/注册)
    public static String USER_BINDPHONE = ApiSDE.SERVER_URL + "/api/User/GetBounsForBindPhoneNumber";//绑定手机号码
    /**
     * The base upload path has no sub-action, unlike the other endpoints, which each name a
     * controller and an action.
     */
    public static String IMAGE_UPLOAD = ApiSDE.SERVER_URL + "/api/Upload";//上传文件
    public static String USER_WITHDRAW = ApiSDE.SERVER_URL + "/api/UserWithdraw/ApplyWithdraw";//提交提现申请
    public static String USER_PROMOTION_CODE = ApiSDE.SERVER_URL + "/api/User/GetUserPromotionCode";//查询推广码
    public static String USER_REVIEW = ApiSDE.SERVER_URL + "/api/User/SubmitUserReview";//提交用户审核信息
    public static String USER_SERVER_QQ = ApiSDE.SERVER_URL + "/api/User/GetServiceQQ";//获取客服QQ
    public static String USER_TASK_REVIEW = ApiSDE.SERVER_URL + "/api/Mission/ReviewMission";//提交任务审核
    public static String USER_TASK_REVIEW_IMGS = ApiSDE.SERVER_URL + "/api/Mission/GetUserMissionImages";//查询用户任务图片
    public static String USER_AMOUT_TODAY = ApiSDE.SERVER_URL + "/api/User/GetUserTodayCommison";//查询用户今日收益
    public static String USER_REVIEW_LIST = ApiSDE.SERVER_URL + "/api/User/GetUserCertifyLog";//查询用户的审核列表
    public static String USER_REVIEW_GROUP = ApiSDE.SERVER_URL + "/api/User/GetAllUserGroupList";//查询用户分组列表
    public static String USER_WITHDRAWSCRO = ApiSDE.SERVER_URL + "/api/UserWithdraw/GetWithdrawScrollList";//查询提现滚动信息
}
