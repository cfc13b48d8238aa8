/*
 * Shows a bottom-anchored dialog of share targets for an image supplied through setImage. The link
 * entry is hidden. The chat and moments entries dismiss the dialog, then share the image through a
 * umeng ShareAction built on the caller's activity and listener. Any entry first passes the
 * fast-click filter. setImage has to be called before a share entry is tapped, or that share is
 * skipped.
 */
package com.tg.netprofit.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tg.netprofit.R;
import com.tg.netprofit.util.fastclick.NoDoubleClickUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareWechatView extends Dialog implements View.OnClickListener {
    LinearLayout llytWechat, llytFriend, llytQr;
    private Context mContext;
    private Activity activity;
    private UMShareListener shareListener;
    private UMImage image;

    public ShareWechatView(@NonNull Context context, Activity activity, UMShareListener shareListener) {
        super(context);
        this.mContext = context;
        this.activity = activity;
        this.shareListener = shareListener;
        init(context);
    }

    private void init(Context mContext) {
        View view = getLayoutInflater().inflate(R.layout.view_share_wx, null);
        // The layout's link option is removed from view, so only the remaining entries can be
        // tapped.
        view.findViewById(R.id.llyt_share_link).setVisibility(View.GONE);
        llytWechat = view.findViewById(R.id.llyt_share_wechat);
        llytFriend = view.findViewById(R.id.llyt_share_friend);
        llytQr = view.findViewById(R.id.llyt_share_qr);
        llytQr.setOnClickListener(this);
        llytFriend.setOnClickListener(this);
        llytWechat.setOnClickListener(this);
        setContentView(view);
        // Full width, content height, shown with the dialogWindowAnim style and pinned to the
        // screen bottom like a sheet.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void show() {
        super.show();

    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public void onClick(View v) {
        // 过滤快速重复点击
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // Each share branch dismisses the dialog before sharing, so it is gone when the share
            // UI opens.
            switch (v.getId()) {
                case R.id.llyt_share_wechat:
                    dismiss();
                    sharWx();
                    break;
                case R.id.llyt_share_friend:
                    dismiss();
                    sharFriend();
                    break;
                case R.id.llyt_share_qr:
                    dismiss();
                    shareQr();
                    break;
                default:
                    break;
            }
        }
    }

    private void shareQr() {
    }


    private void sharWx() {
        // If the image, activity or listener is null, nothing is shared and no callback fires.
        if (image != null && activity != null && shareListener != null) {
            // WEIXIN sends the image to a WeChat chat.
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(shareListener).share();
        }
    }

    private void sharFriend() {
        if (image != null && activity != null && shareListener != null) {
            // WEIXIN_CIRCLE posts the image to WeChat moments, and otherwise matches sharWx.
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(shareListener).share();
        }
    }

    public UMImage getImage() {
        return image;
    }

    public void setImage(UMImage image) {
        this.image = image;
    }
}
