/*
 * Room entity for one played video segment, stored per user and course with start, end and
 * playback speed.
 */
package com.brateren.qiangfenedu.db.record

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Unlike the other entities, user id and create time have no defaults, so the caller must supply
 * both; id 0 lets Room generate the key.
 */
@Entity(tableName = "player_upload_record_table")
data class PlayerRecordUploadEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo(name = "create_time")
    val createTime: String,
    @ColumnInfo(name = "user_id")
    val userId: String,
    @ColumnInfo(name = "course_id")
    val courseId: String,
    @ColumnInfo(name = "video_id")
    val videoId: String,
    @ColumnInfo(name = "end_time")
    val endTime: Int,
    @ColumnInfo(name = "start_time")
    val startTime: Int,
    val speed: Float
)
