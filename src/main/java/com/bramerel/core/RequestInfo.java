/*
 * Tags a request with its code and a load mode, so a callback can tell which call replied and
 * whether to refresh or append.
 */
package com.bramerel.core;

public class RequestInfo {
    public static final String REFRESH="REFRESH";
    public static final String LOADMORE = "LOADMORE";
    /**
     * Stays 0, equal to REQUEST_CODE_DEFAULT, when the String-only constructor is used.
     */
    private int requestCode = 0;
    private String statusRefresh;

    public RequestInfo(String statusRefresh) {
        this.statusRefresh = statusRefresh;
    }

    public RequestInfo(int requestCode) {
        this.requestCode = requestCode;
        // LOAD_DEFAULT is neither REFRESH nor LOADMORE, so callers can tell a plain load from list
        // paging.
        statusRefresh="LOAD_DEFAULT";
    }

    public RequestInfo(int requestCode, String statusRefresh) {
        this.requestCode = requestCode;
        this.statusRefresh = statusRefresh;
    }

    public String getStatusRefresh() {
        return statusRefresh;
    }

    public void setStatusRefresh(String statusRefresh) {
        this.statusRefresh = statusRefresh;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
