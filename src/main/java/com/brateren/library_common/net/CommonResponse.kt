/*
 * Gson envelope for an API reply, holding an error code, a message, the server time and a nullable
 * payload.
 */
package com.brateren.library_common.net

import com.google.gson.annotations.SerializedName

data class CommonResponse<out T>(
    @SerializedName("error_code") val errorCode: Int,
    @SerializedName("error_msg") val errorMsg: String,
    @SerializedName("server_time") val serverTime: Long,
    @SerializedName("data") val data: T?
) {
    /**
     * True only when errorCode is 0.
     */
    val successful: Boolean
        get() = errorCode == 0
}
