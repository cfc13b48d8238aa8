/*
 * Shows member groups as rows, each inflated from item_group and filled from one Group with its
 * name and remarks.
 */
package com.tg.netprofit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tg.netprofit.R;
import com.tg.netprofit.adapter.BaseAdapter.MyBaseAdapter;
import com.tg.netprofit.model.bean.Group;

/**
 * 会员组列表
 */
public class GroupAdapter extends MyBaseAdapter<Group> {

    public GroupAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_group;
    }

    /**
     * Both texts are set on every bind, so a recycled row never keeps an earlier group's text.
     */
    @Override
    protected void bindView(View view, Group item, int position) {
        ((TextView) view.findViewById(R.id.tv_item_group_name)).setText(item.getGroupName());
        ((TextView) view.findViewById(R.id.tv_item_group_remarks)).setText(item.getRemarks());
    }
}
