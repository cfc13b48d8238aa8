/*
 * Shows the withdrawal ranking, one item_withdrawrank row per Withdraw, with its rank, user name
 * and amount in yuan.
 */
package com.tg.netprofit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tg.netprofit.R;
import com.tg.netprofit.adapter.BaseAdapter.MyBaseAdapter;
import com.tg.netprofit.model.bean.Withdraw;

/**
 * 提现排行
 */
public class WithdrawRankAdapter extends MyBaseAdapter<Withdraw> {

    public WithdrawRankAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_withdrawrank;
    }

    /**
     * The rank comes from list order, not from the data: position 0 shows 1, so the list must
     * already be sorted.
     */
    @Override
    protected void bindView(View view, Withdraw item, int position) {
        ((TextView) view.findViewById(R.id.tv_item_rank_index)).setText(String.valueOf(position + 1));
        ((TextView) view.findViewById(R.id.tv_item_rank_name)).setText(item.getUserName());
        ((TextView) view.findViewById(R.id.tv_item_rank_amount)).setText(item.getAmount() + "元");
    }
}
