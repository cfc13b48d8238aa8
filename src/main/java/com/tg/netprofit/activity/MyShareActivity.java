/*
 * Shows three ShareFragment tabs, for TYPE.photo, TYPE.link and TYPE.video, inside
 * R.id.ftlt_info_share of its own activity_myshare layout. Titles, tab entities and fragments are
 * paired by index from 0 to 2.
 */
package com.tg.netprofit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.tg.netprofit.R;
import com.tg.netprofit.activity.base.BaseActivity;
import com.tg.netprofit.domain.TASK;
import com.tg.netprofit.domain.TYPE;
import com.tg.netprofit.fragment.ShareFragment;
import com.tg.netprofit.model.bean.MainMenu;

import java.util.ArrayList;

public class MyShareActivity extends BaseActivity {
    private TASK task;
    private ArrayList fragmentList = new ArrayList<>();
    private ShareFragment fragmentSharePhoto;
    private ShareFragment fragmentShareLink;
    private ShareFragment fragmentShareVideo;
    /**
     * Three titles for the three fragments added in initView. The counts must agree, because tab i
     * shows fragmentList.get(i).
     */
    private String[] mTitles={"图文分享","链接分享","视频分享"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @BindView(R.id.tab_menu_share)
    CommonTabLayout tab_menu_share;
    @BindView(R.id.ftlt_info_share)
    FrameLayout ftlt_info_share;
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myshare;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext=this;
        initView();
    }

    private void initView() {
        mContext=this;
        // One fragment class serves all three tabs. Only the TYPE passed in differs.
        fragmentSharePhoto=new ShareFragment(TYPE.photo);
        fragmentShareLink=new ShareFragment(TYPE.link);
        fragmentShareVideo=new ShareFragment(TYPE.video);

        fragmentList.add(fragmentSharePhoto);
        fragmentList.add(fragmentShareLink);
        fragmentList.add(fragmentShareVideo);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new MainMenu(mTitles[i],0,0));
        }
        // The tab layout switches fragments inside R.id.ftlt_info_share in the order of
        // fragmentList.
        tab_menu_share.setTabData(mTabEntities,this,R.id.ftlt_info_share,fragmentList);
    }


    /**
     * Only forwards to the superclass, which passes results on to fragments that started the
     * request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
