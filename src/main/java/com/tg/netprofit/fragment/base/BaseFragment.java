/*
 * Shared base for the app's fragments. onCreateView inflates the subclass's layout, binds its
 * annotated views, optionally wraps the view in a LoadSir state layer and then calls init.
 * onDestroyView releases the bindings. Subclasses pick the wrapper through isLoading() and pass
 * list replies to refreshInit, which forwards them with loadService to RefreshUtils.
 */
package com.tg.netprofit.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bramerel.core.RequestInfo;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.netprofit.adapter.BaseAdapter.ListDataAdapter;
import com.tg.netprofit.model.base.BaseResponse;
import com.tg.netprofit.model.bean.Page;
import com.tg.netprofit.util.RefreshUtils;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * fragment 基类: 绑定布局和控件, isLoading() 返回 0 时用 LoadSir 包住页面
 */
public abstract class BaseFragment extends Fragment implements Callback.OnReloadListener {
    /**
     * Holds the runtime subclass's simple name, not BaseFragment.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Set only when isLoading() returns 0; otherwise it stays null.
     */
    protected LoadService loadService;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    /**
     * 0: 显示加载状态页面; 其他: 不显示
     */
    public int isLoading() {
        return 1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding runs on the raw inflated view before any wrapping, so bound fields point at
        // views inside the layout itself.
        unbinder = ButterKnife.bind(this, view);
        if (isLoading() == 0) {
            loadService = LoadSir.getDefault().register(view, this);
            // The LoadSir layout replaces the inflated view as the fragment's root. That is why
            // subclasses using it look views up through loadService.getLoadLayout().
            view = loadService.getLoadLayout();
        }
        // init runs last, after the bindings and loadService exist, so it may use both.
        init(savedInstanceState);
        return view;
    }

    protected void refreshInit(RequestInfo requestInfo, BaseResponse response, SmartRefreshLayout refreshLayout,
                               List listData, Page page, ListDataAdapter adapter, int pageSize) {
        RefreshUtils.refreshInit(loadService, requestInfo, refreshLayout, listData, adapter, pageSize);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; each view creation stores a new Unbinder.
        unbinder.unbind();
    }
}
