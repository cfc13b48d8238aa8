/*
 * Shows the locally chosen photos as a list or grid of image cells, one per PhotoChoose, laid out
 * from item_imageupdate.
 */
package com.tg.netprofit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tg.netprofit.R;
import com.tg.netprofit.adapter.BaseAdapter.MyBaseAdapter;
import com.tg.netprofit.model.bean.PhotoChoose;
import com.tg.netprofit.util.DisplayImageUtil;

/**
 * 选择的本地图片
 */
public class ImageUpdateAdapter extends MyBaseAdapter<PhotoChoose> {

    public ImageUpdateAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_imageupdate;
    }

    @Override
    protected void bindView(View view, PhotoChoose item, int position) {
        // Passes the photo's path and the cell's ImageView to DisplayImageUtil.
        DisplayImageUtil.displayImage((ImageView) view.findViewById(R.id.iv_item_imageupdate), item.getPath());
    }
}
