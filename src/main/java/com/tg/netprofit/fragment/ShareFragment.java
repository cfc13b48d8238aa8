/*
 * Hosts one ShareStatusFragment per STATUS value in a ViewPager with matching sliding tabs, and
 * every page is built for this fragment's TYPE. init reads the type back from the arguments before
 * building the pages. The pages therefore get the type whether the fragment came from the typed
 * constructor or was restored.
 */
package com.tg.netprofit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.tg.netprofit.R;
import com.tg.netprofit.adapter.BaseAdapter.FragmentAdapter;
import com.tg.netprofit.domain.STATUS;
import com.tg.netprofit.domain.TYPE;
import com.tg.netprofit.fragment.base.BaseFragment;

import java.util.ArrayList;

/**
 * 分享
 */
public class ShareFragment extends BaseFragment {

	private Context mContext;
	private TYPE type;
	private FragmentAdapter mAdapter;
	private ArrayList<Fragment> mFragments = new ArrayList<>();
	@BindView(R.id.tab_menu_share)
	SlidingTabLayout tab_menu_share;
	@BindView(R.id.vp_share)
	ViewPager vp_share;

	/**
	 * The same type is handed to every status page built in initView. It is kept in the arguments
	 * too, so that a fragment restored after re-creation through the empty constructor has it.
	 */
	public ShareFragment(TYPE type) {
		this.type = type;
		Bundle arguments = new Bundle();
		arguments.putSerializable("type", type);
		setArguments(arguments);
	}

	public ShareFragment() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_share;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		mContext = getActivity();
		type = (TYPE) getArguments().getSerializable("type");
		initView();
		initData();
	}

	private void initView() {
		// A single loop fills both the pages and the titles, so tab i and page i refer to the same
		// STATUS, and the title count equals the page count.
		String[] mTitles = new String[STATUS.values().length];
		for (int i = 0; i < STATUS.values().length; i++) {
			mFragments.add(new ShareStatusFragment(type, STATUS.values()[i]));
			mTitles[i] = STATUS.values()[i].getTitle();
		}
		// The child fragment manager ties the nested pages to this fragment's lifecycle rather
		// than the activity's.
		mAdapter = new FragmentAdapter(getChildFragmentManager());
		mAdapter.setItemList(mFragments);
		vp_share.setAdapter(mAdapter);
		tab_menu_share.setViewPager(vp_share, mTitles);
	}

	private void initData() {

	}

	@Override
	public void onReload(View v) {

	}
}
