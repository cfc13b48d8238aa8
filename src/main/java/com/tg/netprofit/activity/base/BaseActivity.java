/*
 * Base class for the app's screens. onCreate fixes the setup order: set the layout from
 * getLayoutId, bind Butter Knife fields, register with ActivityManagerUtils, create the permission
 * dialog, and then call the subclass's init; onDestroy undoes these steps. Permission results are
 * handed to EasyPermissions, and refreshInit passes list paging to RefreshUtils.
 */
package com.tg.netprofit.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bramerel.core.RequestInfo;
import com.kingja.loadsir.core.LoadService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.netprofit.adapter.BaseAdapter.ListDataAdapter;
import com.tg.netprofit.customview.dialog.PermissionView;
import com.tg.netprofit.model.base.BaseResponse;
import com.tg.netprofit.model.bean.Page;
import com.tg.netprofit.util.ActivityManagerUtils;
import com.tg.netprofit.util.RefreshUtils;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 所有页面的基类: 绑定布局和控件, 权限申请, 分页刷新
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Simple name of the runtime subclass, for example "SettingActivity" rather than
     * "BaseActivity".
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Not assigned in this class; refreshInit passes whatever a subclass has stored here, possibly
     * null.
     */
    protected LoadService loadService;
    protected PermissionView permissionView;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks views up in it, and binding
        // must come before init so that subclasses see their bound fields.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        ActivityManagerUtils.getInstance().addActivity(this);
        permissionView = new PermissionView(this);
        // init runs last, so it can also read intent extras placed before super.onCreate, as
        // HelperActivity does.
        init(savedInstanceState);
    }

    public void back() {
        finish();
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Static so that it can be called for any activity, not only the current one.
     */
    public static void requestPermission(Activity activity, String rationale, int requestCode, String... perms) {
        EasyPermissions.requestPermissions(activity, rationale, requestCode, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call back to this activity if it implements
        // EasyPermissions' callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    protected void refreshInit(RequestInfo requestInfo, BaseResponse response, SmartRefreshLayout refreshLayout,
                               List listData, Page page, ListDataAdapter adapter, int pageSize) {
        // Delegates to RefreshUtils, passing along this activity's loadService.
        RefreshUtils.refreshInit(loadService, requestInfo, refreshLayout, listData, adapter, pageSize);
    }

    @Override
    protected void onDestroy() {
        // The permission dialog is dismissed while the window still exists; unbind then clears the
        // bound fields, and super.onDestroy runs last.
        if (permissionView.isShowing()) {
            permissionView.dismiss();
        }
        ActivityManagerUtils.getInstance().removeActivity(this);
        unbinder.unbind();
        super.onDestroy();
    }
}
