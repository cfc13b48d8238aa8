/*
 * Shows a paged withdrawal ranking that grows only through load-more, because pull-to-refresh is
 * switched off. Each request asks for the page after the one stored in page and carries a REFRESH
 * or LOADMORE tag in its RequestInfo. onSuccess parses the withdrawList array, stores the returned
 * page and hands everything to BaseActivity's refreshInit. A failure, error or timeout replaces
 * the refresh layout with a LoadSir error or timeout page, and reloading from that page starts
 * over from a fresh Page.
 */
package com.tg.netprofit.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.core.LoadSir;
import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tg.netprofit.R;
import com.tg.netprofit.activity.base.BaseActivity;
import com.tg.netprofit.adapter.WithdrawRankAdapter;
import com.tg.netprofit.customview.callback.ErrorCallback;
import com.tg.netprofit.customview.callback.TimeoutCallback;
import com.tg.netprofit.http.HttpHelper;
import com.tg.netprofit.model.base.BaseResponse;
import com.tg.netprofit.model.bean.Page;
import com.tg.netprofit.model.bean.Withdraw;
import com.tg.netprofit.util.json.JsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述:提现排行界面
 */
public class WithdrawRankActivity extends BaseActivity implements HttpCallbackListener, com.kingja.loadsir.callback.Callback.OnReloadListener, OnLoadMoreListener, AdapterView.OnItemClickListener {
    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.common_head_right_tv)
    TextView tvRight;
    @BindView(R.id.withdrawrank_listview)
    ListView lvCashout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Context mContext;
    private WithdrawRankAdapter mAdapter;
    private ArrayList listData;
    private Page page = new Page();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawrank;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initLoad();
        initView();
        initDate();
    }

    private void initLoad(){
        // The whole refresh layout is registered, so an error page covers both the list and its
        // load-more footer.
        loadService = LoadSir.getDefault().register(findViewById(R.id.refreshLayout), this);
    }
    private void initView() {
        tvTitle.setText(getString(R.string.title_withdrawrank));
        mAdapter = new WithdrawRankAdapter(mContext);
        lvCashout.setAdapter(mAdapter);
        // Only the load-more gesture stays active; the first page is requested by initDate.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initDate() {
        getData("REFRESH");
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

    public void getData(String refresh) {
        HashMap<String, String> apiPram = new HashMap<>();
        // Asks for one past the stored index: after a reply whose page index is 2, the next
        // load-more requests page 3.
        apiPram.put("pageIndex", String.valueOf(page.getPageindex()+1));
        // The tag travels in RequestInfo so that refreshInit can tell a first load from an
        // appended page.
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT, refresh), Apis.RANK_WITHDRAWLIST, apiPram, this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object data) {
        BaseResponse response = (BaseResponse) data;
        List<Withdraw> withdraws=JsonTools.parseJsonArray(response.getData().getAsJsonArray("withdrawList").toString(),Withdraw.class);
        // Replacing page with the server's copy is what moves the index forward for the next
        // getData.
        page = response.getPage();
        // refreshInit receives the parsed rows, the new page, the adapter and the number 20, along
        // with the request's tag.
        refreshInit(requestInfo,response,refreshLayout,withdraws,page,mAdapter,20);
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object data) {
        // A failed load-more also swaps in the full-screen error page; it does not just stop the
        // footer.
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onError(RequestInfo requestInfo, String msg) {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String msg) {
        loadService.showCallback(TimeoutCallback.class);
    }

    @Override
    public void onReload(View v) {
        // Reload drops the paging state before requesting again, so it fetches from the start with
        // the REFRESH tag.
        page = new Page();
        getData("REFRESH");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData("LOADMORE");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
