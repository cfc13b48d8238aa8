/*
 * Shows the user's withdrawable balance and a list of fixed withdrawal amounts, and lets the user
 * pick one they can afford and start a withdrawal. On start it sends the user-info request and the
 * amount-list request together, and onSuccess tells the replies apart by request code to fill the
 * balance footer and the adapter. The footer's commit button sends the user to bind an Alipay
 * account first, or shows the real-name dialog once an amount is selected. A successful
 * REQUEST_REALNAME reply opens RewardDetailsActivity with that amount, and returning from any
 * started activity reloads user info.
 */
package com.tg.netprofit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.core.LoadSir;
import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.netprofit.R;
import com.tg.netprofit.activity.base.BaseActivity;
import com.tg.netprofit.adapter.WithdrawAdapter;
import com.tg.netprofit.customview.callback.ErrorCallback;
import com.tg.netprofit.customview.callback.TimeoutCallback;
import com.tg.netprofit.customview.dialog.LoadView;
import com.tg.netprofit.customview.dialog.RealNameView;
import com.tg.netprofit.http.HttpHelper;
import com.tg.netprofit.model.base.BaseResponse;
import com.tg.netprofit.model.bean.User;
import com.tg.netprofit.model.bean.WithdrawLimit;
import com.tg.netprofit.util.AppSpUtils;
import com.tg.netprofit.util.StringUtils;
import com.tg.netprofit.util.fastclick.NoDoubleClickUtils;
import com.tg.netprofit.util.json.JsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述:提现界面
 */
