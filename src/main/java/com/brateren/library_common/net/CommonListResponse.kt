/*
 * Gson model of a paged list reply, mapping snake_case JSON keys such as total_num onto camelCase
 * properties.
 */
package com.brateren.library_common.net

import com.google.gson.annotations.SerializedName

data class CommonListResponse<out T>(
    @SerializedName("total") val total: Int,
    @SerializedName("page") val page: Int,
    @SerializedName("perpage") val perpage: Int,
    @SerializedName("total_num") val totalNum: Int,
    @SerializedName("data") val data: List<T>
)
