/*
 * Supplies a ViewPager with pages from a replaceable fragment list, where position maps straight
 * to list index; the list starts empty, so the pager shows no pages until setItemList is called.
 */
package com.tg.netprofit.adapter.BaseAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 fragment 适配器
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> itemList = new ArrayList<>();

    public FragmentAdapter(FragmentManager fm) {
        // Only the page on screen reaches the resumed state; neighbouring pages the pager keeps
        // alive stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setItemList(List<Fragment> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public int getCount() {
        return itemList.size();
    }
}
