/*
 * Single entry point for server calls. request builds a BaseRequest carrying the parameters, the
 * stored login token and the device's ANDROID_ID, queues it, and turns the outcome into one
 * callback on the listener. A parsable body is routed by statusCode to success, token-invalid or
 * failure. An unparsable body and network errors go to onError, and timeouts go to onTimeOut. A
 * token-invalid reply also clears the stored user and posts a USER_EXIT event before the listener
 * hears of it.
 */
package com.tg.netprofit.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.bramerel.api.ResultCode;
import com.bramerel.core.BaseRequest;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.bramerel.core.RequestQueueHelper;
import com.tg.netprofit.common.MessageEvent;
import com.tg.netprofit.model.base.BaseResponse;
import com.tg.netprofit.util.AppSpUtils;
import com.tg.netprofit.util.json.JsonTools;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有接口请求的入口: 带上 token 和设备号, 按 statusCode 分发回调
 */
public class HttpHelper {
    /**
     * One shared instance, created on the first getInstance call; later calls ignore their context
     * argument.
     */
    private static HttpHelper instance;
    private Context mContext;

    private HttpHelper(Context context) {
        // Keeps the application context, so the shared instance does not hold on to the first
        // caller's activity.
        mContext = context.getApplicationContext();
    }

    public static HttpHelper getInstance(Context context) {
        if (instance == null) {
            instance = new HttpHelper(context);
        }
        return instance;
    }

    @SuppressLint("HardwareIds")
    public void request(final RequestInfo requestInfo, String url, Map<String, String> params, final HttpCallbackListener listener) {
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                BaseResponse baseResponse;
                try {
                    baseResponse = JsonTools.parseModel(response, BaseResponse.class);
                } catch (Exception e) {
                    // Any parse exception is treated the same as a null result.
                    baseResponse = null;
                }
                if (baseResponse == null) {
                    // Fixed user-facing text for a body that is not a valid BaseResponse.
                    listener.onError(requestInfo, "数据解析失败");
                } else if (baseResponse.getStatusCode() == ResultCode.STATUS_SUCCESS) {
                    listener.onSuccess(requestInfo, baseResponse);
                } else if (baseResponse.getStatusCode() == ResultCode.TOKEN_INVALID) {
                    // the saved token is dead: log out as SettingActivity does, then the screen's own handling
                    AppSpUtils.clearUser();
                    EventBus.getDefault().post(new MessageEvent("USER_EXIT"));
                    listener.onTokenInvalid(requestInfo, baseResponse.getMessage());
                } else {
                    // The parsed BaseResponse itself is passed, so listeners can read its message,
                    // as ToastCallback does.
                    listener.onFailure(requestInfo, baseResponse);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a Volley TimeoutError counts as a timeout. Every other VolleyError,
                // including server error responses, reports a connection failure.
                if (error instanceof TimeoutError) {
                    listener.onTimeOut(requestInfo, "网络连接超时，请稍后重试");
                } else {
                    listener.onError(requestInfo, "网络连接失败，请检查网络");
                }
            }
        });
        // A null params map is sent as an empty map instead.
        request.setParams(params == null ? new HashMap<String, String>() : params);
        // getUser and getToken never return null, so a logged-out user sends an empty token.
        request.setToken(AppSpUtils.getUser().getToken());
        request.setDevice(Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
        RequestQueueHelper.getInstance(mContext).add(request);
    }
}
