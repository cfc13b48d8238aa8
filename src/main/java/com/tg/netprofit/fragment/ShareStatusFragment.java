/*
 * Paged two-column grid of the user's own tasks for one TYPE and STATUS. init builds the grid and
 * adapter and asks for page one. Pull-to-refresh and reload reset the Page and fetch page one
 * again, while load-more asks for the page after the last one received. HttpHelper routes each
 * reply back to the callbacks here: success stores the returned Page and hands the parsed MyTask
 * list to BaseFragment.refreshInit, and errors or timeouts switch the LoadSir layer to an error or
 * timeout page. Tapping a task opens its detail screen, and the list reloads when that screen
 * returns result 1.
 */
package com.tg.netprofit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tg.netprofit.R;
import com.tg.netprofit.activity.TaskDetailActivity;
import com.tg.netprofit.adapter.BaseAdapter.BaseRecyleAdapter;
import com.tg.netprofit.adapter.TaskListAdapter;
import com.tg.netprofit.customview.callback.ErrorCallback;
import com.tg.netprofit.customview.callback.TimeoutCallback;
import com.tg.netprofit.domain.STATUS;
import com.tg.netprofit.domain.TYPE;
import com.tg.netprofit.fragment.base.BaseFragment;
import com.tg.netprofit.http.HttpHelper;
import com.tg.netprofit.model.base.BaseResponse;
import com.tg.netprofit.model.bean.MyTask;
import com.tg.netprofit.model.bean.Page;
import com.tg.netprofit.util.json.JsonTools;

import java.util.HashMap;

/**
 * 我的分享: 某种类型某个状态的任务
 */
public class ShareStatusFragment extends BaseFragment implements HttpCallbackListener, OnRefreshListener, OnLoadMoreListener, BaseRecyleAdapter.RecycleClickListener {
    private TYPE type;
    private STATUS status;
    /**
     * Holds the last page received. A fresh Page has pageindex 0, so the first request asks for
     * page 1.
     */
    private Page page = new Page();
    private TaskListAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;

    /** Both are kept in the arguments too, so that a page restored after re-creation has them. */
    public ShareStatusFragment(TYPE type, STATUS status) {
        this.type = type;
        this.status = status;
        Bundle arguments = new Bundle();
        arguments.putSerializable("type", type);
        arguments.putSerializable("status", status);
        setArguments(arguments);
    }

    /**
     * The system uses this no-argument constructor when it re-creates the fragment. type and
     * status then come only from the arguments read in init.
     */
    public ShareStatusFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sharestatus;
    }

    /**
     * Returning 0 makes BaseFragment wrap the layout in LoadSir. That sets loadService before init
     * runs, which is why the views below are looked up through its load layout.
     */
    @Override
    public int isLoading() {
        return 0;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Read back from the arguments on every creation, so both constructors end up with the
        // same values.
        type = (TYPE) getArguments().getSerializable("type");
        status = (STATUS) getArguments().getSerializable("status");
        refreshLayout = loadService.getLoadLayout().findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = loadService.getLoadLayout().findViewById(R.id.recyle_sharestatus);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new TaskListAdapter(getActivity(), type);
        mAdapter.setRecycleClickListener(this);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        getData(RequestInfo.REFRESH);
    }

    /**
     * The refresh tag travels in the RequestInfo, which HttpHelper hands back unchanged to
     * onSuccess, and from there to refreshInit.
     */
    public void getData(String refresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("call_index", type.getType());
        params.put("status", String.valueOf(status.getStatus()));
        // One past the stored page: if the last response had pageindex 3, the next load-more asks
        // for 4.
        params.put("pageIndex", String.valueOf(page.getPageindex() + 1));
        HttpHelper.getInstance(getActivity()).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT, refresh), Apis.MINE_TASK, params, this);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
        intent.putExtra("type", type);
        // The cast assumes the adapter holds the MyTask objects parsed in onSuccess. MyTask is
        // Serializable, so it can travel as an extra.
        intent.putExtra("data", (MyTask) mAdapter.getItemList().get(position));
        startActivityForResult(intent, 1);
    }

    @Override
    public void onLongClick(View view, int position) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 for request 1 triggers a reload from page one. Any other result
        // leaves the list as it is.
        if (requestCode == 1 && resultCode == 1) {
            onReload(null);
        }
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object data) {
        BaseResponse response = (BaseResponse) data;
        // getPage never returns null, so page stays usable for the next pageIndex. A reply without
        // paging data resets it to index 0, and the next request asks for page 1.
        page = response.getPage();
        // Tasks are read from the missionList entry of data and parsed as MyTask; 10 is the page
        // size given to refreshInit.
        refreshInit(requestInfo, response, refreshLayout,
                JsonTools.parseJsonArray(response.getData().get("missionList").toString(), MyTask.class), page, mAdapter, 10);
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object data) {
        // A non-success status from the server shows the same error page as a parse or network
        // failure.
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String msg) {
        // Only a message is shown here. HttpHelper has already cleared the stored user and posted
        // USER_EXIT before this runs.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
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
        // Resetting page first is what makes getData ask for page 1 again.
        page = new Page();
        getData(RequestInfo.REFRESH);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh takes the same path as reload, restarting from page 1.
        onReload(null);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more keeps page, so it requests the page after the last response.
        getData(RequestInfo.LOADMORE);
    }
}
