package com.brateren.library_base.net

import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import retrofit2.HttpException
import rxhttp.wrapper.exception.HttpStatusCodeException

/**
 * Maps a failure that is not the server's own answer to a code and a message for the user. The
 * codes are negative, apart from an HTTP status, so they never meet the server's error codes.
 */
object ExceptionHandle {
    const val UNKNOWN = -1
    const val PARSE_ERROR = -2
    const val NETWORK_ERROR = -3
    const val TIMEOUT_ERROR = -4
    const val SSL_ERROR = -5

    fun handleException(e: Throwable): NetException = when (e) {
        is NetException -> e
        is HttpException -> NetException(e.code(), "网络错误")
        is HttpStatusCodeException -> NetException(e.statusCode, "网络错误")
        is JsonParseException, is org.json.JSONException -> NetException(PARSE_ERROR, "解析错误")
        is SocketTimeoutException -> NetException(TIMEOUT_ERROR, "连接超时")
        is ConnectException, is UnknownHostException -> NetException(NETWORK_ERROR, "网络连接失败")
        is SSLException -> NetException(SSL_ERROR, "证书验证失败")
        else -> NetException(UNKNOWN, e.message ?: "未知错误")
    }
}
