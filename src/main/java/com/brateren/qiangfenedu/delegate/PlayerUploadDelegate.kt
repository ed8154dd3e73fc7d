/*
 * Records which parts of a video lesson were watched and sends them to the server. Player
 * callbacks and lifecycle events move startTime, endTime and playerSpeed; insertRecord turns each
 * closed interval into whole minutes and stores it as a local row. On destroy, doUpload posts all
 * of the user's stored rows in one form and deletes them once the post succeeds. On release,
 * uploadSchedule saves the last position locally and posts the progress fraction. All database and
 * network work is queued on a single-threaded IO scope, so tasks run in the order they were
 * submitted.
 */
package com.brateren.qiangfenedu.delegate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.TimeUtils
import com.brateren.qiangfenedu.data.entity.courses.PlayRecordEntity
import com.brateren.qiangfenedu.db.AppDatabase
import com.brateren.qiangfenedu.db.getDb
import com.brateren.qiangfenedu.db.dao.PlayerRecordEntityDao
import com.brateren.qiangfenedu.db.record.LastPlayEntity
import com.brateren.qiangfenedu.db.record.PlayerRecordUploadEntity
import com.brateren.qiangfenedu.mmkv.MainMMKV
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV
import com.brateren.qiangfenedu.observer.PlayRecordUploadObserver
import com.brateren.qiangfenedu.observer.live.LiveEventBusCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toAwait
import xyz.doikki.videoplayer.listener.PlayerForRecordUploadListener
import xyz.doikki.videoplayer.player.VideoView

/**
 * Constructing it adds an observer to the owner's lifecycle and sets the player's record listener,
 * so create one per player and lifecycle.
 */
class PlayerUploadDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val player: VideoView
) {

    /**
     * duration is in milliseconds and gives both the completion end and the progress fraction;
     * courseId and lessonId go into minute rows, and videoId goes into the progress upload.
     */
    data class CourseInfo(
        var courseName: String,
        var courseId: String,
        var lessonId: String,
        var videoId: String,
        var url: String,
        var lessonTitle: String,
        val duration: Long // ms
    )

    /**
     * The lesson that was current before the latest attachCourseInfo call; insertRecord reads it
     * only when useLastInfo is true.
     */
    internal var lastCourseInfo: CourseInfo? = null

    internal var currentCourseInfo: CourseInfo? = null

    /**
     * Position in milliseconds where the open interval began; it is reset each time an interval is
     * closed or playback starts rendering.
     */
    private var startTime: Long = 0L

    /**
     * Becomes true only when doUpload passes its user check, so the destroy event publishes only
     * for a logged-in user.
     */
    private var enablePublish: Boolean = false

    /**
     * Receives the lesson's progress, but only after the progress post has succeeded.
     */
    var onPlayerUrlChange: ((PlayRecordEntity) -> Unit)? = null

    internal var endTime: Long = 0L

    /**
     * Speed of the open interval; it starts at 0, and insertRecord turns any negative value into
     * 1.
     */
    private var playerSpeed = 0F

    internal var playerRecordDao: PlayerRecordEntityDao = AppDatabase.db.playerRecordDao()

    // One task at a time, in order: an upload reads the table only after the inserts before it.
    @OptIn(ExperimentalCoroutinesApi::class)
    private val coroutineScope = CoroutineScope(Dispatchers.IO.limitedParallelism(1))

    init {
        // On pause, the interval up to the current position is stored and a new one starts at that
        // same position, so time watched after resuming is not counted twice.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                doUpload()
                if (enablePublish) {
                    PlayRecordUploadObserver.publish(true)
                }
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                this.endTime = player.currentPosition
                insertRecord()
                this.startTime = player.currentPosition
            }
        })

        player.setPlayerForRecordUploadListener(object : PlayerForRecordUploadListener {
            // The interval closes at the position before the jump, and startTime is reset only in
            // onSeekEnd, so the skipped span is never counted.
            override fun onSeekStart(speed: Float, currentPosition: Long) {
                endTime = currentPosition
                playerSpeed = speed
                insertRecord()
            }

            override fun onSeekEnd(speed: Float, currentPosition: Long) {
                startTime = currentPosition
                playerSpeed = speed
            }

            override fun onSpeedChange(speed: Float, currentPosition: Long) {
                // The new speed is persisted as the player default; the interval stored here
                // keeps the speed it was played at, and the new speed applies from now on.
                MainMMKV.playerSpeed = speed
                endTime = currentPosition
                insertRecord()
                playerSpeed = speed
                startTime = currentPosition
            }

            override fun onRenderingStart(speed: Float, currentPosition: Long) {
                startTime = currentPosition
                playerSpeed = speed
            }

            override fun onComplete(speed: Float, currentPosition: Long) {
                LogUtils.e(currentPosition)
                endTime = currentPosition
                playerSpeed = speed
                insertRecord()
                startTime = currentPosition
            }

            override fun onRelease(
                speed: Float, currentPosition: Long, isCompleted: Boolean
            ) {
                // A completed lesson ends at its full duration. With no course info, the end is 0,
                // so end minus start stays below the minimum and nothing is stored.
                endTime = if (isCompleted) currentCourseInfo?.duration ?: 0L else currentPosition
                playerSpeed = speed
                insertRecord()
                // Taken now: the next lesson is attached before the coroutine runs.
                val info = currentCourseInfo
                val end = endTime
                coroutineScope.launch {
                    try {
                        info?.let {
                            uploadSchedule(it, it.duration, end)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        })
    }

    internal fun getUserId(): String {
        return UserInfoMMKV.userId
    }

    private fun insertRecord(useLastInfo: Boolean = false) {
        // Intervals shorter than MIN_UPLOAD_TIME milliseconds are dropped before any conversion.
        if (endTime - startTime < MIN_UPLOAD_TIME) {
            return
        }
        LogUtils.eTag(
            "insert",
            "${currentCourseInfo?.courseName}",
            "start: ${ConvertUtils.millis2FitTimeSpan(startTime, 4)}",
            "end: ${ConvertUtils.millis2FitTimeSpan(endTime, 4)} ",
            "speed: $playerSpeed"
        )
        val startPosition = (startTime / 1000).toInt()

        val endPosition = (endTime / 1000).toInt()

        // Example: start 65000 and end 150000 give 65 s and 150 s, so minStart is 1 and minEnd is
        // 2, which rounds up to 3 because 150 % 60 is 30.
        val minStart = startPosition / 60

        var minEnd = endPosition / 60

        // round up the end minute from 30 seconds on
        if (endPosition % 60 >= 30) {
            minEnd++
        }

        // An interval that reaches no later minute is dropped; for example, start 0 and end 20000
        // give 0 for both minStart and minEnd.
        if (minEnd <= minStart) {
            return
        }

        if (playerSpeed < 0) {
            playerSpeed = 1f
        }

        // Course and lesson ids and the speed are taken now, before the next lesson can be attached
        // or the speed changed; nothing is stored if the chosen course info is null.
        val courseId = if (useLastInfo) lastCourseInfo?.courseId else currentCourseInfo?.courseId
        val videoId = if (useLastInfo) lastCourseInfo?.lessonId else currentCourseInfo?.lessonId
        val speed = playerSpeed
        coroutineScope.launch {
            if (courseId != null && videoId != null) {
                playerRecordDao.insertRecord(
                    PlayerRecordUploadEntity(
                        createTime = TimeUtils.getNowString(),
                        userId = getUserId(),
                        courseId = courseId,
                        videoId = videoId,
                        endTime = minEnd,
                        startTime = minStart,
                        speed = speed
                    )
                )
            }

        }
    }

    /**
     * 上传播放记录
     */
    private fun doUpload() {
        // With no user id, nothing is uploaded and the stored rows stay in the table.
        if (UserInfoMMKV.userId.isEmpty()) {
            return
        }
        enablePublish = true
        coroutineScope.launch {
            // The query runs inside the coroutine, so any inserts queued before it on the same
            // single thread are already in the table.
            val list = playerRecordDao.queryRecords(UserInfoMMKV.userId)

            try {
                if (list.isNotEmpty()) {
                    var index = 0
                    // Each row becomes a group of fields indexed records[i][...]; the creatTime
                    // key is sent exactly as spelled here.
                    val form = RxHttp.postForm("/user/study/records")
                    for (entity in list) {
                        form.add("records[$index][creatTime]", entity.createTime)
                        form.add("records[$index][userId]", entity.userId)
                        form.add("records[$index][courseId]", entity.courseId)
                        form.add("records[$index][videoId]", entity.videoId)
                        form.add("records[$index][startTime]", "${entity.startTime}")
                        form.add("records[$index][endTime]", "${entity.endTime}")
                        form.add("records[$index][speed]", "${entity.speed}")
                        index++
                    }
                    // await throws if the request fails; the catch below then leaves the rows in
                    // place for the next upload.
                    form.setMultiForm().toAwait<Any>().await()
                    // The queried records are cleared only once the upload has succeeded.
                    for (entity in list) {
                        playerRecordDao.clearRecords(entity)
                    }
                    // The learning center is told to refresh only after a non-empty batch has been
                    // uploaded.
                    LiveEventBusCenter.refreshLearnCenter.post(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns without doing anything for null info, a negative position or a duration that is not
     * positive.
     */
    internal suspend fun uploadSchedule(
        courseInfo: CourseInfo?, duration: Long, currentPosition: Long
    ) {
        if (courseInfo == null) {
            return
        }
        if (currentPosition < 0 || duration <= 0L) {
            return
        }
        // Example: position 45000 with duration 180000 gives 0.25, formatted to two decimals.
        val schedule = NumberUtils.format((currentPosition * 1.0f / duration), 2)
        // log数据库
        val courseId = courseInfo.courseId
        val videoId = courseInfo.lessonId
        val courseVideoId = courseInfo.videoId
        val lastPlayEntity = LastPlayEntity(courseId, currentPosition, duration.toInt(), videoId, courseVideoId)
        // The last position is saved locally before the network call, so it is kept even if the
        // post then fails.
        getDb().lastPlayDao().insert(lastPlayEntity)
        val form = RxHttp.postForm("play/records")
            .add("userId", getUserId())
            .add("resourceCourseId", courseInfo.courseId)
            .add("resourceVideoId", courseInfo.videoId)
            .add("endTime", currentPosition / 1000)
            .add("schedule", schedule)
        form.toAwait<Any>().await()
        LogUtils.e(currentPosition, currentPosition / 1000, currentPosition / 1000f, (currentPosition / 1000).toInt())
        // The record handed to onPlayerUrlChange carries the same fraction and the same seconds
        // that were posted.
        val playRecord = PlayRecordEntity(courseInfo.videoId, schedule.toFloat(), (currentPosition / 1000).toInt())
        onPlayerUrlChange?.invoke(
            playRecord
        )
    }

    /**
     * The previous current lesson moves to lastCourseInfo; on the first call, lastCourseInfo stays
     * null.
     */
    fun attachCourseInfo(courseInfo: CourseInfo) {
        currentCourseInfo?.let {
            lastCourseInfo = it
        }
        this.currentCourseInfo = courseInfo
    }

    companion object {
        /**
         * Milliseconds, compared with endTime minus startTime in insertRecord.
         */
        const val MIN_UPLOAD_TIME = 10000 // 大于10s才上传
    }

}
