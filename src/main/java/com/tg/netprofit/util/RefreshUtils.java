package com.tg.netprofit.util;

import com.bramerel.core.RequestInfo;
import com.kingja.loadsir.core.LoadService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.netprofit.adapter.BaseAdapter.ListDataAdapter;
import com.tg.netprofit.customview.callback.EmptyCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表的刷新和加载更多, BaseActivity 和 BaseFragment 共用
 */
public class RefreshUtils {

    /**
     * REFRESH 替换列表, LOADMORE 追加; 少于 pageSize 条说明没有更多了; 第一页为空显示空页面
     */
    public static void refreshInit(LoadService loadService, RequestInfo requestInfo, SmartRefreshLayout refreshLayout,
                                   List listData, ListDataAdapter adapter, int pageSize) {
        if (RequestInfo.LOADMORE.equals(requestInfo.getStatusRefresh())) {
            List all = new ArrayList(adapter.getItemList());
            all.addAll(listData);
            adapter.setItems(all);
            refreshLayout.finishLoadMore();
        } else {
            adapter.setItems(listData);
            refreshLayout.finishRefresh();
            // a first page also ends a load-more that failed before it (the error page's retry)
            refreshLayout.finishLoadMore();
        }
        refreshLayout.setNoMoreData(listData.size() < pageSize);
        if (loadService != null) {
            if (adapter.getItemList().isEmpty()) {
                loadService.showCallback(EmptyCallback.class);
            } else {
                loadService.showSuccess();
            }
        }
    }
}
