/*
 * Common envelope of every server reply, which HttpHelper parses from JSON: status code, message,
 * data object and paging info.
 */
package com.tg.netprofit.model.base;

import com.google.gson.JsonObject;
import com.tg.netprofit.model.bean.Page;

/**
 * 接口统一返回格式: statusCode, message, data, page
 */
public class BaseResponse {
    private int statusCode;
    private String message;
    private JsonObject data;
    private Page page;

    public BaseResponse() {
    }

    public BaseResponse(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public JsonObject getData() {
        // Never null: a missing data object yields a new empty JsonObject on each call, so lookups
        // on it return null instead of throwing.
        return data == null ? new JsonObject() : data;
    }

    public Page getPage() {
        // Likewise, a missing page gives a new Page with index 0.
        return page == null ? new Page() : page;
    }
}
