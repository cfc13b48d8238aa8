package com.tg.netprofit.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.google.gson.JsonElement;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.tg.netprofit.R;
import com.tg.netprofit.activity.BindAlipayActivity;
import com.tg.netprofit.activity.BindPhoneActivity;
import com.tg.netprofit.activity.HelperActivity;
import com.tg.netprofit.activity.LoginActivity;
import com.tg.netprofit.activity.MyRecordActivity;
import com.tg.netprofit.activity.MyReleaseActivity;
import com.tg.netprofit.activity.MyShareActivity;
import com.tg.netprofit.activity.MyTeamActivity;
import com.tg.netprofit.activity.RecruitActivity;
import com.tg.netprofit.activity.ReviewActivity;
import com.tg.netprofit.activity.SettingActivity;
import com.tg.netprofit.activity.UserUpdateActivity;
import com.tg.netprofit.activity.WithdrawActivity;
import com.tg.netprofit.activity.WithdrawRankActivity;
import com.tg.netprofit.common.MessageEvent;
import com.tg.netprofit.customview.CircleImageView;
import com.tg.netprofit.customview.dialog.KefuView;
import com.tg.netprofit.customview.dialog.LoadView;
import com.tg.netprofit.customview.dialog.LoginView;
import com.tg.netprofit.domain.TASK;
import com.tg.netprofit.fragment.base.BaseFragment;
import com.tg.netprofit.http.HttpHelper;
import com.tg.netprofit.model.base.BaseResponse;
import com.tg.netprofit.model.bean.User;
import com.tg.netprofit.model.bean.Withdraw;
import com.tg.netprofit.util.AppSpUtils;
import com.tg.netprofit.util.DisplayImageUtil;
import com.tg.netprofit.util.StringUtils;
import com.tg.netprofit.util.json.JsonTools;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class MineFragment extends BaseFragment implements HttpCallbackListener, Animation.AnimationListener {

    @BindView(R.id.iv_mine_ico)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_mine_name)
    TextView tvName;
    @BindView(R.id.tv_mine_inviteperson)
    TextView tvInvitePerson;
    @BindView(R.id.tv_mine_review)
    TextView tvReview;
    @BindView(R.id.tv_mine_team)
    TextView tvTeam;
    @BindView(R.id.tv_mine_amount)
    TextView tvAmount;
    @BindView(R.id.tv_mine_income_today)
    TextView tvIncomeToday;
    @BindView(R.id.tv_mine_income_total)
    TextView tvIncomeTotal;
    @BindView(R.id.tv_mine_tg_total)
    TextView tvTgTotal;
    @BindView(R.id.tv_mine_groupname)
    TextView tvGroupname;
    @BindView(R.id.tv_mine_bindalipay)
    TextView tvBindAlipay;
    @BindView(R.id.tv_mine_bindphone)
    TextView tvBindPhone;
    @BindView(R.id.iv_mine_refresh)
    ImageView ivRefresh;
    @BindView(R.id.llyt_mine_chakan)
    LinearLayout llytChakan;
    @BindView(R.id.tv_mine_taskfreeze)
    TextView tvTaskFreeze;
    @BindView(R.id.tv_mine_tgfreeze)
    TextView tvTgFreeze;
    @BindView(R.id.llyt_mine_recruit)
    LinearLayout llytRecruit;
    @BindView(R.id.tv_autotext)
    TextView tvAuto;
    @BindView(R.id.tv_mine_message_count)
    TextView tvMsgCount;

    private Context mContext;
    private LoadView loadView;
    private KefuView kefuView;
    private LoginView loginView;
    QBadgeView qBadgeView;  //未读消息数的标记

    private List<Withdraw> data = new ArrayList<>();

    private Timer tmr;
    private Handler handler;
    private Animation alphaAnimationUp;  //淡入淡出的Animation
    private Animation alphaAnimationDown;  //淡入淡出的Animation
    private Animation transupAnimationUp;   // 移动
    private Animation transupAnimationDown;   // 移动
    private AnimationSet animationSetUp;
    private AnimationSet animationSetDown;

    private int positon = 0;
    /**
     * isShow is changed only in onHiddenChanged, so rolling starts once the fragment has gone
     * through a hide/show change and stops while it is hidden.
     */
    private boolean isShow = false;

    /**
     * Returning false lets the Handler's own handleMessage also run after the toast. Only what
     * values 1, 2 and 3 produce a toast. Other values are ignored.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what) {
                case 1:
                    Toast.makeText(mContext, "成功", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(mContext, "失败", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(mContext, "退出", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onReload(final View reloadButton) {
    }

    /**
     * Registers with EventBus before loading data so that login and exit events sent during the
     * first requests are received. Both registrations here are undone in onDestroy.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = getActivity();
        EventBus.getDefault().register(this);
        initView();
        initData();
        addUnreadCountChangeListener(true);

    }

    /**
     * The animation sets must exist before initRollText starts the timer, because the timer's
     * first tick runs at once and may post updateText, which starts animationSetUp.
     */
    private void initView() {
        loadView = new LoadView(mContext);
        kefuView = new KefuView(mContext);
        loginView = new LoginView();
        qBadgeView = new QBadgeView(mContext);   // 显示未读消息数
        qBadgeView.bindTarget(tvMsgCount);

        initAnimation();
        initRollText();
    }

    /**
     * A non-empty stored token counts as logged in. The QQ and withdraw list requests are sent
     * either way. Without a token, the user fields are reset to their logged-out values and the
     * counters are set to "0".
     */
    private void initData() {
        getDataQQ();
        getDataForScro();
        if (AppSpUtils.getUser().getToken().length() > 0) {
            getData();
            getDataTodayAmout();
        } else

        {
            hideUserInfo();
        }
    }

    /**
     * 获取提现排行
     */
    private void getDataForScro() {
        HashMap<String, String> map = new HashMap<>();
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_SCROLL_LIST), Apis.USER_WITHDRAWSCRO, map, this);
    }

    /**
     * The Timer fires every 5000 ms on its own thread. It only posts to the main-thread handler,
     * so the TextView is touched on the UI thread alone. It posts nothing while the list is empty
     * or isShow is false.
     */
    private void initRollText() {
        tmr = new Timer();
        handler = new Handler();
        tmr.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isShow && data != null && data.size() > 0) {
                    handler.post(updateText);
                }
            }
        }, 0, 5000);
    }

    /**
     * Each set is built only once. Each moves the text by the textsize_sixteen dimension in pixels
     * plus 10 px. For example, if the dimension resolves to 48 px, the up set slides the text 58
     * px up, and the down set slides it in from 58 px below. The alpha animations are built but
     * never added to either set.
     */
    private void initAnimation() {
        if (null == animationSetUp) {
            alphaAnimationUp = new AlphaAnimation(1.0f, 0.3f);
            alphaAnimationUp.setDuration(500);   // 渐隐渐现
            transupAnimationUp = new TranslateAnimation(0, 0, 0, -(getResources().getDimension(R.dimen.textsize_sixteen) + 10));
            transupAnimationUp.setDuration(500);  //向上移动
            animationSetUp = new AnimationSet(true);
            animationSetUp.addAnimation(transupAnimationUp);
            animationSetUp.setAnimationListener(this);

        }

        if (null == animationSetDown) {
            alphaAnimationDown = new AlphaAnimation(0.3f, 1.0f);
            alphaAnimationDown.setDuration(500);
            transupAnimationDown = new TranslateAnimation(0, 0, getResources().getDimension(R.dimen.textsize_sixteen) + 10, 0);
            transupAnimationDown.setDuration(500);
            animationSetDown = new AnimationSet(true);
            animationSetDown.addAnimation(transupAnimationDown);
            animationSetDown.setAnimationListener(this); //动画监听
        }
    }

    private void showUserInfo(User user) {
        DisplayImageUtil.displayImageDefault(ivPhoto, user.getAvatar(), R.mipmap.icon_default_man);
        tvName.setText(user.getUser_name());
        tvInvitePerson.setText("邀请人:" + user.getInvitePerson());
        tvTeam.setText(user.getSubordCountForStr());
        tvAmount.setText(user.getCashAmountForStr());
        tvIncomeTotal.setText(user.getTotalCommissionForStr());
        tvTgTotal.setText(user.getPromotionCountForStr());
        tvReview.setText(user.getCertifyStateTitle());
        tvGroupname.setText(StringUtils.formatString(R.string.str_mine_groupname, user.getGroupName()));
        ivRefresh.setVisibility(View.VISIBLE);
        tvBindAlipay.setText(user.getAlipay_account());
        tvBindPhone.setText(user.getMobile());

        // Only the certify state, its title and the group name are copied into the stored user.
        // The other stored fields, such as the token, are kept as they were.
        User user1 = AppSpUtils.getUser();
        user1.setCertifyState(user.getCertifyState());
        user1.setCertifyStateTitle(user.getCertifyStateTitle());
        user1.setGroupName(user.getGroupName());
        AppSpUtils.saveUser(user1);
    }


    private void hideUserInfo() {
        ivPhoto.setImageResource(R.mipmap.icon_default_face);
        tvName.setText("未登录");
        tvInvitePerson.setText("邀请人:");
        // The review label still comes from the stored user even when logged out.
        tvReview.setText(AppSpUtils.getUser().getCertifyStateTitle());
        tvGroupname.setText("会员组：");
        ivRefresh.setVisibility(View.GONE);
        tvBindAlipay.setText("");
        tvBindPhone.setText("");
        setZero(new TextView[]{tvTeam, tvAmount, tvIncomeToday, tvIncomeTotal, tvTgTotal});
    }

    /**
     * getdata
     */
    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_USERINFO), Apis.USER_USERINFO, map, this);
    }

    /**
     * getdata
     */
    public void getDataTodayAmout() {
        HashMap<String, String> map = new HashMap<>();
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_USERTODAYAMOUT), Apis.USER_AMOUT_TODAY, map, this);
    }

    /**
     * get qq
     */
    public void getDataQQ() {
        HashMap<String, String> map = new HashMap<>();
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_QQ), Apis.USER_SERVER_QQ, map, this);
    }

    /**
     * set to zero
     */
    private void setZero(TextView[] textViews) {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setText("0");
        }
    }

    /**
     * Delivered on the main thread, so the views can be updated directly. LOGIN_SUCCESS and
     * USER_EXIT both rerun initData, which picks the logged-in or logged-out branch from the token
     * at that moment. UPDATE_PHONE and UPDATE_ALIPAY expect a non-null object in the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusMain(MessageEvent event) {
        String messgae = event.getMessgae();
        Object object = event.getObject();
        switch (messgae) {
            case "LOGIN_SUCCESS":
                initData();

                break;
            case "USER_EXIT":
                initData();
                break;
            case "UPDATE_USER_INFO":
                getData();
                break;
            case "UPDATE_PHONE":
                tvBindPhone.setText(object.toString());
                break;
            case "UPDATE_ALIPAY":
                tvBindAlipay.setText(object.toString());
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.tv_mine_userreview)
    public void toReview() {
        if (AppSpUtils.isLogin(null, getFragmentManager(), TAG)) {
            startActivity(new Intent(mContext, ReviewActivity.class));

        }
    }

    /**
     * refresh data
     */
    @OnClick(R.id.iv_mine_refresh)
    public void refresh() {
        if (AppSpUtils.isLogin(null, getFragmentManager(), TAG)) {
            loadView.show();
            getDataForScro();
            getDataTodayAmout();
            getData();
            getDataQQ();
        }

    }

    /**
     * 设置
     */
    @OnClick(R.id.iv_mine_setting)
    public void toSetting() {
        startActivity(new Intent(mContext, SettingActivity.class));
    }

    /**
     * 用户中心
     */
    @OnClick({R.id.tv_mine_inviteperson, R.id.iv_mine_ico, R.id.tv_mine_name})
    public void toUserUpdate() {
        if (AppSpUtils.isLogin(null, getFragmentManager(), TAG)) {
            startActivity(new Intent(mContext, UserUpdateActivity.class));
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }

    }

    /**
     * 提现
     */
    @OnClick(R.id.tv_mine_withdraw)
    public void toWithdraw() {
        if (AppSpUtils.isLogin(loginView, getFragmentManager(), TAG)) {
            startActivity(new Intent(mContext, WithdrawActivity.class));
        }

    }

    /**
     * 赚钱小帮手
     */
    @OnClick(R.id.llyt_mine_howmakemoney)
    public void hommakemoney() {
        startActivity(new Intent(mContext, HelperActivity.class));
    }

    /**
     * 绑定手机
     */
    @OnClick(R.id.llyt_mine_bindphone)
    public void bindphone() {
        if (AppSpUtils.isLogin(loginView, getFragmentManager(), TAG)) {
            if (!AppSpUtils.getUser().isBindMobile()) {
                startActivity(new Intent(mContext, BindPhoneActivity.class));
            } else {
                Toast.makeText(mContext, "您已经绑定过手机号了", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 绑定支付宝
     */
    @OnClick(R.id.llyt_mine_wallet)
    public void mywallet() {
        if (AppSpUtils.isLogin(loginView, getFragmentManager(), TAG)) {
            if (!AppSpUtils.getUser().isBindAliPayAccount()) {
                startActivity(new Intent(mContext, BindAlipayActivity.class));
            } else {
                Toast.makeText(mContext, "您已经绑定过支付宝了", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 提现排行
     */
    @OnClick(R.id.llyt_mine_chakan)
    public void withdrawRank() {
        startActivity(new Intent(mContext, WithdrawRankActivity.class));
    }

    /**
     * 客服
     */
    @OnClick(R.id.llyt_mine_kefu)
    public void toKefu() {
        toKefuChat();
    }

    /**
     * qq
     */
    @OnClick(R.id.llyt_mine_QQ)
    public void toQQ() {
        kefuView.show();
    }


    /**
     * qiyu
     */
    private void toKefuChat() {
        ConsultSource source = new ConsultSource("http://www.app.example", "示例应用", null);
        if (Unicorn.isServiceAvailable()) {
            /**
             * 第一个参数: context上下文
             * 第二个参数: title 聊天窗口的title，传null显示公司名称
             * 第三个参数: ConsultSource 咨询来源对象
             */
            Unicorn.openServiceActivity(getActivity(), getResources().getString(R.string.str_mine_kefu_title), source);
        }
    }

    /**
     * A positive count shows the badge with that number. Zero or a negative count hides it.
     */
    private UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            if (count > 0) {
                qBadgeView.hide(false);
                qBadgeView.setBadgeNumber(count);
            } else {
                qBadgeView.hide(true);
            }
        }
    };

    /**
     * init passes true and onDestroy passes false, so the same listener object is added and later
     * removed.
     */
    private void addUnreadCountChangeListener(boolean flag) {
        Unicorn.addUnreadCountChangeListener(listener, flag);
    }

    /**
     * 招募
     */
    @OnClick(R.id.llyt_mine_recruit)
    public void recruit() {
        startActivity(new Intent(mContext, RecruitActivity.class));
    }


    /**
     * 我的团队
     */
    @OnClick({R.id.llyt_mint_myteam, R.id.llyt_mint_myshare, R.id.llyt_mint_myrelease, R.id.llyt_mine_myjilu})
    public void toMyTeam(LinearLayout llyt) {
        if (AppSpUtils.isLogin(loginView, getFragmentManager(), TAG)) {
            Intent intent;
            switch (llyt.getId()) {
                case R.id.llyt_mint_myteam:
                    startActivity(new Intent(mContext, MyTeamActivity.class));
                    break;
                case R.id.llyt_mint_myshare:
                    intent = new Intent(mContext, MyShareActivity.class);
                    intent.putExtra("data", TASK.share);
                    startActivity(intent);
                    break;
                case R.id.llyt_mint_myrelease:
                    intent = new Intent(mContext, MyReleaseActivity.class);
                    intent.putExtra("data", TASK.release);
                    startActivity(intent);
                    break;
                case R.id.llyt_mine_myjilu:
                    startActivity(new Intent(mContext, MyRecordActivity.class));
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * The timer is cancelled so it stops posting roll updates after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        addUnreadCountChangeListener(false);
        if (tmr != null) {
            tmr.cancel();
        }
    }

    /**
     * Every response dismisses the loader. refresh sends four requests, so the loader closes on
     * whichever answers first. The request code picks the branch: 3 user info, 13 service QQ, 16
     * today's income, 18 withdraw scroll list.
     */
    @Override
    public void onSuccess(RequestInfo info, Object result) {
        loadView.dismiss();
        BaseResponse response = (BaseResponse) result;
        //用户信息
        if (info.getRequestCode() == RequestCode.REQUEST_CODE_USERINFO) {
            if (info.getStatusRefresh().equals("REFRESH")) {
                Toast.makeText(mContext, "刷新完成", Toast.LENGTH_SHORT).show();
            }
            User usermine = JsonTools.parseModel(response.getData().get("user").toString(), User.class);
            showUserInfo(usermine);
        }

        // A null QQ is stored as "" so readers of the "QQ" key get an empty string rather than
        // null.
        if (info.getRequestCode() == RequestCode.REQUEST_CODE_QQ) {
            JsonElement serviceQQ = response.getData().get("serviceQQ").getAsJsonObject().get("serviceQQ");
            String qq = serviceQQ == null || serviceQQ.isJsonNull() ? null : serviceQQ.getAsString();
            AppSpUtils.setValue("QQ", qq == null ? "" : qq);
        }

        // "#.##" keeps at most two decimals and drops trailing zeros. For example, 3.0 shows "3",
        // 12.5 shows "12.5", and 0.456 shows "0.46".
        if (info.getRequestCode() == RequestCode.REQUEST_CODE_USERTODAYAMOUT) {
            DecimalFormat format = new DecimalFormat("#.##");
            float todayIncome = response.getData().get("todayIncome").getAsFloat();
            tvIncomeToday.setText(format.format(todayIncome));
        }

        // The list is replaced, and positon is reset to 0 so it cannot index past a shorter new
        // list. An empty list leaves the text unchanged and stops the timer from posting.
        if (info.getRequestCode() == RequestCode.REQUEST_SCROLL_LIST) {
            data = JsonTools.parseJsonArray(response.getData().get("userWithdrawScrollList").toString(), Withdraw.class);
            if (data.size() > 0) {
                positon = 0;
                tvAuto.setText(StringUtils.formatString(R.string.str_booktask_withdraw_rank,
                        data.get(positon).getUserName(), data.get(positon).getAmount()));
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isShow = false;
        } else {
            isShow = true;
        }
    }

    @Override
    public void onFailure(RequestInfo info, Object result) {
        loadView.dismiss();
        BaseResponse response = (BaseResponse) result;
        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo info, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo info, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo info, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    private Runnable updateText = new Runnable() {
        public void run() {
            tvAuto.startAnimation(animationSetUp);
        }
    };

    /**
     * 滚动文字动画
     *
     * @param animation
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // a refresh may have emptied the list while the text was rolling; the text then stays
        if (data.isEmpty()) {
            return;
        }
        if (animation == animationSetDown) {
            tvAuto.setText(StringUtils.formatString(R.string.str_booktask_withdraw_rank,
                    data.get(positon).getUserName(), data.get(positon).getAmount()));
        } else {
            positon = (positon + 1) < data.size() ? (positon + 1) : 0;
            tvAuto.setText(StringUtils.formatString(R.string.str_booktask_withdraw_rank,
                    data.get(positon).getUserName(), data.get(positon).getAmount()));
            tvAuto.startAnimation(animationSetDown);
        }
    }
}
