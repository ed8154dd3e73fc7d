/*
 * Room access to per-user course ware download records. insert replaces on key conflict, update
 * and delete match by primary key and return the affected row count, and list reads sort by
 * create_time ascending then id descending.
 */
package com.brateren.qiangfenedu.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brateren.qiangfenedu.db.couorseware.CourseWareDownloadEntity
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV

@Dao
interface CourseWareDownloadDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: CourseWareDownloadEntity)

    @Update
    fun update(entity: CourseWareDownloadEntity): Int

    @Delete
    fun delete(entity: CourseWareDownloadEntity): Int

    /**
     * 查询课件下载任务
     */
    @Query("SELECT * FROM course_ware_download_table where user_id = :userId ORDER BY create_time, id DESC")
    fun query(userId: String = UserInfoMMKV.userId): List<CourseWareDownloadEntity>

    /**
     * 查询按照courseId去重
     */
    @Query("SELECT * FROM course_ware_download_table where user_id = :userId GROUP BY course_id ORDER BY create_time, id DESC")
    fun queryDistinct(userId: String = UserInfoMMKV.userId): List<CourseWareDownloadEntity>

    @Query("SELECT * FROM course_ware_download_table where course_id = :courseId and user_id = :userId ORDER BY create_time, id DESC")
    fun queryByCourseId(userId: String = UserInfoMMKV.userId, courseId: String): List<CourseWareDownloadEntity>

    /**
     * Course ware id, user and download URL together pick the record, so one course ware with two
     * URLs has two rows; this returns the first match, or null.
     */
    @Query("SELECT * FROM course_ware_download_table where course_ware_id = :courseWareId and user_id = :userId and download_url = :downloadUrl ORDER BY create_time, id DESC")
    fun queryByCourseWareId(
        userId: String = UserInfoMMKV.userId,
        courseWareId: String,
        downloadUrl: String
    ): CourseWareDownloadEntity?
}
