/*
 * Binds either help entries or tasks through BaseRecyleAdapter, choosing by the TYPE given at
 * construction. help uses item_help and shows only a HelpContentDTO's title; every other type uses
 * item_tasklist and shows a MyTask's image, title and price. Items are plain Objects, so the list
 * must hold the class that matches the type.
 */
package com.tg.netprofit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.netprofit.R;
import com.tg.netprofit.adapter.BaseAdapter.BaseRecyleAdapter;
import com.tg.netprofit.domain.TYPE;
import com.tg.netprofit.model.bean.HelpContentDTO;
import com.tg.netprofit.model.bean.MyTask;
import com.tg.netprofit.util.DisplayImageUtil;

/**
 * 任务列表; 帮助类型只显示标题
 */
public class TaskListAdapter extends BaseRecyleAdapter<Object> {
    private TYPE type;

    public TaskListAdapter(Context context, TYPE type) {
        super(context);
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        // One layout serves every row, since the type is fixed for the adapter's life.
        return type == TYPE.help ? R.layout.item_help : R.layout.item_tasklist;
    }

    @Override
    protected void bindView(View view, Object item, int position) {
        // The cast must match the layout chosen in getLayoutId; an item of the wrong class throws
        // ClassCastException.
        if (type == TYPE.help) {
            ((TextView) view.findViewById(R.id.tv_item_help_title)).setText(((HelpContentDTO) item).getTitle());
            return;
        }
        // Items for non-help types must be MyTask; the price is shown after a yuan sign, so a
        // price of 5 reads ¥5.
        MyTask task = (MyTask) item;
        DisplayImageUtil.displayImage((ImageView) view.findViewById(R.id.iv_item_task_img), task.getImg_url());
        ((TextView) view.findViewById(R.id.tv_item_task_title)).setText(task.getTitle());
        ((TextView) view.findViewById(R.id.tv_item_task_price)).setText("¥" + task.getPrice());
    }
}
