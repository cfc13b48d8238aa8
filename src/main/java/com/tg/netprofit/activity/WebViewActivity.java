/*
 * Opens the URL passed in the "data" extra in a WebView with JavaScript enabled, under a fixed
 * title. MyWebViewClient keeps every followed link inside the same view and loads the bundled 404
 * page from assets when a load fails. The HttpCallbackListener methods show an HTML string from a
 * reply's "regRulesTxt" field on success. They load the same 404 page on failure, error, timeout
 * or an invalid token.
 */
package com.tg.netprofit.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.netprofit.R;
import com.tg.netprofit.activity.base.BaseActivity;
import com.tg.netprofit.customview.ProgressWebView;
import com.tg.netprofit.model.base.BaseResponse;

public class WebViewActivity extends BaseActivity implements HttpCallbackListener {
    private WebSettings webSettings;
    @BindView(R.id.webview_privacyagree)
    ProgressWebView webView;

    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;

    @BindView(R.id.common_head_title)
    TextView tvTitle;
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacyagree;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();
        getData();
    }

    private void initView() {
        // The caller supplies the URL; TaskListActivity builds it from a help item's contentId.
        String data = getIntent().getStringExtra("data");
        tvTitle.setText("详情");
        // JavaScript is switched on before the client is set and before the first load, so the
        // first page already runs with it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(data);
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    public void getData() {

    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object data) {
        BaseResponse baseResponse = (BaseResponse) data;
        String regRulesTxt = baseResponse.getData().get("regRulesTxt").getAsString();
        if (regRulesTxt != null) {
            // With a null base URL, the HTML string is shown with no base address for relative
            // links to resolve against.
            webView.loadDataWithBaseURL(null, regRulesTxt, "text/html", "utf-8", null);
        } else {
            webView.loadUrl("file:///android_asset/html/404.html");
        }
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object data) {
        webView.loadUrl("file:///android_asset/html/404.html");
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String errMsg) {
        webView.loadUrl("file:///android_asset/html/404.html");
    }

    @Override
    public void onError(RequestInfo requestInfo, String errMsg) {
        webView.loadUrl("file:///android_asset/html/404.html");
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String timeOutMsg) {
        webView.loadUrl("file:///android_asset/html/404.html");
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, "-MyWebViewClient->shouldOverrideUrlLoading()--");
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i(TAG, "-MyWebViewClient->onPageStarted()--");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i(TAG, "-MyWebViewClient->onPageFinished()--");
            super.onPageFinished(view, url);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This is the older error callback that reports an int code and a description; after
            // logging, the failed page is replaced by the bundled 404 page.
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.i(TAG, "-MyWebViewClient->onReceivedError()--" + "\n errorCode=" + errorCode
                    + " \ndescription=" + description + " \nfailingUrl=" + failingUrl);

            view.loadUrl("file:///android_asset/html/404.html");
        }
    }
}
