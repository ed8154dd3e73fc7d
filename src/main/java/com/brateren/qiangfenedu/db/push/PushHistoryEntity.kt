/*
 * Room entity for one received push message with its read flag. Each row gets a generated id, and
 * the current user id and time are stamped when the object is built.
 */
package com.brateren.qiangfenedu.db.push

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.blankj.utilcode.util.TimeUtils
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV

/**
 * 描述：消息推送历史
 */
@Entity(tableName = "push_history_table")
data class PushHistoryEntity(
    @ColumnInfo(name = "message_id")
    var messageId: String,
    var title: String,
    var summary: String,
    var data: String?,
    @ColumnInfo(name = "already_read")
    var alreadyRead: Boolean
) {
    /**
     * Not a constructor parameter, so callers assign it after construction; null means no cover.
     */
    @ColumnInfo(name = "cover_image")
    var coverImage: String? = null
    /**
     * Leaving id at 0 lets Room assign the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    /**
     * Read from UserInfoMMKV at construction time, not at insert time.
     */
    @ColumnInfo(name = "user_id")
    var userId: String? = UserInfoMMKV.userId
    /**
     * Formatted by TimeUtils at construction.
     */
    @ColumnInfo(name = "create_time")
    var createTime: String = TimeUtils.getNowString()
}
