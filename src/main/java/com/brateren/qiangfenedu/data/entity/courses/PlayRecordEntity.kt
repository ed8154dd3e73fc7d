/*
 * Gson-mapped playback progress for one video, where a schedule of exactly 1f marks it complete.
 */
package com.brateren.qiangfenedu.data.entity.courses

import com.google.gson.annotations.SerializedName

data class PlayRecordEntity(
    @SerializedName("resource_video_id")
    val resourceVideoId: String,

    @SerializedName("schedule")
    var schedule: Float,

    @SerializedName("end_time")
    val endTime: Int,
) {
    /**
     * With private setters, only Gson's reflective deserialization fills id and pivot; directly
     * built instances keep 0 and null.
     */
    @SerializedName("id")
    var id: Int = 0
        private set

    @SerializedName("pivot")
    var pivot: PivotEntity? = null
        private set

    /**
     * Exact float equality, so 0.999f counts as incomplete.
     */
    val isComplete: Boolean get() = schedule == 1f

    data class PivotEntity(
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("resource_video_id")
        val resourceVideoId: String,
    )
}
