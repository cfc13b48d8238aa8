package com.tg.netprofit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.tg.netprofit.R;
import com.tg.netprofit.domain.TYPE;
import com.tg.netprofit.fragment.base.BaseFragment;

/**
 * 发布
 */
public class ReleaseFragment extends BaseFragment {

	private Context mContext;
	private TYPE type;
	@BindView(R.id.lv_release)
	ListView lvRelease;

	/**
	 * type is set here and kept for the fragment's lifetime, in the arguments too, so that a
	 * fragment restored after re-creation through the empty constructor has it.
	 */
	public ReleaseFragment(TYPE type) {
		this.type = type;
		Bundle arguments = new Bundle();
		arguments.putSerializable("type", type);
		setArguments(arguments);
	}

	public ReleaseFragment() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_release;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		mContext = getActivity();
		type = (TYPE) getArguments().getSerializable("type");
		initView();
		initData();
	}

	private void initData() {
	}

	private void initView() {

	}

	/**
	 * A retry from the load-status view does nothing here.
	 */
	@Override
	public void onReload(View v) {

	}
}
