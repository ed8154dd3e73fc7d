/*
 * Gson fills this class from one buy-group JSON object; price and the three time fields stay
 * String, while number and id are Int.
 */
package com.brateren.qiangfenedu.data.entity.order

import com.google.gson.annotations.SerializedName

data class CreateBuyGroupEntity(
    @SerializedName("course_id") val courseId: String,
    @SerializedName("number") val number: Int,
    @SerializedName("price") val price: String,
    @SerializedName("end_time") val endTime: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("id") val id: Int
)
