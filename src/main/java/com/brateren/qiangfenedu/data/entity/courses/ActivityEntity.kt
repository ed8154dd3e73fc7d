/*
 * Gson-mapped pair of a Long time and an Int type code.
 */
package com.brateren.qiangfenedu.data.entity.courses

import com.google.gson.annotations.SerializedName

data class ActivityEntity(
    @SerializedName("time") val time: Long,
    @SerializedName("type") val type: Int
)
