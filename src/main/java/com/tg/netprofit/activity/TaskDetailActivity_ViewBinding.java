/*
 * Butter Knife binding for TaskDetailActivity. The constructor finds each view by id and casts it
 * into the matching activity field. Views with handlers get a click or item-click listener that
 * calls the activity method. A missing id or a wrong type throws at once, naming the field. Views
 * that received a listener are also kept in this class's own fields so that unbind can detach
 * them. unbind nulls every activity field, removes those listeners and can run only once.
 */
package com.tg.netprofit.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tg.netprofit.R;
import com.tg.netprofit.customview.CustomGridView;
import indi.liyi.viewer.ImageViewer;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  private TaskDetailActivity target;

  /**
   * Holds the help button only so unbind can remove its listener; the other view fields below
   * serve the same purpose for their own views.
   */
  private View viewTvTaskdetailHelp;

  private View viewCommonHeadLeft;

  private View viewTvTaskdetailCommit;

  private View viewTvTaskdetailShare;

  private View viewTvTaskdetailSaveimg;

  private View viewTvTaskdetailCopyshare;

  private View viewLlytTaskdetailLink;

  private View viewTvTaskdeetailFindvideo;

  private View viewGvTaskdetailPhotofont;

  private View viewGvTaskdetailLookreview;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // Views are looked up under the window's decor view, so the activity's content must already be
    // set, as BaseActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.tv_taskdetail_help, "field 'tvHelp' and method 'help'");
    target.tvHelp = Utils.castView(view, R.id.tv_taskdetail_help, "field 'tvHelp'", TextView.class);
    viewTvTaskdetailHelp = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier one is
    // still being handled in the same frame, so a quick double tap calls help only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    // The back arrow calls the activity's back, which in BaseActivity simply finishes unless the
    // activity overrides it.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'back'");
    target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
    viewCommonHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Fields with no handler are filled with findRequiredViewAsType and get no listener, so unbind
    // only nulls them.
    target.imagePreivew = Utils.findRequiredViewAsType(source, R.id.imagePreivew, "field 'imagePreivew'", ImageViewer.class);
    view = Utils.findRequiredView(source, R.id.gv_taskdetail_photofont, "field 'gvTaskDetail' and method 'onitemClick1'");
    target.gvTaskDetail = Utils.castView(view, R.id.gv_taskdetail_photofont, "field 'gvTaskDetail'", CustomGridView.class);
    viewGvTaskdetailPhotofont = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onitemClick1(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.gv_taskdetail_lookreview, "field 'gvLookReview' and method 'onitemClick2'");
    target.gvLookReview = Utils.castView(view, R.id.gv_taskdetail_lookreview, "field 'gvLookReview'", CustomGridView.class);
    viewGvTaskdetailLookreview = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onitemClick2(p2);
      }
    });
    // Commit, share, save image, copy share, the link row and find video each follow the help
    // pattern: a field, a kept view, and a debounced click calling the method of the same name.
    view = Utils.findRequiredView(source, R.id.tv_taskdetail_commit, "field 'tvCommit' and method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.tv_taskdetail_commit, "field 'tvCommit'", TextView.class);
    viewTvTaskdetailCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // tvShareYu, tvYaoqiu and tvBilling are display-only, so they are bound without handlers.
    target.tvShareYu = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_shareyu, "field 'tvShareYu'", TextView.class);
    target.tvYaoqiu = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_yaoqiu, "field 'tvYaoqiu'", TextView.class);
    target.tvBilling = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_billing_intro, "field 'tvBilling'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_taskdetail_share, "field 'tvShare' and method 'share'");
    target.tvShare = Utils.castView(view, R.id.tv_taskdetail_share, "field 'tvShare'", TextView.class);
    viewTvTaskdetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_taskdetail_saveimg, "field 'tvSaveImg' and method 'saveimg'");
    target.tvSaveImg = Utils.castView(view, R.id.tv_taskdetail_saveimg, "field 'tvSaveImg'", TextView.class);
    viewTvTaskdetailSaveimg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveimg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_taskdetail_copyshare, "field 'tvCopyShare' and method 'copyshare'");
    target.tvCopyShare = Utils.castView(view, R.id.tv_taskdetail_copyshare, "field 'tvCopyShare'", TextView.class);
    viewTvTaskdetailCopyshare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyshare();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_taskdetail_link, "field 'llytLink' and method 'toLinkDetail'");
    target.llytLink = Utils.castView(view, R.id.llyt_taskdetail_link, "field 'llytLink'", LinearLayout.class);
    viewLlytTaskdetailLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLinkDetail();
      }
    });
    target.llytPhotoFont = Utils.findRequiredViewAsType(source, R.id.llyt_taskdetail_photofont, "field 'llytPhotoFont'", LinearLayout.class);
    target.llytLinkContent = Utils.findRequiredViewAsType(source, R.id.llyt_taskdetail_link_content, "field 'llytLinkContent'", LinearLayout.class);
    target.tvTitleLink = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_linktitle, "field 'tvTitleLink'", TextView.class);
    target.tvRemarksLink = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_linkremaks, "field 'tvRemarksLink'", TextView.class);
    target.ivLink = Utils.findRequiredViewAsType(source, R.id.iv_taskdetail_link, "field 'ivLink'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
    target.llytFindVideoInfo = Utils.findRequiredViewAsType(source, R.id.llyt_taskdeetail_findvideo, "field 'llytFindVideoInfo'", LinearLayout.class);
    target.tvFindVideoInfo = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_checkinfo, "field 'tvFindVideoInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_taskdeetail_findvideo, "field 'tvFindVideo' and method 'findvideo'");
    target.tvFindVideo = Utils.castView(view, R.id.tv_taskdeetail_findvideo, "field 'tvFindVideo'", TextView.class);
    viewTvTaskdeetailFindvideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findvideo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailActivity target = this.target;
    // Calling unbind twice throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so reading one after unbind
    // gives null.
    target.tvHelp = null;
    target.rlytBack = null;
    target.imagePreivew = null;
    target.gvTaskDetail = null;
    target.gvLookReview = null;
    target.tvCommit = null;
    target.tvShareYu = null;
    target.tvYaoqiu = null;
    target.tvBilling = null;
    target.tvShare = null;
    target.tvSaveImg = null;
    target.tvCopyShare = null;
    target.llytLink = null;
    target.llytPhotoFont = null;
    target.llytLinkContent = null;
    target.tvTitleLink = null;
    target.tvRemarksLink = null;
    target.ivLink = null;
    target.tv_title = null;
    target.llytFindVideoInfo = null;
    target.tvFindVideoInfo = null;
    target.tvFindVideo = null;

    // Each listener is removed before its kept view is dropped, so the views no longer hold the
    // anonymous listeners, which capture target.
    viewTvTaskdetailHelp.setOnClickListener(null);
    viewTvTaskdetailHelp = null;
    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
    viewTvTaskdetailCommit.setOnClickListener(null);
    viewTvTaskdetailCommit = null;
    viewTvTaskdetailShare.setOnClickListener(null);
    viewTvTaskdetailShare = null;
    viewTvTaskdetailSaveimg.setOnClickListener(null);
    viewTvTaskdetailSaveimg = null;
    viewTvTaskdetailCopyshare.setOnClickListener(null);
    viewTvTaskdetailCopyshare = null;
    viewLlytTaskdetailLink.setOnClickListener(null);
    viewLlytTaskdetailLink = null;
    viewTvTaskdeetailFindvideo.setOnClickListener(null);
    viewTvTaskdeetailFindvideo = null;
    ((AdapterView<?>) viewGvTaskdetailPhotofont).setOnItemClickListener(null);
    viewGvTaskdetailPhotofont = null;
    ((AdapterView<?>) viewGvTaskdetailLookreview).setOnItemClickListener(null);
    viewGvTaskdetailLookreview = null;
  }
}
