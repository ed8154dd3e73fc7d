/*
 * Turns any failure of a network call into an ApiException with a Chinese message for the user,
 * and keeps the original throwable as the cause.
 */
package com.cytato.commonutils.network;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * An API failure with a message fit for the user.
 */
public class ApiException extends Exception {

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ApiException handleException(Throwable e) {
        // The checks run in order. An HTTP error shows its status code, so a 404 gives
        // "服务器错误(404)". Connection, timeout and JSON errors get fixed texts, and anything else,
        // null included, gets the unknown-error text.
        if (e instanceof HttpException) {
            return new ApiException("服务器错误(" + ((HttpException) e).code() + ")", e);
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException("网络连接失败，请检查", e);
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException("网络连接超时", e);
        }
        if (e instanceof JsonParseException) {
            return new ApiException("数据解析错误", e);
        }
        return new ApiException("未知错误", e);
    }
}
