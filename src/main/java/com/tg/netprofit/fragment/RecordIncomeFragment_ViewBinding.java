/*
 * Connects RecordIncomeFragment's list and refresh-layout fields to views found by id in the
 * inflated root. unbind nulls those fields again and may run only once.
 */
package com.tg.netprofit.fragment;

import android.view.View;
import android.widget.ListView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.netprofit.R;

public class RecordIncomeFragment_ViewBinding implements Unbinder {
  private RecordIncomeFragment target;

  @UiThread
  public RecordIncomeFragment_ViewBinding(final RecordIncomeFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent or the view is not
    // of the requested class.
    target.lvRecordincome = Utils.findRequiredViewAsType(source, R.id.lv_recordincome, "field 'lvRecordincome'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordIncomeFragment target = this.target;
    // A second unbind finds target already null and throws, rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvRecordincome = null;
    target.refreshLayout = null;
  }
}
