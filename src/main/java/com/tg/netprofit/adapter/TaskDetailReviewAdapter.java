/*
 * Shows review images where each item's image source is either an Integer resource id, used as the
 * trailing add tile, or anything else, loaded as an image address through DisplayImageUtil. In
 * edit mode setItems appends one add tile, and each picture gets a delete button that posts a
 * REMOVE_IMG event with its position. The actual removal is left to an EventBus subscriber.
 */
package com.tg.netprofit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tg.netprofit.R;
import com.tg.netprofit.adapter.BaseAdapter.MyBaseAdapter;
import com.tg.netprofit.common.MessageEvent;
import com.tg.netprofit.util.DisplayImageUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import indi.liyi.viewer.ViewData;

/**
 * 任务审核图片; 编辑状态下末尾加一个 "+" 用于上传, 每张图片可删除
 */
public class TaskDetailReviewAdapter extends MyBaseAdapter<ViewData> {
    /**
     * False until setEdit is called; it is read both in setItems and in bindView.
     */
    private boolean edit;

    public TaskDetailReviewAdapter(Context context) {
        super(context);
    }

    /**
     * Does not refresh by itself; call it before setItems so the add tile is appended and the
     * delete buttons show.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    @Override
    public void setItems(List list) {
        // Appends an add tile only while editing and when the last item is not already a
        // resource-id tile, so repeated calls with the same list add at most one; for an empty
        // list the tile becomes the only item. The tile is added to the caller's list itself, so
        // the list must be non-null and modifiable.
        if (edit && (list.isEmpty() || !(((ViewData) list.get(list.size() - 1)).getImageSrc() instanceof Integer))) {
            ViewData add = new ViewData();
            add.setImageSrc(R.mipmap.icon_add_img);
            list.add(add);
        }
        super.setItems(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_review_img;
    }

    @Override
    protected void bindView(View view, ViewData item, final int position) {
        ImageView imageView = view.findViewById(R.id.iv_item_review_img);
        View delete = view.findViewById(R.id.iv_item_review_delete);
        // A resource-id item is the add tile: it shows that resource and never a delete button.
        if (item.getImageSrc() instanceof Integer) {
            imageView.setImageResource((Integer) item.getImageSrc());
            delete.setVisibility(View.GONE);
            return;
        }
        DisplayImageUtil.displayImage(imageView, String.valueOf(item.getImageSrc()));
        delete.setVisibility(edit ? View.VISIBLE : View.GONE);
        // The position is captured at bind time, so the event carries this item's index in the
        // current list, which also holds the add tile at its end.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent("REMOVE_IMG", position));
            }
        });
    }
}
