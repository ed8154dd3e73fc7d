/*
 * Gson-mapped group-buy offer with price, number, course id and a start and end time as strings;
 * isValid tells whether the device clock now falls inside that window.
 */
package com.brateren.qiangfenedu.data.entity.courses

import com.blankj.utilcode.util.TimeUtils
import com.google.gson.annotations.SerializedName

data class BuyGroupEntity(
    @SerializedName("price") val price: Float,
    @SerializedName("number") val number: Int,
    @SerializedName("start_time") val startTime: String,
    @SerializedName("end_time") val endTime: String,
    @SerializedName("id") val id: Int,
    @SerializedName("course_id") val courseId: String,
) {
    fun isValid(): Boolean {
        val startTimeMills = TimeUtils.string2Millis(startTime)
        val endTimeMills = TimeUtils.string2Millis(endTime)
        val nowTime = TimeUtils.getNowMills()
        // The window is half-open, so an offer counts from startTime inclusive but is already
        // invalid at exactly endTime.
        return startTimeMills <= nowTime && nowTime < endTimeMills
    }
}
