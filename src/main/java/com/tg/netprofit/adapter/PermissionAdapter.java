/*
 * Lists denied permissions with their explanations, one item_permission row per PermissionModel;
 * PermissionView fills it through setItems.
 */
package com.tg.netprofit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tg.netprofit.R;
import com.tg.netprofit.adapter.BaseAdapter.MyBaseAdapter;
import com.tg.netprofit.model.bean.PermissionModel;

/**
 * 被拒绝的权限说明
 */
public class PermissionAdapter extends MyBaseAdapter<PermissionModel> {

    public PermissionAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_permission;
    }

    /**
     * Title and description are both set on each bind, so recycled rows stay consistent.
     */
    @Override
    protected void bindView(View view, PermissionModel item, int position) {
        ((TextView) view.findViewById(R.id.tv_item_permission_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_item_permission_content)).setText(item.getDescription());
    }
}
