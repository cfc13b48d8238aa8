/*
 * Binds LoginActivity's views and click handlers. The constructor finds each view by id and stores
 * most of them in the activity's annotated fields. Eight views get debounced click listeners that
 * call the matching activity method, such as login(), getCode() or wechatLogin(). Each clickable
 * view is also kept in a private field here so unbind() can remove its listener. unbind() clears
 * the activity fields and listeners and may be called once; a second call throws.
 */
package com.tg.netprofit.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.netprofit.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null here as proof of a repeated
   * call.
   */
  private LoginActivity target;

  private View submitView;

  private View backView;

  private View clearUserView;

  private View clearCodeView;

  private View registerView;

  private View getCodeView;

  private View wechatView;

  private View clauseView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the decor view, so ids anywhere in the activity window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with an error quoting the description string if the id is missing
    // from the layout; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.login_submit, "field 'tvLogin' and method 'login'");
    target.tvLogin = Utils.castView(view, R.id.login_submit, "field 'tvLogin'", TextView.class);
    submitView = view;
    // Clicks that arrive before the debouncing listener re-enables itself on the main thread are
    // ignored, so a quick double tap does not call login() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'back'");
    target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_clear_username, "field 'tv_clearUser' and method 'clearuser'");
    target.tv_clearUser = Utils.castView(view, R.id.login_clear_username, "field 'tv_clearUser'", ImageView.class);
    clearUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearuser();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_clear_code, "field 'tv_clearcode' and method 'clearpass'");
    target.tv_clearcode = Utils.castView(view, R.id.login_clear_code, "field 'tv_clearcode'", ImageView.class);
    clearCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearpass();
      }
    });
    target.etUser = Utils.findRequiredViewAsType(source, R.id.login_et_username, "field 'etUser'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.login_et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_register_textview, "field 'tvRegister' and method 'register'");
    target.tvRegister = Utils.castView(view, R.id.login_register_textview, "field 'tvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    // The listener stays attached during the countdown; LoginActivity's own setClickable(false) is
    // what blocks clicks while seconds are shown.
    view = Utils.findRequiredView(source, R.id.tv_login_time, "field 'tv_login_time' and method 'getCode'");
    target.tv_login_time = Utils.castView(view, R.id.tv_login_time, "field 'tv_login_time'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "field 'iv_login_wechat' and method 'wechatLogin'");
    target.iv_login_wechat = Utils.castView(view, R.id.iv_login_wechat, "field 'iv_login_wechat'", ImageView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLogin();
      }
    });
    target.chk_login_clause = Utils.findRequiredViewAsType(source, R.id.chk_login_clause, "field 'chk_login_clause'", CheckBox.class);
    // The agreement link has a click handler but no activity field, so clauseView is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.tv_login_clause, "method 'tv_login_clause'");
    clauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_login_clause();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Copying target into a local lets the field be nulled at once while the activity's fields are
    // still cleared through the local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields drops the activity's references to the layout, so any later use of
    // them in LoginActivity sees null.
    target.tvLogin = null;
    target.rlytBack = null;
    target.tv_title = null;
    target.tv_clearUser = null;
    target.tv_clearcode = null;
    target.etUser = null;
    target.etCode = null;
    target.tvRegister = null;
    target.tv_login_time = null;
    target.iv_login_wechat = null;
    target.chk_login_clause = null;

    // Each anonymous listener holds the activity, so detaching them stops the views from
    // referencing it; the clause view is reachable only through clauseView.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    clearUserView.setOnClickListener(null);
    clearUserView = null;
    clearCodeView.setOnClickListener(null);
    clearCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    clauseView.setOnClickListener(null);
    clauseView = null;
  }
}
