/*
 * Room entity for one downloaded course video. It ties course, chapter, lesson and video identity
 * to an Aria download task through taskId. Completion is read live from Aria's record for that
 * task. The entity can also build the CourseInfo that PlayerUploadDelegate takes, together with a
 * playback duration.
 */
package com.brateren.qiangfenedu.db.download

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.inf.IEntity
import com.blankj.utilcode.util.TimeUtils
import com.brateren.qiangfenedu.delegate.PlayerUploadDelegate
import java.io.Serializable

/**
 *
 * 课程下载实体
 *
 */
@Entity(tableName = "course_download_task_table")
data class CourseDownloadTaskEntity(
    @ColumnInfo(name = "user_id")
    var userId: String,
    @ColumnInfo(name = "course_cover_url")//封面
    var courseCoverUrl: String,
    @ColumnInfo(name = "course_id")//课程ID，courseId
    var courseId: String,
    @ColumnInfo(name = "course_name")//课程名称
    var courseName: String,
    @ColumnInfo(name = "chapter_id")//章节Id
    var chapterId: String,
    @ColumnInfo(name = "chapter_name")//章节名称
    var chapterName: String,
    @ColumnInfo(name = "lesson_id")//小节
    var lessonId: String,
    @ColumnInfo(name = "lesson_name")//小节名称
    var lessonName: String,
    @ColumnInfo(name = "video_id")
    var videoId: String,
    @ColumnInfo(name = "video_name")//视频名称
    var videoName: String,
) : Serializable {

    /**
     * Left at 0 so that Room assigns a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "task_id")//Aria下载任务的id
    var taskId: Long = 0
    @ColumnInfo(name = "download_path")
    var downloadPath: String = ""
    @ColumnInfo(name = "download_url")
    var downloadUrl: String = ""

    /**
     * Defaults to the construction time as text. Rows read from the table take the stored value
     * instead, and the DAO queries sort on this text.
     */
    @ColumnInfo(name = "create_time")// 创建时间
    var createTime: String = TimeUtils.getNowString()
    @ColumnInfo(name = "update_time")//上次更新时间
    var updateTime: String = TimeUtils.getNowString()
    @ColumnInfo(name = "download_count")
    var errorMessage: String = ""
    @ColumnInfo(name = "is_complete")
    private var isComplete = false
    @ColumnInfo(name = "is_select")//是否被选中
    var isSelect = false

    /**
     * Not stored, so Room leaves it null on the rows it reads.
     */
    @Ignore
    var downloadEntity: DownloadEntity? = null

    fun setComplete(complete: Boolean) {
        isComplete = complete
    }

    /**
     * True only when Aria holds a record for taskId whose state is STATE_COMPLETE; with no record
     * the null-safe comparison gives false.
     */
    fun isComplete(): Boolean {
        return getAriaDownloadEntity()?.state == IEntity.STATE_COMPLETE
    }

    fun getAriaDownloadEntity(): DownloadEntity? {
        return Aria.download(this).getDownloadEntity(taskId)
    }

    /**
     * Copies the identifying fields, names and downloadUrl into a CourseInfo with the given
     * duration.
     */
    fun convertCourseInfo(duration: Long): PlayerUploadDelegate.CourseInfo {
        return PlayerUploadDelegate.CourseInfo(
            courseName = courseName,
            courseId = courseId,
            lessonId = lessonId,
            videoId = videoId,
            url = downloadUrl,
            lessonTitle = lessonName,
            duration = duration
        )
    }

}
