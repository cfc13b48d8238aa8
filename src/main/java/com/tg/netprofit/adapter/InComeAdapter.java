/*
 * Lists income records, one item_income row per Income, showing its remark, its amount and its add
 * time.
 */
package com.tg.netprofit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tg.netprofit.R;
import com.tg.netprofit.adapter.BaseAdapter.MyBaseAdapter;
import com.tg.netprofit.model.bean.Income;

/**
 * 收入记录
 */
public class InComeAdapter extends MyBaseAdapter<Income> {

    public InComeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_income;
    }

    /**
     * The amount is shown after a leading plus, so an amount of 50 reads +50; all three texts are
     * rewritten on each bind.
     */
    @Override
    protected void bindView(View view, Income item, int position) {
        ((TextView) view.findViewById(R.id.tv_item_income_remark)).setText(item.getRemark());
        ((TextView) view.findViewById(R.id.tv_item_income_amount)).setText("+" + item.getAmount());
        ((TextView) view.findViewById(R.id.tv_item_income_time)).setText(item.getAdd_time());
    }
}
