/*
 * Base listener for requests whose only failure handling is a short toast. Each failure callback
 * shows a message, and the subclass supplies onSuccess.
 */
package com.tg.netprofit.http;

import android.content.Context;
import android.widget.Toast;

import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.netprofit.model.base.BaseResponse;

/**
 * 请求失败时只提示信息的回调, 调用者实现 onSuccess
 */
public abstract class ToastCallback implements HttpCallbackListener {
    protected Context mContext;

    public ToastCallback(Context context) {
        mContext = context;
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object result) {
        // Relies on HttpHelper passing the parsed BaseResponse to onFailure; the toast shows the
        // server's message.
        toast(((BaseResponse) result).getMessage());
    }

    @Override
    public void onError(RequestInfo requestInfo, String msg) {
        toast(msg);
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String msg) {
        toast(msg);
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String msg) {
        toast(msg);
    }

    protected void toast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
