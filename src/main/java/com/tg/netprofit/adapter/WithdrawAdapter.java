/*
 * Shows withdrawal amount options and colours each one against the user's balance. The caller
 * flags one option as selected and passes the balance through setAmount, which redraws. getSelect
 * then reads back the chosen option.
 */
package com.tg.netprofit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tg.netprofit.R;
import com.tg.netprofit.adapter.BaseAdapter.MyBaseAdapter;
import com.tg.netprofit.model.bean.WithdrawLimit;

/**
 * 提现金额选项: 选中蓝色, 余额不够灰色
 */
public class WithdrawAdapter extends MyBaseAdapter<WithdrawLimit> {
    /**
     * The balance compared with each option's money. It is 0 until setAmount is called, so until
     * then every unselected option with money above 0 is treated as over the balance.
     */
    private int amount;

    public WithdrawAdapter(Context context) {
        super(context);
    }

    public void setAmount(int amount) {
        this.amount = amount;
        notifyDataSetChanged();
    }

    /**
     * Returns the first option whose flag is set, or null when none is; this adapter never sets
     * the flag itself.
     */
    public WithdrawLimit getSelect() {
        for (WithdrawLimit limit : list) {
            if (limit.isSelect()) {
                return limit;
            }
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_withdraw;
    }

    @Override
    protected void bindView(View view, WithdrawLimit item, int position) {
        TextView tvMoney = view.findViewById(R.id.tv_item_withdraw_money);
        tvMoney.setText(item.getMoney() + "元");
        // Selection wins over everything else; otherwise an option above the balance gets
        // color_text_gray_qian and the rest get gray. With an amount of 30, an unselected 50
        // option takes color_text_gray_qian and an unselected 20 option takes gray.
        int color = item.isSelect() ? R.color.blue : item.getMoney() > amount ? R.color.color_text_gray_qian : R.color.gray;
        tvMoney.setBackgroundColor(mContext.getResources().getColor(color));
    }
}
