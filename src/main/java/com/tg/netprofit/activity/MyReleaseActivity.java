/*
 * Shows two ReleaseFragment tabs, one for TYPE.photo and one for TYPE.link, in the same layout
 * MyRecordActivity uses. Index i of mTitles, mTabEntities and fragmentList describes one tab, so
 * the photo tab is 0 and the link tab is 1.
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
import com.tg.netprofit.domain.TYPE;
import com.tg.netprofit.fragment.ReleaseFragment;
import com.tg.netprofit.model.bean.MainMenu;

import java.util.ArrayList;

public class MyReleaseActivity extends BaseActivity {
    private TASK task;
    private ArrayList fragmentList = new ArrayList<>();
    private ReleaseFragment fragmentRelesePhoto;//图文文发布
    private ReleaseFragment fragmentReleseLink;//链接发布
    private String[] mTitles = {"图文发布", "链接发布"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @BindView(R.id.tab_menu_task)
    CommonTabLayout tab_menu_task;
    @BindView(R.id.ftlt_info_task)
    FrameLayout ftlt_info_task;
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myrelease;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();
    }

    private void initView() {
        mContext = this;
        // The same fragment class is used twice. The TYPE given to each constructor is what tells
        // the two tabs apart.
        fragmentRelesePhoto = new ReleaseFragment(TYPE.photo);
        fragmentReleseLink = new ReleaseFragment(TYPE.link);

        fragmentList.add(fragmentRelesePhoto);
        fragmentList.add(fragmentReleseLink);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new MainMenu(mTitles[i], 0, 0));
        }
        // Tab i shows fragmentList.get(i) inside R.id.ftlt_info_task, so titles and fragments must
        // be added in the same order.
        tab_menu_task.setTabData(mTabEntities, this, R.id.ftlt_info_task, fragmentList);
    }
}
