/*
 * Turns the lessons a user selects in a course into Aria video downloads and records each one.
 * init must be given the Application before any download call. In initTasks, the start callback
 * runs first. buildTask then fetches a download URL for each usable lesson on the IO dispatcher.
 * startTasks creates each target folder, starts each Aria task, fills in its id and path, and
 * publishes an INSERT event. Finally the whole list is written to the database and the end
 * callback runs. query and deleteTask work directly on Aria task ids.
 */
package com.brateren.qiangfenedu.download

import android.app.Application
import android.content.Context

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.blankj.utilcode.util.LogUtils
import com.brateren.library_common.net.CommonResponse
import com.brateren.qiangfenedu.data.entity.courses.ChapterEntity
import com.brateren.qiangfenedu.data.entity.courses.CourseDetailEntity
import com.brateren.qiangfenedu.data.entity.courses.RealVideoUrlEntity
import com.brateren.qiangfenedu.db.db
import com.brateren.qiangfenedu.db.download.CourseDownloadTaskEntity
import com.brateren.qiangfenedu.ktx.toast
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV
import com.brateren.qiangfenedu.observer.DownloadCourseObserver

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import rxhttp.RxHttp
import rxhttp.toAwait

object AriaHelper {

    fun init(application: Application) {
        Aria.init(application)
    }

    /**
     * Taken from db when the object is first used, not in init.
     */
    private val dao = db.courseDownloadDao()

    /**
     * 启动下载任务并保存记录
     */
    private fun startTasks(
        context: Context, tasks: List<CourseDownloadTaskEntity>
    ) {
        tasks.forEach {
            // Example: courseId c1, chapterId ch2, lessonId l3 give the folder videos/c1/ch2/l3
            // under the app's external files directory. The file inside it is named after videoId.
            val fileParent = File(
                context.getExternalFilesDir("videos"),
                "${it.courseId}/${it.chapterId}/${it.lessonId}"
            )
            if (!fileParent.exists()) {
                fileParent.mkdirs()
            }
            val file = File(fileParent, it.videoId)
            val id = Aria.download(this).load(it.downloadUrl)     //读取下载地址
                .setFilePath(file.absolutePath) //设置文件保存的完整路径
                .ignoreCheckPermissions()  //取消权限检测
                .ignoreFilePathOccupy()
                .create()
            // The id and path are set before the batch insert below, so each stored row can be
            // passed to query or deleteTask later.
            it.taskId = id
            it.downloadPath = file.absolutePath
            LogUtils.e(it.videoName)
            DownloadCourseObserver.publish(DownloadCourseObserver.DownloadCourseState.INSERT, it)
        }
        // One insert after the loop. By then every entity carries the task id and path set above.
        dao.insertDownloadTask(tasks)
    }

    /**
     * Runs start and end on the caller's context. end is skipped if building or starting the tasks
     * throws.
     */
    suspend fun initTasks(
        context: Context,
        courseDetailEntity: CourseDetailEntity,
        selectList: List<ChapterEntity.LessonEntity>,
        start: () -> Unit,
        end: () -> Unit
    ) {
        start.invoke()
        //根据选中的章节和视频创建下载任务
        val tasks = buildTask(courseDetailEntity, selectList)
        //启动下载任务
        startTasks(context, tasks)
        end.invoke()
    }

    private fun createDownloadTask(
        courseDetailEntity: CourseDetailEntity,
        chapter: ChapterEntity,
        lesson: ChapterEntity.LessonEntity,
        video: ChapterEntity.LessonEntity.VideoEntity
    ): CourseDownloadTaskEntity {
        return CourseDownloadTaskEntity(
            UserInfoMMKV.userId,
            courseDetailEntity.imgSrc,
            courseDetailEntity.globalId,
            courseDetailEntity.title,
            chapter.globalId,
            chapter.title,
            lesson.globalId,
            lesson.title,
            video.globalId,
            video.title
        )
    }

    /**
     * Linear scan. The first chapter whose globalId matches wins, and null is returned when none
     * matches.
     */
    private fun findChapter(
        chapters: List<ChapterEntity>, id: String
    ): ChapterEntity? {
        chapters.forEach {
            if (it.globalId == id) return it
        }
        return null
    }

    /**
     * 构造下载任务
     */
    private suspend fun buildTask(
        courseDetailEntity: CourseDetailEntity, selectList: List<ChapterEntity.LessonEntity>
    ): List<CourseDownloadTaskEntity> {
        // URL requests run one after another, one per usable lesson, and the coroutine suspends on
        // each.
        return withContext(Dispatchers.IO) {
            val tasks = mutableListOf<CourseDownloadTaskEntity>()
            // A lesson is skipped without notice if it has no video or no chapter matches its
            // parentResId. It is skipped with a toast if the URL request fails.
            selectList.forEach { lesson ->
                if (null != lesson.video) {
                    //寻找章节
                    val chapter = findChapter(courseDetailEntity.chapters, lesson.pivot.parentResId)
                    if (null != chapter) {
                        //创建下载任务
                        val task = createDownloadTask(courseDetailEntity, chapter, lesson, lesson.video!!)
                        //获取下载链接
                        val urlResponse = getDownloadUrl(lesson.video!!.globalId)
                        if (urlResponse.successful) {
                            // A missing data or url becomes an empty string, and the task is still
                            // kept.
                            task.downloadUrl = urlResponse.data?.url.orEmpty()
                            tasks.add(task)
                        } else {
                            toast(urlResponse.errorMsg)
                        }
                    }
                }
            }
            tasks
        }
    }

    /**
     * 获取视频的下载链接
     */
    private suspend fun getDownloadUrl(videoId: String): CommonResponse<RealVideoUrlEntity> {
        // The videoId fills the %1$s placeholder. For example, v9 gives the path videos/v9/url.
        return RxHttp.get("videos/%1\$s/url", videoId).toAwait<CommonResponse<RealVideoUrlEntity>>()
            .await()
    }

    /**
     * 查询一个任务
     */
    fun query(taskId: Long): DownloadEntity {
        // Looks the entity up in Aria by task id.
        return Aria.download(this).getDownloadEntity(taskId)
    }

    /**
     * 删除一个任务
     */
    fun deleteTask(taskId: Long) {
        // Cancels the task in Aria only. The database row written by startTasks is left as it is.
        Aria.download(this).load(taskId).ignoreCheckPermissions().cancel()
    }

}
