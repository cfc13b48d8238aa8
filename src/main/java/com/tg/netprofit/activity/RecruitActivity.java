/*
 * Shows the user's promotion code and lets them share it to WeChat. On open it requests
 * USER_PROMOTION_CODE, and the answer sets the code text and gives the share dialog its image. The
 * dialog has this activity as its share listener, so the UMShareListener methods below report the
 * outcome with toasts.
 */
package com.tg.netprofit.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.RequestInfo;
import com.tg.netprofit.R;
import com.tg.netprofit.activity.base.BaseActivity;
import com.tg.netprofit.customview.dialog.ShareWechatView;
import com.tg.netprofit.http.HttpHelper;
import com.tg.netprofit.http.ToastCallback;
import com.tg.netprofit.model.base.BaseResponse;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;

/**
 * 招募: 显示我的推广码, 分享到微信
 */
public class RecruitActivity extends BaseActivity implements UMShareListener {
    private TextView tvCode;
    private ShareWechatView shareWechatView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.common_head_title)).setText("招募");
        findViewById(R.id.common_head_left).setOnClickListener(v -> back());
        tvCode = findViewById(R.id.tv_recruit_code);
        // Built once in init and reused for every tap; until the request returns, the dialog has
        // no image set.
        shareWechatView = new ShareWechatView(this, this, this);
        findViewById(R.id.tv_recruit_share).setOnClickListener(v -> shareWechatView.show());
        HttpHelper.getInstance(this).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT), Apis.USER_PROMOTION_CODE, new HashMap<String, String>(), new ToastCallback(this) {
            @Override
            public void onSuccess(RequestInfo requestInfo, Object result) {
                BaseResponse response = (BaseResponse) result;
                tvCode.setText(response.getData().get("promotionCode").getAsString());
                // promotionImg is read as a string and wrapped as a UMImage with the activity
                // context for the share.
                shareWechatView.setImage(new UMImage(mContext, response.getData().get("promotionImg").getAsString()));
            }

            @Override
            public void onTokenInvalid(RequestInfo requestInfo, String msg) {
                // On an invalid token the page closes after the toast.
                toast(msg);
                finish();
            }
        });
    }





    /**
     * Start and cancel give no feedback, so both are left empty.
     */
    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable throwable) {
        // The throwable's message is joined into the toast text; a null message shows as "null".
        Toast.makeText(this, "分享失败：" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
    }
}
