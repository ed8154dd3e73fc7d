package com.brateren.qiangfenedu.ui.course.local

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.brateren.library_common.activity.CommonActivityVB
import com.brateren.qiangfenedu.databinding.CourseLocalVideoPlayerActivityBinding
import com.brateren.qiangfenedu.db.AppDatabase
import com.brateren.qiangfenedu.db.download.CourseDownloadTaskEntity
import com.brateren.qiangfenedu.delegate.PlayerUploadDelegate
import com.brateren.qiangfenedu.ktx.getConvertBoolean
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.mmkv.MainMMKV
import com.brateren.qiangfenedu.utils.DeviceApiUtil
import kotlinx.coroutines.delay
import xyz.doikki.videocontroller.FullVideoController
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class LocalVideoPlayerActivity : CommonActivityVB<CourseLocalVideoPlayerActivityBinding>(),
    BaseVideoView.OnStateChangeListener {
    /**
     * Limits attachCourseInfo to one call per activity, even if state 9 is reported again.
     */
    var attached: Boolean = false

    private lateinit var entity: CourseDownloadTaskEntity
    private val controller: FullVideoController by lazy {
        FullVideoController(this)
    }

    private var uploaderDelegate: PlayerUploadDelegate? = null

    companion object {
        const val EXTRA_TASK = "task"

        /**
         * initPage reads the task back under EXTRA_TASK and casts it to CourseDownloadTaskEntity,
         * so an intent built without this extra makes that cast throw.
         */
        @JvmStatic
        fun start(context: Context, task: CourseDownloadTaskEntity) {
            val intent =
                Intent(context, LocalVideoPlayerActivity::class.java).putExtra(EXTRA_TASK, task)
            context.startActivity(intent)
        }
    }

    override fun initPage() {

        entity = intent.getSerializableExtra(EXTRA_TASK) as CourseDownloadTaskEntity
        val duration = player.duration
        uploaderDelegate = PlayerUploadDelegate(this, player)
        // delay suspends this block, so the controller, URL and skip position set below are all in
        // place before start() runs.
        lifecycleScope.launchWhenCreated {
            delay(100)
            player.show()
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            player.startFullScreen()
            player.start()
        }
        controller.setTitle(entity.courseName)
        player.setVideoController(controller)
        player.release()
        player.setUrl("file://${entity.downloadPath}")


        // A null result means there is no saved record, so no skip position is set and playback
        // starts from the beginning.
        val lastPlay = AppDatabase.db.lastPlayDao().query(entity.courseId)
        lastPlay?.apply {
            var skipPos = this.playPosition

            // Restart finished videos, otherwise resume a little before the last position
            if (skipPos == this.duration.toLong()) {
                skipPos = 0
            } else {
                // For playPosition 60000 and duration 120000 this gives 57000, a three-second
                // rewind.
                skipPos -= 3000L
            }
            player.skipPositionWhenPlay(skipPos.toInt())
        }
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        player.setOnStateChangeListener(this)
    }

    private fun onResumePlayer() {
    }

    private val player: VideoView
        get() {
            return viewBinding.player
        }

    override fun onPlayerStateChanged(playerState: Int) {
    }


    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            9 -> {
                player.setSpeed(MainMMKV.playerSpeed)
                controller.setSpeed(MainMMKV.playerSpeed)
                if (!attached) {
                    this.uploaderDelegate?.attachCourseInfo(
                        entity.convertCourseInfo(player.duration)
                    )
                    attached = true
                }
            }
            5 -> {
                finish()
            }
        }
        val device = DeviceApiUtil.device
        // The secure flag, which blocks screenshots and screen recording, is only toggled when the
        // device's captureEnable converts to true: state 3 sets it and state 4 clears it.
        if (getConvertBoolean(device?.captureEnable)) {
            when (playState) {
                3 -> {
                    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
                4 -> {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            }
        }

    }

    override fun onPause() {
        player.pause()
        super.onPause()
    }

    override fun onResume() {
        player.resume()
        super.onResume()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }


    private fun startPip() {
    }

    override fun onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (player.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }
}
