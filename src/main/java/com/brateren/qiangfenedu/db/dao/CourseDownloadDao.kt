/*
 * Room access to the course download task table, with each read but the taskId lookup scoped to
 * one user id. Inserts replace rows on conflict, updates and deletes match by primary key, and
 * list reads sort by create_time ascending with id descending breaking ties.
 */
package com.brateren.qiangfenedu.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brateren.qiangfenedu.db.download.CourseDownloadTaskEntity
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV

@Dao
interface CourseDownloadDao {

    /**
     * 插入课程下载任务
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDownloadTask(taskEntity: List<CourseDownloadTaskEntity>)

    /**
     * 更新课程下载任务
     */
    @Update
    fun updateDownloadTask(taskEntity: CourseDownloadTaskEntity): Int

    /**
     * 删除课程下载任务
     */
    @Delete
    fun deleteDownloadTask(taskEntity: CourseDownloadTaskEntity): Int

    /**
     * 查询课程下载任务
     */
    @Query("SELECT * FROM course_download_task_table where user_id = :userId ORDER BY create_time, id DESC")
    fun queryDownloadTasks(userId: String = UserInfoMMKV.userId): List<CourseDownloadTaskEntity>

    /**
     * 查询课程下载任务，按照courseId去重
     */
    @Query("SELECT * FROM course_download_task_table where user_id = :userId GROUP BY course_id ORDER BY create_time, id DESC")
    fun queryDownloadTasksDistinct(userId: String = UserInfoMMKV.userId): List<CourseDownloadTaskEntity>

    /**
     * 根据courseId查询课程下载任务
     */
    @Query("SELECT * FROM course_download_task_table where course_id = :courseId and user_id = :userId ORDER BY create_time, id DESC")
    fun queryDownloadTasksByCourseId(userId: String = UserInfoMMKV.userId, courseId: String): List<CourseDownloadTaskEntity>

    /**
     * 根据taskId查询课程下载任务
     */
    @Query("SELECT * FROM course_download_task_table where task_id = :taskId ORDER BY create_time, id DESC")
    fun queryDownloadTaskByTaskId(taskId: Long): CourseDownloadTaskEntity?

}
