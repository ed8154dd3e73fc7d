/*
 * Bundles a playable URL with course, lesson and video ids, duration and an optional play record.
 */
package com.brateren.qiangfenedu.data.entity.courses

data class RealVideoUrlWrapper(
    val videoTitle: String,
    val lessonTitle: String,
    val url: String,
    val courseId: String,
    val lessonId: String,
    val videoId: String,
    val duration: Long,
    val playRecordEntity: PlayRecordEntity?,
)
