package com.tg.netprofit.adapter.BaseAdapter;

import java.util.List;

/**
 * ListView 和 RecyclerView 适配器共同的数据接口, 分页加载用
 */
public interface ListDataAdapter {
    void setItems(List list);

    List getItemList();
}
