/*
 * Shows the app version and a log-out button. The button is visible only when the stored user has
 * a non-empty token. Log-out calls LOGIN_EXIT, and exit then clears the stored user, posts
 * USER_EXIT on EventBus and closes the page; this happens on success and also when the token is
 * already invalid.
 */
package com.tg.netprofit.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.RequestInfo;
import com.tg.netprofit.R;
import com.tg.netprofit.activity.base.BaseActivity;
import com.tg.netprofit.common.MessageEvent;
import com.tg.netprofit.http.HttpHelper;
import com.tg.netprofit.http.ToastCallback;
import com.tg.netprofit.util.AppSpUtils;
import com.tg.netprofit.util.CommonUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 设置: 版本号, 退出登录
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.common_head_title)).setText("设置");
        findViewById(R.id.common_head_left).setOnClickListener(v -> back());
        ((TextView) findViewById(R.id.tv_setting_version)).setText("当前版本 " + CommonUtil.getVersion(this));
        View exit = findViewById(R.id.tv_setting_exit);
        // An empty token counts as logged out, so the button stays hidden.
        exit.setVisibility(AppSpUtils.getUser().getToken().length() > 0 ? View.VISIBLE : View.GONE);
        // Outcomes other than success and an invalid token go to ToastCallback and do not call
        // exit, so the stored user is kept.
        exit.setOnClickListener(v -> HttpHelper.getInstance(this).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT), Apis.LOGIN_EXIT,
                new HashMap<String, String>(), new ToastCallback(this) {
                    @Override
                    public void onSuccess(RequestInfo requestInfo, Object result) {
                        exit();
                    }

                    /**
                     * token 已失效也算退出成功
                     */
                    @Override
                    public void onTokenInvalid(RequestInfo requestInfo, String msg) {
                        exit();
                    }
                }));
    }

    private void exit() {
        // The user is cleared before the event is posted, so it is already gone by the time
        // USER_EXIT is sent.
        AppSpUtils.clearUser();
        EventBus.getDefault().post(new MessageEvent("USER_EXIT"));
        Toast.makeText(this, "已退出登录", Toast.LENGTH_SHORT).show();
        finish();
    }
}
