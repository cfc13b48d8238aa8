/*
 * Butter Knife binding for MyShareActivity. The constructor fills the tab bar and content frame
 * fields from the view tree and throws if either id is missing or of the wrong type; unbind clears
 * both fields again.
 */
package com.tg.netprofit.activity;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.flyco.tablayout.CommonTabLayout;
import com.tg.netprofit.R;

public class MyShareActivity_ViewBinding implements Unbinder {
  private MyShareActivity target;

  @UiThread
  public MyShareActivity_ViewBinding(MyShareActivity target) {
    // The one-argument form looks views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
    this.target = target;

    target.tab_menu_share = Utils.findRequiredViewAsType(source, R.id.tab_menu_share, "field 'tab_menu_share'", CommonTabLayout.class);
    target.ftlt_info_share = Utils.findRequiredViewAsType(source, R.id.ftlt_info_share, "field 'ftlt_info_share'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShareActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_menu_share = null;
    target.ftlt_info_share = null;
  }
}
