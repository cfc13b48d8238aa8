/*
 * Status numbers that replies are compared with: success, failure and an invalid token.
 */
package com.bramerel.api;

public final class ResultCode {
    public static int STATUS_SUCCESS = 200;
    public static int STATUS_FAIL = 500;
    public static int TOKEN_INVALID = 401;
}
