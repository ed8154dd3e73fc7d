package com.brateren.qiangfenedu.db.couorseware

import androidx.room.Ignore
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV

/**
 * userId defaults to the current user at construction.
 */
data class CourseWareDownloadEntity(
    val courseId: String,
    val courseName: String,
    val courseWareId: String,
    val courseWareName: String,
    val courseWareType: String,
    val downloadUrl: String,
    val downloadFilePath: String,
    val userId: String = UserInfoMMKV.userId
) {
    /**
     * Kept out of Room columns; selection state only.
     */
    @Ignore
    var isSelect: Boolean = false
}
