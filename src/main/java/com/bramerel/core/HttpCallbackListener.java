/*
 * Reply paths for a request: each gets the RequestInfo for routing by code, with success and
 * failure carrying a result and the others a message.
 */
package com.bramerel.core;

public interface HttpCallbackListener<T> {
    void onSuccess(RequestInfo requestInfo, T result);

    void onError(RequestInfo requestInfo, String Msg);

    void onFailure(RequestInfo requestInfo, T result);

    void onTimeOut(RequestInfo requestInfo, String Msg);

    void onTokenInvalid(RequestInfo requestInfo, String Msg);


}
