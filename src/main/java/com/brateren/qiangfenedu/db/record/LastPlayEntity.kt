/*
 * Room entity recording where a user last stopped in a course, including position, duration,
 * lesson and video. The composite key of course_id and user_id holds at most one row per course
 * and user pair.
 */
package com.brateren.qiangfenedu.db.record

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.blankj.utilcode.util.TimeUtils
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV

/**
 * 描述：上次播放的课程
 */
@Entity(tableName = "last_play_table", primaryKeys = ["course_id", "user_id"])
data class LastPlayEntity(
    @ColumnInfo(name = "course_id")
    val courseId: String,
    @ColumnInfo(name = "play_position")
    val playPosition: Long,
    val duration: Int,
    @ColumnInfo(name = "lesson_id")
    val lessonId: String,
    @ColumnInfo(name = "video_id")
    val videoId: String,
    @ColumnInfo(name = "user_id")
    val userId: String = UserInfoMMKV.userId
) {
    /**
     * Body property outside the key, set to the current time when the object is built.
     */
    @ColumnInfo(name = "create_time")
    var createTime: String = TimeUtils.getNowString()
}
