package com.brateren.qiangfenedu.db.record

/**
 * Every field except id must be given; id defaults to 0.
 */
data class PlayerRecordUploadEntity(
    val id: Int = 0,
    val createTime: String,
    val userId: String,
    val courseId: String,
    val videoId: String,
    val endTime: Int,
    val startTime: Int,
    val speed: Float
)
