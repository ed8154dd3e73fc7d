/*
 * Room row for one downloaded courseware file, linking course and courseware ids and names to the
 * source URL and the local file path. The owner's user id is read from UserInfoMMKV when the
 * object is built, unless the caller passes one in.
 */
package com.brateren.qiangfenedu.db.couorseware

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.blankj.utilcode.util.TimeUtils
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV

@Entity(tableName = "course_ware_download_table")
data class CourseWareDownloadEntity(
    @ColumnInfo(name = "course_id")
    val courseId: String,
    @ColumnInfo(name = "course_name")
    val courseName: String,
    @ColumnInfo(name = "course_ware_id")
    val courseWareId: String,
    @ColumnInfo(name = "course_ware_name")
    val courseWareName: String,
    @ColumnInfo(name = "course_ware_type")
    val courseWareType: String,
    @ColumnInfo(name = "download_url")
    val downloadUrl: String,
    @ColumnInfo(name = "download_file_path")
    val downloadFilePath: String,
    @ColumnInfo(name = "user_id")
    val userId: String = UserInfoMMKV.userId
) {
    /**
     * Zero marks a new row, so Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    /**
     * Set to the current time when the object is created, not when it is inserted.
     */
    @ColumnInfo(name = "create_time")
    var createTime: String = TimeUtils.getNowString()

    /**
     * Selection flag for the UI only; Room neither stores nor reads it.
     */
    @Ignore
    var isSelect: Boolean = false
}
