/*
 * Binds WithdrawRankActivity's header views, ranking list and refresh layout by id, and sends
 * clicks on the header's left view to back(). unbind clears every bound field and the listener,
 * and it throws if the bindings were already cleared.
 */
package com.tg.netprofit.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.netprofit.R;

public class WithdrawRankActivity_ViewBinding implements Unbinder {
  private WithdrawRankActivity target;

  private View view7f08004b;

  @UiThread
  public WithdrawRankActivity_ViewBinding(WithdrawRankActivity target) {
    // The activity-only constructor looks views up under the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawRankActivity_ViewBinding(final WithdrawRankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message quotes the field and method
    // names given here.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'back'");
    target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
    // Kept so that unbind can detach the click listener later.
    view7f08004b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.common_head_right_tv, "field 'tvRight'", TextView.class);
    target.lvCashout = Utils.findRequiredViewAsType(source, R.id.withdrawrank_listview, "field 'lvCashout'", ListView.class);
    // The refresh layout is required as well, so a layout without it fails at bind time rather
    // than on first use.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.rlyt_left = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lvCashout = null;
    target.refreshLayout = null;

    view7f08004b.setOnClickListener(null);
    view7f08004b = null;
  }
}
