/*
 * Base RecyclerView adapter over a list of T. Subclasses supply the item layout and fill each item
 * view in bindView, and the adapter wires item clicks and long presses to an optional
 * RecycleClickListener. setItems replaces the whole list and redraws every item.
 */
package com.tg.netprofit.adapter.BaseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类, 点击和长按回调 RecycleClickListener
 */
public abstract class BaseRecyleAdapter<T> extends RecyclerView.Adapter<BaseRecyleAdapter.ViewHolder> implements ListDataAdapter {
    protected Context mContext;
    /**
     * Starts empty and is never null, because setItems turns null into a new empty list.
     */
    protected List<T> list = new ArrayList<>();
    private RecycleClickListener recycleClickListener;

    public interface RecycleClickListener {
        void onItemClick(View view, int position);

        void onLongClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public BaseRecyleAdapter(Context context) {
        mContext = context;
    }

    protected abstract int getLayoutId();

    protected abstract void bindView(View view, T item, int position);

    public void setRecycleClickListener(RecycleClickListener recycleClickListener) {
        this.recycleClickListener = recycleClickListener;
    }

    @Override
    public void setItems(List list) {
        // The given list is kept rather than copied, so later changes the caller makes to it show
        // up after the next notify.
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public List<T> getItemList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent to get layout params but not attached, since RecyclerView
        // attaches the view itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Listeners are set again on every bind, because a reused view may now stand for a
        // different position.
        bindView(holder.itemView, list.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recycleClickListener != null) {
                    // getAdapterPosition is read at click time, so moves since binding are taken
                    // into account; it can be NO_POSITION (-1) while the item is being removed.
                    recycleClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (recycleClickListener != null) {
                    recycleClickListener.onLongClick(v, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so no normal click follows it, even when
                // no listener is set.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
