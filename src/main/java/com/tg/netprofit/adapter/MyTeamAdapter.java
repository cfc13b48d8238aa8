/*
 * Lists team members, one item_myteam row per User, showing the user name and mobile number.
 */
package com.tg.netprofit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tg.netprofit.R;
import com.tg.netprofit.adapter.BaseAdapter.MyBaseAdapter;
import com.tg.netprofit.model.bean.User;

/**
 * 我的团队成员
 */
public class MyTeamAdapter extends MyBaseAdapter<User> {

    public MyTeamAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_myteam;
    }

    /**
     * Both fields are set on every bind, so reused rows never show a previous member's data.
     */
    @Override
    protected void bindView(View view, User item, int position) {
        ((TextView) view.findViewById(R.id.tv_item_myteam_name)).setText(item.getUser_name());
        ((TextView) view.findViewById(R.id.tv_item_myteam_mobile)).setText(item.getMobile());
    }
}
