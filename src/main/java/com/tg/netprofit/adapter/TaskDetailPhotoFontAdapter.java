/*
 * Shows a task's media as item_photofont cells. The TYPE fixed at construction decides whether
 * each cell loads its image URL or shows a play icon.
 */
package com.tg.netprofit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tg.netprofit.R;
import com.tg.netprofit.adapter.BaseAdapter.MyBaseAdapter;
import com.tg.netprofit.domain.TYPE;
import com.tg.netprofit.model.bean.ImageUrl;
import com.tg.netprofit.util.DisplayImageUtil;

/**
 * 任务的图片或视频
 */
public class TaskDetailPhotoFontAdapter extends MyBaseAdapter<ImageUrl> {
    /**
     * Set once in the constructor; it applies to every cell.
     */
    private TYPE type;

    public TaskDetailPhotoFontAdapter(Context context, TYPE type) {
        super(context);
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_photofont;
    }

    @Override
    protected void bindView(View view, ImageUrl item, int position) {
        ImageView imageView = view.findViewById(R.id.iv_item_photofont);
        // For video tasks every cell shows the fixed play icon and the item's URL is not loaded;
        // any other type, including null, loads getImage_url.
        if (type == TYPE.video) {
            imageView.setImageResource(R.mipmap.icon_video_play);
        } else {
            DisplayImageUtil.displayImage(imageView, item.getImage_url());
        }
    }
}
