/*
 * Lists the user's review submissions, one item_review row per Review, with the certificate image,
 * the status title and the add time.
 */
package com.tg.netprofit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ImageView;

import com.tg.netprofit.util.DisplayImageUtil;
import com.tg.netprofit.R;
import com.tg.netprofit.adapter.BaseAdapter.MyBaseAdapter;
import com.tg.netprofit.model.bean.Review;

/**
 * 用户审核记录
 */
public class ReviewAdapter extends MyBaseAdapter<Review> {

    public ReviewAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_review;
    }

    @Override
    protected void bindView(View view, Review item, int position) {
        // The certificate image address goes to DisplayImageUtil for the row's ImageView; status
        // and time texts are rewritten on every bind.
        DisplayImageUtil.displayImage((ImageView) view.findViewById(R.id.iv_item_review), item.getCertify_img());
        ((TextView) view.findViewById(R.id.tv_item_review_status)).setText(item.getStatusTitle());
        ((TextView) view.findViewById(R.id.tv_item_review_time)).setText(item.getAdd_time());
    }
}
