/*
 * Lists withdrawal records, one item_outlay row per Outlay, showing its amount, state title and
 * add time.
 */
package com.tg.netprofit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tg.netprofit.R;
import com.tg.netprofit.adapter.BaseAdapter.MyBaseAdapter;
import com.tg.netprofit.model.bean.Outlay;

/**
 * 提现记录
 */
public class OutlayAdapter extends MyBaseAdapter<Outlay> {

    public OutlayAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_outlay;
    }

    /**
     * The amount is shown after a minus sign, so an amount of 100 reads -100; the state text comes
     * from getStateTitle.
     */
    @Override
    protected void bindView(View view, Outlay item, int position) {
        ((TextView) view.findViewById(R.id.tv_item_outlay_amount)).setText("-" + item.getAmount());
        ((TextView) view.findViewById(R.id.tv_item_outlay_state)).setText(item.getStateTitle());
        ((TextView) view.findViewById(R.id.tv_item_outlay_time)).setText(item.getAdd_time());
    }
}
