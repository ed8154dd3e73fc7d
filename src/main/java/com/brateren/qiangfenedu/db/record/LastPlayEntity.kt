package com.brateren.qiangfenedu.db.record

import com.brateren.qiangfenedu.mmkv.UserInfoMMKV

/**
 * 描述：上次播放的课程
 */
data class LastPlayEntity(
    val courseId: String,
    val playPosition: Long,
    val duration: Int,
    val lessonId: String,
    val videoId: String,
    val userId: String = UserInfoMMKV.getUserId()
)
