/*
 * Supplies the image viewer with a white text index. createView builds the label and
 * handleItemChanged rewrites it on each page change, so createView must run first.
 */
package com.tg.netprofit.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import indi.liyi.viewer.IndexUI;

/**
 * 图片预览的索引, 显示为 "2/5"; top 为 true 时在顶部, 否则在底部
 */
public class LableIndexUI extends IndexUI {
    private boolean top;
    private TextView tvIndex;

    public LableIndexUI(boolean top) {
        this.top = top;
    }

    @Override
    public View createView(Context context) {
        tvIndex = new TextView(context);
        tvIndex.setTextColor(Color.WHITE);
        // top only selects the vertical gravity; the text is always centred horizontally.
        tvIndex.setGravity(Gravity.CENTER_HORIZONTAL | (top ? Gravity.TOP : Gravity.BOTTOM));
        tvIndex.setPadding(0, 40, 0, 40);
        return tvIndex;
    }

    @Override
    public void handleItemChanged(int position, int total) {
        // The position is zero-based, so the third of five pictures reads 3/5.
        tvIndex.setText((position + 1) + "/" + total);
    }
}
