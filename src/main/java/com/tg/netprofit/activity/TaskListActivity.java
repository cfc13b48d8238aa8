/*
 * Shows a paged list for the TYPE passed in the launching intent under "data". initView picks a
 * layout manager and adapter for that type. getData posts a page request to the help-center API
 * for help and to the child-list API for every other type. Replies arrive on the
 * HttpCallbackListener methods: onSuccess parses the list from the response JSON and passes it,
 * the returned Page and the FRESH_MODE tag carried in RequestInfo to the base class's refreshInit.
 * Refresh, reload and a result of 1 from the detail screen reset page to a new Page before
 * requesting; load-more keeps the current page.
 */
package com.tg.netprofit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.bramerel.api.ApiSDE;
import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tg.netprofit.R;
import com.tg.netprofit.activity.base.BaseActivity;
import com.tg.netprofit.adapter.BaseAdapter.BaseRecyleAdapter;
import com.tg.netprofit.adapter.TaskListAdapter;
import com.tg.netprofit.customview.callback.ErrorCallback;
import com.tg.netprofit.customview.callback.TimeoutCallback;
import com.tg.netprofit.domain.TYPE;
import com.tg.netprofit.http.HttpHelper;
import com.tg.netprofit.model.base.BaseResponse;
import com.tg.netprofit.model.bean.HelpContentDTO;
import com.tg.netprofit.model.bean.MyTask;
import com.tg.netprofit.model.bean.Page;
import com.tg.netprofit.util.json.JsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类型列表
 */

public class TaskListActivity extends BaseActivity implements BaseRecyleAdapter.RecycleClickListener, Callback.OnReloadListener, HttpCallbackListener, OnRefreshListener, OnLoadMoreListener {
    private Context mContext;
    /**
     * Holds only the batch parsed from the latest reply; each success replaces it, and it is
     * handed to refreshInit together with the adapter.
     */
    private List listData = new ArrayList();
    /**
     * The Page the server last returned; getData reads its index to build the next request, and
     * replacing it with a new Page is how a refresh starts over.
     */
    private Page page = new Page();
    private TaskListAdapter mAdapter;

    @BindView(R.id.common_head_title)
    TextView tv_title;
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyle_tasklist)
    RecyclerView recyle_tasklist;

    /**
     * Set from the intent in initView; getData and onItemClick both switch on it, so it must be
     * set before either runs.
     */
    private TYPE type;

    /**
     * initView must run before initData because getData reads type, which initView sets.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initLoad();
        initView();
        initData();
    }

    private void initLoad() {
        // The registered loadService is the base-class field that the callbacks switch between
        // success, error and timeout views; passing this activity makes onReload fire from those
        // views.
        loadService = LoadSir.getDefault().register(findViewById(R.id.refreshLayout), this);
    }

    private void initData() {
        getData("REFRESH");
    }

    private void initView() {
        // A missing "data" extra leaves type null and the next line throws, so every caller must
        // pass a TYPE.
        type = (TYPE) getIntent().getSerializableExtra("data");
        tv_title.setText(type.getTitle());
        // Help items show one per row with dividers; photo, link and video use two columns; any
        // other TYPE value gets no layout manager here.
        switch (type) {
            case help:
                recyle_tasklist.setLayoutManager(new GridLayoutManager(this, 1));
                recyle_tasklist.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                break;
            case photo:
                recyle_tasklist.setLayoutManager(new GridLayoutManager(this, 2));
                break;
            case link:
                recyle_tasklist.setLayoutManager(new GridLayoutManager(this, 2));
                break;
            case video:
                recyle_tasklist.setLayoutManager(new GridLayoutManager(this, 2));
                break;
        }
        mAdapter = new TaskListAdapter(mContext, type);
        mAdapter.setRecycleClickListener(this);
        recyle_tasklist.setAdapter(mAdapter);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * FRESH_MODE is "REFRESH" or "LOADMORE" and travels inside RequestInfo so onSuccess can hand
     * it back to refreshInit. Example: if the last reply set the page index to 3, the request
     * sends pageIndex "4"; call_index comes from type.getType().
     */
    public void getData(String FRESH_MODE) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("call_index", type.getType());
        params.put("pageIndex", String.valueOf(page.getPageindex() + 1));
        if (type == TYPE.help) {
            HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_HELPCENTER, FRESH_MODE), Apis.MINE_HELPER, params, this);
        } else {
            // Request code 2 is what onSuccess matches to parse "missionList" into MyTask items.
            HttpHelper.getInstance(mContext).request(new RequestInfo(2, FRESH_MODE), Apis.HOME_CHICLD_LIST, params, this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tasklist;
    }


    /**
     * Help items open WebViewActivity with a detail URL ending in the item's contentId; other
     * types open TaskDetailActivity with the type and the MyTask item under request code 1, which
     * onActivityResult handles.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (type) {
            case help:
                Intent intent2 = new Intent(mContext, WebViewActivity.class);
                if (ApiSDE.DEV_TYPE == ApiSDE.RELEASE_TYPE) {
                    // The detail page host depends on ApiSDE.DEV_TYPE. In both cases the item's
                    // contentId is appended. The cast holds because help responses are parsed as
                    // HelpContentDTO.
                    // -Dnetprofit.server points it at another server, as in ApiSDE
                    intent2.putExtra("data", System.getProperty("netprofit.server", "http://www.help.example") + "/help/detail/" + ((HelpContentDTO) mAdapter.getItemList().get(position)).getContentId());
                } else {
                    intent2.putExtra("data", "http://192.168.50.140:11233/help/detail/" + ((HelpContentDTO) mAdapter.getItemList().get(position)).getContentId());
                }
                startActivity(intent2);
                break;
            default:
                Intent intent = new Intent(mContext, TaskDetailActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("data", (MyTask) mAdapter.getItemList().get(position));
                startActivityForResult(intent, 1);
                break;
        }

    }

    @Override
    public void onLongClick(View view, int position) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the detail screen triggers a fetch from a fresh Page; any other
        // result leaves the list as it is.
        if (requestCode == 1 && resultCode == 1) {
            page = new Page();
            getData("REFRESH");
        }
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object data) {
        // The success view is shown before parsing, so the list area appears even when the reply
        // holds no items.
        loadService.showSuccess();
        BaseResponse baseResponse = (BaseResponse) data;
        // Help replies are parsed from "helpList" into HelpContentDTO and task replies from
        // "missionList" into MyTask; these element types are what the casts in onItemClick rely
        // on.
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_HELPCENTER) {
            listData = JsonTools.parseJsonArray(baseResponse.getData().get("helpList").toString(), HelpContentDTO.class);
        } if (requestInfo.getRequestCode() == 2) {
            listData = JsonTools.parseJsonArray(baseResponse.getData().get("missionList").toString(), MyTask.class);
        }
        page = baseResponse.getPage();
        refreshInit(requestInfo, baseResponse, refreshLayout, listData, page, mAdapter, 10);
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object data) {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String errMsg) {
        Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onError(RequestInfo requestInfo, String errMsg) {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String timeOutMsg) {
        loadService.showCallback(TimeoutCallback.class);
    }

    @Override
    public void onReload(View v) {
        page = new Page();
        getData("REFRESH");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData("LOADMORE");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = new Page();
        getData("REFRESH");
    }
}
