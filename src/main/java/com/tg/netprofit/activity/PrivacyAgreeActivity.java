/*
 * Fills the WebViewActivity page with the service and privacy agreement: the title is set and
 * USER_PRIVATE_AGREE is requested, with this activity as callback so WebViewActivity's handlers
 * receive the answer.
 */
package com.tg.netprofit.activity;

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.RequestInfo;
import com.tg.netprofit.http.HttpHelper;

import java.util.HashMap;

/**
 * 服务和隐私协议: 内容来自接口, 由 WebViewActivity 显示
 */
public class PrivacyAgreeActivity extends WebViewActivity {

    @Override
    public void getData() {
        tvTitle.setText("服务和隐私协议");
        HttpHelper.getInstance(this).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT), Apis.USER_PRIVATE_AGREE, new HashMap<String, String>(), this);
    }
}
