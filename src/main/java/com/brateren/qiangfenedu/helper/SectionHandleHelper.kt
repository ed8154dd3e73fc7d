/*
 * Turns a course detail into QMUI sections, with one section per chapter and one item per lesson,
 * and attaches each lesson's play record, download task and last-play position. All work runs on
 * the IO dispatcher because it reads the local database and the download library, so callers must
 * be inside a coroutine. A remote last-play record takes precedence for the lesson whose video it
 * names. Other lessons fall back to the course's locally stored last-play record.
 */
package com.brateren.qiangfenedu.helper

import com.brateren.qiangfenedu.data.entity.courses.CourseDetailEntity
import com.brateren.qiangfenedu.db.db
import com.brateren.qiangfenedu.db.record.LastPlayEntity
import com.brateren.qiangfenedu.download.AriaHelper
import com.brateren.qiangfenedu.ui.course.video.section.CourseSectionHeader
import com.brateren.qiangfenedu.ui.course.video.section.CourseSectionItem
import com.brateren.qiangfenedu.ui.course.video.section.WrapLessonEntity
import com.qmuiteam.qmui.widget.section.QMUISection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SectionHandleHelper {
    suspend fun realHandleQMUI(courseDetailEntity: CourseDetailEntity): List<QMUISection<CourseSectionHeader, CourseSectionItem>> =
        withContext(Dispatchers.IO) {
            val sectionList = mutableListOf<QMUISection<CourseSectionHeader, CourseSectionItem>>()
            courseDetailEntity.chapters.forEach { chapter ->
                val header = CourseSectionHeader(chapter)
                val items = mutableListOf<CourseSectionItem>()
                chapter.lessons.forEach { lesson ->
                    val wrap = WrapLessonEntity(lesson).apply {
                        // Play records are matched by video global id; if several match, the last
                        // one in the list wins.
                        courseDetailEntity.playRecords.forEach {
                            if (it.resourceVideoId == lesson.video?.globalId) {
                                playRecordEntity = it
                            }
                        }
                    }
                    // 添加下载信息
                    val downloadInfos = db.courseDownloadDao().queryDownloadTasks()
                    for (downloadInfo in downloadInfos) {
                        if (downloadInfo.videoId == lesson.video?.globalId) {
                            val downloadEntity = AriaHelper.query(downloadInfo.taskId)
                            downloadInfo.downloadEntity = downloadEntity
                            wrap.downloadTaskEntity = downloadInfo
                        }
                    }
                    // The null check stops a lesson without a video from matching a remote record
                    // whose video id is also null. endTime is scaled by 1000, so 30 gives 30000,
                    // and that scaled value divided by schedule becomes the third field.
                    if (lesson.video != null && courseDetailEntity.lastPlayRecordRemote?.resourceVideoId == lesson.video?.globalId) { // 存在播放记录
                        courseDetailEntity.lastPlayRecordRemote?.let { lastPlayRecordRemote -> // 服务器播放记录
                            wrap.lastPlayRecordEntity = LastPlayEntity(
                                courseDetailEntity.globalId,
                                lastPlayRecordRemote.endTime * 1000L,
                                (lastPlayRecordRemote.endTime * 1000L / lastPlayRecordRemote.schedule).toInt(),
                                lesson.globalId,
                                lastPlayRecordRemote.resourceVideoId
                            )
                        }
                    } else { // 查询本地的最后一次播放记录
                        // The stored record is attached only when its video id equals this
                        // lesson's.
                        val lastPlayRecord =
                            db.lastPlayDao().query(courseDetailEntity.globalId)
                        lastPlayRecord?.let {
                            if (lastPlayRecord.videoId == lesson.video?.globalId) {
                                wrap.lastPlayRecordEntity = it
                            }
                        }
                    }
                    items.add(CourseSectionItem(wrap))
                }
                sectionList.add(QMUISection(header, items, true))
            }
            sectionList
        }
}
