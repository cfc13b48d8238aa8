/*
 * Task hall screen: inflates fragment_home and turns three layout entries into buttons. Each
 * button opens TaskListActivity for one task type, passing that TYPE under the intent key "data".
 */
package com.tg.netprofit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tg.netprofit.R;
import com.tg.netprofit.activity.TaskListActivity;
import com.tg.netprofit.domain.TYPE;
import com.tg.netprofit.fragment.base.BaseFragment;

/**
 * 任务大厅: 每种任务类型一个入口
 */
public class HomeFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    /**
     * The view passed here is the inflated layout itself, not a LoadSir wrapper, because
     * isLoading() keeps BaseFragment's default of 1.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        entry(view, R.id.llyt_home_photo, TYPE.photo);
        entry(view, R.id.llyt_home_link, TYPE.link);
        entry(view, R.id.llyt_home_video, TYPE.video);
    }

    /**
     * The type is final so the anonymous listener can capture it. Each id must exist in
     * fragment_home, or findViewById returns null and the listener call throws.
     */
    private void entry(View root, int id, final TYPE type) {
        root.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TaskListActivity.class);
                intent.putExtra("data", type);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onReload(View v) {
    }
}
