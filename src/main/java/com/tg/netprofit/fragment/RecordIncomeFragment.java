/*
 * Shows the records from Apis.RECORD_INCOME in a ListView, one server page at a time, driven by
 * pull-to-refresh and load-more. getData asks for the page after the current one and tags the
 * request REFRESH or LOADMORE. HttpHelper answers through this class's HttpCallbackListener
 * methods. onSuccess parses the rows, keeps the returned page and hands both to the base class's
 * refreshInit. Refresh and reload start over from a new Page, while load-more keeps the current
 * page. initView needs the bound ListView and refresh layout.
 */
package com.tg.netprofit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tg.netprofit.R;
import com.tg.netprofit.adapter.InComeAdapter;
import com.tg.netprofit.customview.callback.ErrorCallback;
import com.tg.netprofit.customview.callback.TimeoutCallback;
import com.tg.netprofit.fragment.base.BaseFragment;
import com.tg.netprofit.http.HttpHelper;
import com.tg.netprofit.model.base.BaseResponse;
import com.tg.netprofit.model.bean.Income;
import com.tg.netprofit.model.bean.Page;
import com.tg.netprofit.util.json.JsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收益记录
 */
public class RecordIncomeFragment extends BaseFragment implements HttpCallbackListener, OnRefreshListener, OnLoadMoreListener {

    private Context mContext;
    private InComeAdapter mAdapter;
    /**
     * Raw list handed to the adapter at setup; each successful reply replaces the reference with
     * that reply's rows.
     */
    private List listData = new ArrayList();
    /**
     * Holds the last page the server returned; its index plus one becomes the next request's
     * pageIndex.
     */
    private Page page = new Page();
    @BindView(R.id.lv_recordincome)
    ListView lvRecordincome;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public RecordIncomeFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recordincome;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = getActivity();
        initView();
        initData();
    }

    private void initView() {
        mAdapter = new InComeAdapter(mContext);
        lvRecordincome.setAdapter(mAdapter);
        mAdapter.setItems(listData);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initData() {
        getData("REFRESH");
    }

    @Override
    public void onReload(View v) {
        page = new Page();
        getData("REFRESH");
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object data) {
        loadService.showSuccess();
        BaseResponse response = (BaseResponse) data;
        // Rows come from the "userAmountLogList" entry of the reply data, which is turned into a
        // string and parsed into Income objects. listData is replaced, not appended to.
        listData = JsonTools.parseJsonArray(response.getData().get("userAmountLogList").toString(), Income.class);
        page = response.getPage();

        // requestInfo still carries the REFRESH or LOADMORE tag set in getData, so refreshInit
        // receives which kind of request this reply answers.
        refreshInit(requestInfo, response, refreshLayout, listData, page, mAdapter, 10);
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object data) {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String data) {
        // Shows the server's message as a toast. Unlike onError and onTimeOut, this does not
        // switch the load service to an error page.
        Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo requestInfo, String data) {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String data) {
        loadService.showCallback(TimeoutCallback.class);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData("LOADMORE");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Replacing page makes the request ask for the index of a fresh Page plus one, instead of
        // the page after the last reply.
        page = new Page();
        getData("REFRESH");
    }

    public void getData(String REQ) {
        Map<String, String> map = new HashMap<>();
        // Example: if the last reply's page had index 2, load-more sends pageIndex "3". This is
        // the only parameter in the map.
        map.put("pageIndex", String.valueOf(page.getPageindex() + 1));
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT, REQ), Apis.RECORD_INCOME, map, this);
    }

    @Override
    public int isLoading() {
        return 0;
    }
}
