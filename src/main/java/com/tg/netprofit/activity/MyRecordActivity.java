/*
 * Shows two tabs holding the income-record and withdrawal-record fragments inside
 * R.id.ftlt_info_task. Titles, tab entities and fragments are paired by index: the income fragment
 * is at 0 and the outlay fragment at 1.
 */
package com.tg.netprofit.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.tg.netprofit.R;
import com.tg.netprofit.activity.base.BaseActivity;
import com.tg.netprofit.domain.TASK;
import com.tg.netprofit.fragment.RecordIncomeFragment;
import com.tg.netprofit.fragment.RecordOutlayFragment;
import com.tg.netprofit.model.bean.MainMenu;

import java.util.ArrayList;

public class MyRecordActivity extends BaseActivity {
    private TASK task;
    private ArrayList fragmentList = new ArrayList<>();
    private RecordIncomeFragment fragmentIncome;
    private RecordOutlayFragment fragmentOutlay;
    private String[] mTitles = {"收入记录", "提现记录"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @BindView(R.id.tab_menu_task)
    CommonTabLayout tab_menu_task;
    @BindView(R.id.ftlt_info_task)
    FrameLayout ftlt_info_task;
    private Context mContext;

    @Override
    protected int getLayoutId() {
        // Shares the activity_myrelease layout, which must therefore contain both tab_menu_task
        // and ftlt_info_task for the binding to succeed.
        return R.layout.activity_myrelease;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();
    }

    private void initView() {
        mContext = this;
        fragmentIncome = new RecordIncomeFragment();
        fragmentOutlay = new RecordOutlayFragment();

        fragmentList.add(fragmentIncome);
        fragmentList.add(fragmentOutlay);
        for (int i = 0; i < mTitles.length; i++) {
            // Zero is passed for both icon ids, so each tab entity carries only its title.
            mTabEntities.add(new MainMenu(mTitles[i], 0, 0));
        }
        // The tab count comes from mTabEntities and the fragment shown from fragmentList at the
        // same index. Adding a title therefore needs a matching fragment.
        tab_menu_task.setTabData(mTabEntities, this, R.id.ftlt_info_task, fragmentList);
    }
}
