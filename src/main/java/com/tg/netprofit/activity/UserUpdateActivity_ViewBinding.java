/*
 * Binds UserUpdateActivity's title, right button, avatar, name field, name text and code text from
 * a root view. It routes clicks through debouncing listeners: the right button to right(), the
 * header's left view to back() and the commit view to commit(). Those three views are kept in
 * fields so unbind() can clear their listeners after nulling the activity's fields. unbind() may
 * run only once.
 */
package com.tg.netprofit.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.netprofit.R;
import com.tg.netprofit.customview.CircleImageView;

public class UserUpdateActivity_ViewBinding implements Unbinder {
  private UserUpdateActivity target;

  /**
   * Kept for unbind: the right button, which is also bound as tvRight.
   */
  private View view2131230796;

  /**
   * Kept for unbind: the header's left view, which has a click handler but no field in the
   * activity.
   */
  private View view2131230795;

  /**
   * Kept for unbind: the view whose click opens the name editor.
   */
  private View view2131231245;

  @UiThread
  public UserUpdateActivity_ViewBinding(UserUpdateActivity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserUpdateActivity_ViewBinding(final UserUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_head_right_tv, "field 'tvRight' and method 'right'");
    target.tvRight = Utils.castView(view, R.id.common_head_right_tv, "field 'tvRight'", TextView.class);
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_userupdate_photo, "field 'ivPhoto'", CircleImageView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_userupdate_username, "field 'etUsername'", EditText.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_userupdate_username, "field 'tvUsername'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_userupdate_code, "field 'tvCode'", TextView.class);
    // The left view is looked up only for its click, since the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.common_head_left, "method 'back'");
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userupdate_commit, "method 'commit'");
    view2131231245 = view;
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
    UserUpdateActivity target = this.target;
    // A second call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.ivPhoto = null;
    target.etUsername = null;
    target.tvUsername = null;
    target.tvCode = null;

    // Removing each listener drops its anonymous listener's reference to the activity.
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
    view2131231245.setOnClickListener(null);
    view2131231245 = null;
  }
}
