/*
 * Binds TaskListActivity's header title, back view, list and refresh layout from a root view into
 * the activity's fields, and wires the back view's clicks to back() through a debouncing listener.
 * unbind() reverses this once and throws if called again.
 */
package com.tg.netprofit.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.netprofit.R;

public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131230795;

  @UiThread
  public TaskListActivity_ViewBinding(TaskListActivity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
    // The back view is fetched once and serves both as the rlytBack field and as the click target.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'back'");
    target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.recyle_tasklist = Utils.findRequiredViewAsType(source, R.id.recyle_tasklist, "field 'recyle_tasklist'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListActivity target = this.target;
    // A second call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rlytBack = null;
    target.recyle_tasklist = null;
    target.refreshLayout = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
  }
}
