/*
 * Bundles one lesson with its optional play record, download task and last-play record, so a
 * section item can carry all of them together; any it lacks stays null.
 */
package com.brateren.qiangfenedu.ui.course.video.section

import com.brateren.qiangfenedu.data.entity.courses.ChapterEntity
import com.brateren.qiangfenedu.data.entity.courses.PlayRecordEntity
import com.brateren.qiangfenedu.db.download.CourseDownloadTaskEntity
import com.brateren.qiangfenedu.db.record.LastPlayEntity

data class WrapLessonEntity(
    var lessonEntity: ChapterEntity.LessonEntity,
    var playRecordEntity: PlayRecordEntity? = null,
    var downloadTaskEntity: CourseDownloadTaskEntity? = null,
    var lastPlayRecordEntity: LastPlayEntity? = null,
)
