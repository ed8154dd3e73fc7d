package com.brateren.library_base.net

/**
 * A failed request: the server's error code and message, or those that ExceptionHandle gives a
 * transport failure.
 */
class NetException(
    val errorCode: Int,
    val errorMsg: String,
    val serverTime: Long = 0
) : Exception(errorMsg)
