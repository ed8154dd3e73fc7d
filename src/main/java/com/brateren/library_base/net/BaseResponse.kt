package com.brateren.library_base.net

import com.google.gson.annotations.SerializedName

/**
 * The server's envelope as Gson reads it for suspend requests; success is an errorCode of 0.
 */
open class BaseResponse<T>(
    @SerializedName("error_code") val errorCode: Int,
    @SerializedName("error_msg") val errorMsg: String,
    @SerializedName("data") val data: T
) {
    fun isSuccess(): Boolean = errorCode == 0
}
