/*
 * Connects ShareFragment's tab strip and pager fields to views found by id in the inflated root.
 * unbind nulls those fields again and may run only once.
 */
package com.tg.netprofit.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.tg.netprofit.R;

public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  @UiThread
  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent or the view has
    // the wrong class.
    target.tab_menu_share = Utils.findRequiredViewAsType(source, R.id.tab_menu_share, "field 'tab_menu_share'", SlidingTabLayout.class);
    target.vp_share = Utils.findRequiredViewAsType(source, R.id.vp_share, "field 'vp_share'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFragment target = this.target;
    // A second unbind finds target already null and throws, rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_menu_share = null;
    target.vp_share = null;
  }
}
