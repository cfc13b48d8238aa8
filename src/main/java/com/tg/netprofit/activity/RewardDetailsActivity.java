/*
 * Requests a withdrawal of the amount passed in the "data" intent extra as soon as the screen
 * opens. On success it shows a confirmation tip and the amount followed by 元, and posts
 * "UPDATE_USER_INFO" on EventBus. Failures, errors and timeouts only show a toast, and an invalid
 * token shows a toast and closes the screen.
 */
package com.tg.netprofit.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.netprofit.R;
import com.tg.netprofit.activity.base.BaseActivity;
import com.tg.netprofit.common.MessageEvent;
import com.tg.netprofit.customview.dialog.LoadView;
import com.tg.netprofit.http.HttpHelper;
import com.tg.netprofit.model.base.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RewardDetailsActivity extends BaseActivity implements HttpCallbackListener {
    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.common_head_right_tv)
    TextView tvRight;
    @BindView(R.id.tv_rewarddetail_tip)
    TextView tvTip;
    @BindView(R.id.tv_rewarddetail_money)
    TextView tvMoney;
    @BindView(R.id.tv_rewarddetail_commit)
    TextView tvCommit;

    private Context mContext;
    private LoadView loadView;

    /**
     * Taken as given from the intent and never parsed: it is sent as the "amount" parameter and
     * echoed in tvMoney.
     */
    private String amount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rewarddetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();
        // Read before the request is made, because getDataForAmount puts this value into the
        // parameters.
        amount = getIntent().getStringExtra("data");

        // A screen re-created (e.g. rotated) keeps its shown outcome and sends no second withdrawal.
        if (savedInstanceState == null) {
            getDataForAmount();
        }
    }

    private void initView() {
        loadView = new LoadView(mContext);

        tvTitle.setText("奖励详情");
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }


    @Override
    public void onSuccess(RequestInfo requestInfo, Object o) {
        loadView.dismiss();
        BaseResponse br = (BaseResponse) o;
        // 0 is the only request code here. The tip and amount are shown only on success, and other screens
        // refresh user info through the event.
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_DEFAULT) {
            tvTip.setText("提交成功，资金提现");
            tvMoney.setText(amount + "元");
            Toast.makeText(mContext, br.getMessage(), Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new MessageEvent("UPDATE_USER_INFO"));
        }
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object o) {
        loadView.dismiss();
        BaseResponse br = (BaseResponse) o;
        Toast.makeText(mContext, br.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String s) {
        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onError(RequestInfo requestInfo, String s) {
        loadView.dismiss();
        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String s) {
        loadView.dismiss();
        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends a single parameter, "amount", with the default request code that onSuccess checks for.
     */
    public void getDataForAmount() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("amount", amount);
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT), Apis.USER_WITHDRAW, params, this);
    }
}