public class WithdrawActivity extends BaseActivity implements AdapterView.OnItemClickListener, HttpCallbackListener, com.kingja.loadsir.callback.Callback.OnReloadListener ,View.OnClickListener{
    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.common_head_right_tv)
    TextView tvRight;
    @BindView(R.id.withdraw_listview)
    ListView lvWithdraw;

    /**
     * Rebuilt on each limit reply and passed to the adapter; onItemClick indexes it by row
     * position and flips the select flags of its items before notifying the adapter.
     */
    private List<WithdrawLimit> withdrawlimitList;
    private Context mContext;
    private WithdrawAdapter mAdapter;
    private User user;
    //可提现金额
    float amout = 0;
    private View footView;
    TextView tvBalance;
    private LoadView loadView;
    private RealNameView realNameView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initLoad();
        initView();
        initDate();
    }

    private void initLoad() {
        // loadService comes from BaseActivity; registering the list view lets the error and
        // timeout callbacks swap the list's content, and tapping those pages calls onReload.
        loadService = LoadSir.getDefault().register(findViewById(R.id.withdraw_listview), this);
    }

    private void initView() {
        withdrawlimitList = new ArrayList<>();
        loadView = new LoadView(mContext);
        realNameView=new RealNameView(mContext,this);
        tvTitle.setText("提现");
        mAdapter = new WithdrawAdapter(mContext);
        lvWithdraw.setAdapter(mAdapter);
        lvWithdraw.setOnItemClickListener(this);
        // The footer holds the balance text and the commit button, and as a ListView footer row it
        // sits at position withdrawlimitList.size().
        footView = getLayoutInflater().inflate(R.layout.view_foot_withdraw, null);
        tvBalance = (TextView) footView.findViewById(R.id.tv_withdraw_balance);
        footView.findViewById(R.id.tv_withdraw_commit).setOnClickListener(this);
        lvWithdraw.addFooterView(footView);
    }

    private void setData(User user) {
        amout = user.getCashAmount();
        tvBalance.setText(StringUtils.formatString(R.string.str_withdraw_balance, amout));
        // The balance is cast to int for the adapter, which drops the fraction: a balance of 12.75
        // is passed as 12.
        mAdapter.setAmount((int) amout);
    }

    private void initDate() {
        // Both requests use this activity as listener; their replies may arrive in either order
        // because each one is handled under its own request code.
        getDataForuser();
        getDataWithdrawLimit();
    }

    @Override
    @OnClick({R.id.common_head_left})
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on the footer row, whose position equals the list size, are ignored here; the
        // commit button inside it has its own listener.
        if (position>withdrawlimitList.size()-1){
            return;
        }
        // An option is selectable only when the balance covers it: with a balance of 30 and
        // options 10 and 50, tapping 50 changes nothing, while tapping 10 marks it and clears
        // every other flag, so at most one option stays selected.
        if (amout >= withdrawlimitList.get(position).getMoney()) {
            for (int i = 0; i < withdrawlimitList.size(); i++) {
                if (i == position) {
                    withdrawlimitList.get(i).setSelect(true);
                } else {
                    withdrawlimitList.get(i).setSelect(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object data) {
        BaseResponse response = (BaseResponse) data;
        // Dismissed before branching because the loading dialog may be showing for any request,
        // such as the user refresh started in onActivityResult.
        loadView.dismiss();
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_USERINFO) {
            // The user object sits under the "user" key of the data payload and is turned back
            // into JSON text before being parsed into User.
            user = JsonTools.parseModel(response.getData().get("user").toString(), User.class);
            setData(user);
        }
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_WITHDRAWLIMIT) {
            loadService.showSuccess();
            // The limits arrive as one comma-separated string: "10,50,100" becomes three
            // unselected options with money 10, 50 and 100, and each piece must parse as a whole
            // int.
            String str = response.getData().get("withdrawlimit").getAsString();
            String[] withdrawLimit = str.split(",");
            if (withdrawlimitList != null) {
                // Clearing first keeps a reload from appending a second copy of the previous
                // options.
                withdrawlimitList.clear();
            }
            for (int i = 0; i < withdrawLimit.length; i++) {
                WithdrawLimit w = new WithdrawLimit(false, Integer.parseInt(withdrawLimit[i]));
                withdrawlimitList.add(w);
            }
            mAdapter.setItems(withdrawlimitList);
        }
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_REALNAME) {
            Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d(TAG,"可提现");

            // Uses the selection that commit required before it showed the real-name dialog; the
            // chosen option's money string goes to RewardDetailsActivity.
            toRewardDetailsActivity(mAdapter.getSelect().getMoneyStr());
        }
    }

    private void toRewardDetailsActivity(String money) {
        Intent intent=new Intent(mContext,RewardDetailsActivity.class);
        intent.putExtra("data",money);
        // Request code 1; onActivityResult treats it the same as the Alipay binding's code 100.
        startActivityForResult(intent,1);
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object data) {
        // Every failure dismisses the dialog and shows the server message, but only the limit
        // request turns the list into the error page, since the list is the content LoadSir
        // manages.
        BaseResponse response = (BaseResponse) data;
        loadView.dismiss();
        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_WITHDRAWLIMIT) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String msg) {
        loadView.dismiss();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onError(RequestInfo requestInfo, String msg) {
        loadView.dismiss();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_WITHDRAWLIMIT) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String msg) {
        loadView.dismiss();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_WITHDRAWLIMIT) {
            loadService.showCallback(TimeoutCallback.class);
        }
    }

    public void getDataWithdrawLimit() {
        HashMap<String, String> apiPram = new HashMap<>();
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_WITHDRAWLIMIT), Apis.USER_WITHDRAWLIMIT, apiPram, this);
    }

    /**
     * 获取用户数据
     */
    public void getDataForuser() {
        HashMap<String, String> apiPram = new HashMap<>();
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_USERINFO), Apis.USER_USERINFO, apiPram, this);
    }

    @Override
    public void onReload(View v) {
        // Only the limit list is fetched again; the balance comes from the user request, which is
        // not tied to the load page.
        getDataWithdrawLimit();
    }

    @Override
    public void onClick(View v) {
        // 忽略快速重复点击
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()){
            case R.id.tv_withdraw_commit:
                commit();
                break;
            default:
                break;
        }
    }

    private void commit() {
        // The Alipay binding check reads the user from AppSpUtils, not the user field that
        // onSuccess fills; users without a bound account go to BindAlipayActivity with request
        // code 100.
        if (!AppSpUtils.getUser().isBindAliPayAccount()) {
            startActivityForResult(new Intent(this,BindAlipayActivity.class),100);
        } else {
            if(mAdapter.getSelect()!=null){
                //去审核
                realNameView.showRealName();
            }else {
                Toast.makeText(mContext, "请选择提现金额", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code and result code, cancellation included, so the balance is
        // always fetched again, and the loading dialog stays up until one of the callbacks
        // dismisses it.
        loadView.show();
        getDataForuser();
    }
}
