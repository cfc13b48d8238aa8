/*
 * Connects ImageUpdateActivity to its layout. The constructor looks up the title, back layout,
 * image grid and count text by resource id and stores them in the activity's fields. It also hooks
 * the back and commit views to the activity's back() and commit() methods through debounced click
 * listeners. The views that carry listeners are kept in fields so unbind() can detach them.
 * unbind() may run only once, and after it the activity's bound fields are null.
 */
package com.tg.netprofit.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.netprofit.R;

public class ImageUpdateActivity_ViewBinding implements Unbinder {
  private ImageUpdateActivity target;

  private View rlytBackView;

  private View commitView;

  @UiThread
  public ImageUpdateActivity_ViewBinding(ImageUpdateActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageUpdateActivity_ViewBinding(final ImageUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'back'");
    target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
    rlytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.imgGridView = Utils.findRequiredViewAsType(source, R.id.gv_imageupdate, "field 'imgGridView'", GridView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_imageupdate_count, "field 'tvCount'", TextView.class);
    // The commit view gets only a click handler and no activity field, so commitView is the only
    // reference unbind() can use to detach it.
    view = Utils.findRequiredView(source, R.id.tv_imageupdate_commit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rlytBack = null;
    target.imgGridView = null;
    target.tvCount = null;

    rlytBackView.setOnClickListener(null);
    rlytBackView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
