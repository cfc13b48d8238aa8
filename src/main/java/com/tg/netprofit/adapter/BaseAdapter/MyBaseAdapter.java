/*
 * Base for ListView and GridView adapters. A subclass supplies a row layout id and a bindView that
 * fills one row. getView inflates that layout only when no recycled row is offered, then calls
 * bindView with the item at that position. setItems swaps the whole list and also serves the
 * paging interface.
 */
package com.tg.netprofit.adapter.BaseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView / GridView 适配器基类
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter implements ListDataAdapter {
    protected Context mContext;
    protected List<T> list = new ArrayList<>();

    public MyBaseAdapter(Context context) {
        mContext = context;
    }

    protected abstract int getLayoutId();

    protected abstract void bindView(View view, T item, int position);

    @Override
    public void setItems(List list) {
        // A null list becomes an empty one, so getCount never fails. The given list is stored by
        // reference, so changes the caller makes later appear after the next refresh.
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public List<T> getItemList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so bindView must set every field it shows, or values
        // from an earlier item remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
        }
        bindView(convertView, getItem(position), position);
        return convertView;
    }
}
