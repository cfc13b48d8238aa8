/*
 * Binds the views of MineFragment's layout to the fragment and wires their clicks, following
 * ButterKnife's Unbinder contract. The constructor looks up each view by id in the given root
 * view. It writes the views the fragment declares as fields straight into those fields. It
 * attaches a debounced click listener to each clickable view, which forwards the tap to a fragment
 * method. Clickable views are also kept in this class's own fields so that unbind can later detach
 * every listener. unbind is meant to run once, after the constructor; a second call throws.
 */
package com.tg.netprofit.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.netprofit.R;
import com.tg.netprofit.customview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; a null here is how a repeated unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * This field and the View fields below each hold one view that got a click listener, so unbind
   * can clear every listener. Views bound without a listener are never stored in this class.
   */
  private View ivMineIco;

  private View tvMineName;

  private View tvMineInviteperson;

  private View ivMineRefresh;

  private View llytMineRecruit;

  private View llytMineChakan;

  private View tvMineUserreview;

  private View ivMineSetting;

  private View tvMineWithdraw;

  private View llytMineHowmakemoney;

  private View llytMineBindphone;

  private View llytMineWallet;

  private View llytMineKefu;

  private View llytMineQQ;

  private View llytMintMyteam;

  private View llytMintMyshare;

  private View llytMintMyrelease;

  private View llytMineMyjilu;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying this description if the layout
    // lacks the id, so a missing view fails at bind time instead of on first use.
    view = Utils.findRequiredView(source, R.id.iv_mine_ico, "field 'ivPhoto' and method 'toUserUpdate'");
    // castView checks the found view against CircleImageView and names the field if the type does
    // not match. The same View object then serves both as the fragment field and as the listener
    // host.
    target.ivPhoto = Utils.castView(view, R.id.iv_mine_ico, "field 'ivPhoto'", CircleImageView.class);
    ivMineIco = view;
    // The anonymous listener captures target, so it keeps the fragment reachable until unbind
    // removes it. DebouncingOnClickListener ignores a click that arrives before its posted
    // re-enable has run, so a fast double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserUpdate();
      }
    });
    // The avatar, the name and the invite line all call toUserUpdate, so a tap on any of the three
    // leads to the same action.
    view = Utils.findRequiredView(source, R.id.tv_mine_name, "field 'tvName' and method 'toUserUpdate'");
    target.tvName = Utils.castView(view, R.id.tv_mine_name, "field 'tvName'", TextView.class);
    tvMineName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_inviteperson, "field 'tvInvitePerson' and method 'toUserUpdate'");
    target.tvInvitePerson = Utils.castView(view, R.id.tv_mine_inviteperson, "field 'tvInvitePerson'", TextView.class);
    tvMineInviteperson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserUpdate();
      }
    });
    // Display-only views: each is looked up and cast in one call, gets no listener and has no
    // entry in this class's fields.
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_mine_team, "field 'tvTeam'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_amount, "field 'tvAmount'", TextView.class);
    target.tvTaskFreeze = Utils.findRequiredViewAsType(source, R.id.tv_mine_taskfreeze, "field 'tvTaskFreeze'", TextView.class);
    target.tvTgFreeze = Utils.findRequiredViewAsType(source, R.id.tv_mine_tgfreeze, "field 'tvTgFreeze'", TextView.class);
    target.tvIncomeToday = Utils.findRequiredViewAsType(source, R.id.tv_mine_income_today, "field 'tvIncomeToday'", TextView.class);
    target.tvIncomeTotal = Utils.findRequiredViewAsType(source, R.id.tv_mine_income_total, "field 'tvIncomeTotal'", TextView.class);
    target.tvTgTotal = Utils.findRequiredViewAsType(source, R.id.tv_mine_tg_total, "field 'tvTgTotal'", TextView.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_mine_review, "field 'tvReview'", TextView.class);
    target.tvGroupname = Utils.findRequiredViewAsType(source, R.id.tv_mine_groupname, "field 'tvGroupname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_mine_refresh, "field 'ivRefresh' and method 'refresh'");
    target.ivRefresh = Utils.castView(view, R.id.iv_mine_refresh, "field 'ivRefresh'", ImageView.class);
    ivMineRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_recruit, "field 'llytRecruit' and method 'recruit'");
    target.llytRecruit = Utils.castView(view, R.id.llyt_mine_recruit, "field 'llytRecruit'", LinearLayout.class);
    llytMineRecruit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recruit();
      }
    });
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_message_count, "field 'tvMsgCount'", TextView.class);
    target.tvBindAlipay = Utils.findRequiredViewAsType(source, R.id.tv_mine_bindalipay, "field 'tvBindAlipay'", TextView.class);
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_mine_bindphone, "field 'tvBindPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_mine_chakan, "field 'llytChakan' and method 'withdrawRank'");
    target.llytChakan = Utils.castView(view, R.id.llyt_mine_chakan, "field 'llytChakan'", LinearLayout.class);
    llytMineChakan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawRank();
      }
    });
    target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tv_autotext, "field 'tvAuto'", TextView.class);
    // From here on, the views have a click method but no fragment field, so only the local
    // reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_mine_userreview, "method 'toReview'");
    tvMineUserreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReview();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_setting, "method 'toSetting'");
    ivMineSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_withdraw, "method 'toWithdraw'");
    tvMineWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWithdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_howmakemoney, "method 'hommakemoney'");
    llytMineHowmakemoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hommakemoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_bindphone, "method 'bindphone'");
    llytMineBindphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindphone();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_wallet, "method 'mywallet'");
    llytMineWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mywallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_kefu, "method 'toKefu'");
    llytMineKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toKefu();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_QQ, "method 'toQQ'");
    llytMineQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toQQ();
      }
    });
    // These four rows share toMyTeam, which, unlike the other handlers, takes the clicked view as
    // its argument.
    view = Utils.findRequiredView(source, R.id.llyt_mint_myteam, "method 'toMyTeam'");
    llytMintMyteam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view p0 to LinearLayout, and fails with a message naming
        // doClick, toMyTeam and the argument position if p0 has another type. This way toMyTeam
        // receives the row that was actually tapped.
        target.toMyTeam(Utils.castParam(p0, "doClick", 0, "toMyTeam", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mint_myshare, "method 'toMyTeam'");
    llytMintMyshare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyTeam(Utils.castParam(p0, "doClick", 0, "toMyTeam", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mint_myrelease, "method 'toMyTeam'");
    llytMintMyrelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyTeam(Utils.castParam(p0, "doClick", 0, "toMyTeam", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_myjilu, "method 'toMyTeam'");
    llytMineMyjilu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyTeam(Utils.castParam(p0, "doClick", 0, "toMyTeam", 0, LinearLayout.class));
      }
    });
  }

  /**
   * CallSuper obliges any override of unbind to call this implementation, or the fields and
   * listeners below stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // The field is copied into a local and cleared first, so a second unbind fails fast instead of
    // clearing state that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor assigned on the fragment, so the fragment stops
    // holding views of a layout that is being discarded.
    target.ivPhoto = null;
    target.tvName = null;
    target.tvInvitePerson = null;
    target.tvTeam = null;
    target.tvAmount = null;
    target.tvTaskFreeze = null;
    target.tvTgFreeze = null;
    target.tvIncomeToday = null;
    target.tvIncomeTotal = null;
    target.tvTgTotal = null;
    target.tvReview = null;
    target.tvGroupname = null;
    target.ivRefresh = null;
    target.llytRecruit = null;
    target.tvMsgCount = null;
    target.tvBindAlipay = null;
    target.tvBindPhone = null;
    target.llytChakan = null;
    target.tvAuto = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep the
    // listener, and through it the fragment, alive.
    ivMineIco.setOnClickListener(null);
    ivMineIco = null;
    tvMineName.setOnClickListener(null);
    tvMineName = null;
    tvMineInviteperson.setOnClickListener(null);
    tvMineInviteperson = null;
    ivMineRefresh.setOnClickListener(null);
    ivMineRefresh = null;
    llytMineRecruit.setOnClickListener(null);
    llytMineRecruit = null;
    llytMineChakan.setOnClickListener(null);
    llytMineChakan = null;
    tvMineUserreview.setOnClickListener(null);
    tvMineUserreview = null;
    ivMineSetting.setOnClickListener(null);
    ivMineSetting = null;
    tvMineWithdraw.setOnClickListener(null);
    tvMineWithdraw = null;
    llytMineHowmakemoney.setOnClickListener(null);
    llytMineHowmakemoney = null;
    llytMineBindphone.setOnClickListener(null);
    llytMineBindphone = null;
    llytMineWallet.setOnClickListener(null);
    llytMineWallet = null;
    llytMineKefu.setOnClickListener(null);
    llytMineKefu = null;
    llytMineQQ.setOnClickListener(null);
    llytMineQQ = null;
    llytMintMyteam.setOnClickListener(null);
    llytMintMyteam = null;
    llytMintMyshare.setOnClickListener(null);
    llytMintMyshare = null;
    llytMintMyrelease.setOnClickListener(null);
    llytMintMyrelease = null;
    llytMineMyjilu.setOnClickListener(null);
    llytMineMyjilu = null;
  }
}
