/*
 * Binds the views of BindAlipayActivity's layout into its fields and routes clicks on the back,
 * upload, help and commit views to the matching activity methods. The constructor looks each view
 * up by id under a root view and keeps the clickable ones, so unbind can detach their listeners
 * and null every field it set.
 */
package com.tg.netprofit.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.netprofit.R;

public class BindAlipayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as released.
   */
  private BindAlipayActivity target;

  private View headLeftView;
  private View updateImageView;
  private View helpView;
  private View commitView;

  @UiThread
  public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipayActivity_ViewBinding(final BindAlipayActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has the wrong type; the quoted text names the
    // field or method in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
    // The back view is both stored in rlytBack and given a click listener, so it is fetched once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'back'");
    target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
    headLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another, so a quick double
    // tap on commit starts a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.probar_bindalipay_updateimage, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_bindalipay_updateimage, "field 'tvUpdate' and method 'updateImage'");
    target.tvUpdate = Utils.castView(view, R.id.tv_bindalipay_updateimage, "field 'tvUpdate'", TextView.class);
    updateImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateImage();
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_bindalipay_username, "field 'etUsername'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_bindalipay_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bindalipay_help, "method 'help'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bindalipay_commit, "method 'commit'");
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
    BindAlipayActivity target = this.target;
    // A second unbind throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rlytBack = null;
    target.progressBar = null;
    target.tvUpdate = null;
    target.etUsername = null;
    target.etAccount = null;

    // Listeners are removed before the references are dropped, so a late click cannot call into
    // the released activity.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    updateImageView.setOnClickListener(null);
    updateImageView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
