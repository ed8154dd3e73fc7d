/*
 * Drives the bottom bar from the player callbacks it gets as an IControlComponent.
 * onPlayStateChanged decides whether the bar is shown and clears progress on idle or completion.
 * setProgress maps milliseconds onto a 0..PROGRESS_MAX scale on both the seek bar and the thin
 * line. The seek bar listener holds those updates back while the user drags, and seeks on release.
 * attach must come before any click or callback, because they use the lateinit controlWrapper. The
 * speed picker is built on first tap; it sets the player's speed and writes the label on the bar.
 */
package xyz.doikki.videocontroller.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.view.isVisible
import xyz.doikki.videocontroller.databinding.DkplayerLayoutVodControlViewBinding
import xyz.doikki.videocontroller.view.SpeedChangeView
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.util.PlayerUtils

/**
 * 点播底部控制栏: play/pause, position, seek bar, time left, speed picker, picture-in-picture (once a
 * listener is set) and full screen; while the controls are hidden a thin progress line stays. With
 * [fullOnly] (FullVideoController) there is no way out of full screen here: back leaves the page.
 */
class VodControlView @JvmOverloads constructor(context: Context, private val fullOnly: Boolean = false) :
    FrameLayout(context), IControlComponent, SeekBar.OnSeekBarChangeListener {

    private val viewBinding = DkplayerLayoutVodControlViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set by attach. Clicks, onPlayStateChanged, setProgress and the seek callbacks all read it,
     * so none of them may run before attach.
     */
    private lateinit var controlWrapper: ControlWrapper

    /**
     * True from touch start to release. While it is true setProgress returns at once, so ticks
     * cannot move the thumb away from the finger.
     */
    private var dragging = false

    /**
     * Made on the first tap of the speed label, since by lazy defers the build until then.
     */
    private val speedChangeView by lazy {
        SpeedChangeView(context).apply {
            speedChangeListener = object : SpeedChangeView.SpeedChangeListener {
                override fun onSpeedChange(speed: Float, text: String) {
                    // The picker's choice goes to both the player and the label; setSpeed below
                    // sets only the label.
                    controlWrapper.setSpeed(speed)
                    this@VodControlView.viewBinding.speed.text = text
                }
            }
        }
    }

    init {
        // Stays hidden until the play state is playing, paused or buffering.
        visibility = GONE
        with(viewBinding) {
            seekBar.max = PROGRESS_MAX
            bottomProgress.max = PROGRESS_MAX
            seekBar.setOnSeekBarChangeListener(this@VodControlView)
            ivPlay.setOnClickListener { controlWrapper.togglePlay() }
            // Hands the player's current speed to the picker when it opens.
            speed.setOnClickListener { speedChangeView.show(controlWrapper.speed) }
            pip.isVisible = false
            // With fullOnly there is no full-screen button, so the bar offers no way out of full
            // screen.
            fullscreen.isVisible = !fullOnly
            fullscreen.setOnClickListener { controlWrapper.toggleFullScreen(PlayerUtils.scanForActivity(context)) }
        }
    }

    fun setSpeed(speed: Float) {
        viewBinding.speed.text = "${speed}x"
    }

    fun setOnPipClickListener(listener: (() -> Unit)?) {
        viewBinding.pip.isVisible = listener != null
        viewBinding.pip.setOnClickListener { listener?.invoke() }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View = this

    /**
     * The whole bar shows while the controls show, and only the thin line shows while they are
     * hidden. The animation runs on whichever of the two becomes visible.
     */
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        viewBinding.bottomContainer.isVisible = isVisible
        viewBinding.bottomProgress.isVisible = !isVisible
        if (anim != null) (if (isVisible) viewBinding.bottomContainer else viewBinding.bottomProgress).startAnimation(anim)
    }

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            // Clears both bars, main and secondary progress, so the next play starts at zero.
            BaseVideoView.STATE_IDLE, BaseVideoView.STATE_PLAYBACK_COMPLETED -> {
                visibility = GONE
                viewBinding.seekBar.progress = 0
                viewBinding.seekBar.secondaryProgress = 0
                viewBinding.bottomProgress.progress = 0
                viewBinding.bottomProgress.secondaryProgress = 0
            }
            BaseVideoView.STATE_START_ABORT, BaseVideoView.STATE_PREPARING, BaseVideoView.STATE_PREPARED,
            BaseVideoView.STATE_ERROR -> visibility = GONE
            // Marks the button as playing, applies the controls' current visibility to the bar and
            // the line, then starts the ticks that call setProgress.
            BaseVideoView.STATE_PLAYING -> {
                viewBinding.ivPlay.isSelected = true
                visibility = VISIBLE
                onVisibilityChanged(controlWrapper.isShowing, null)
                controlWrapper.startProgress()
            }
            // Paused or buffering (as a player restored from the float window is) the bar shows too.
            BaseVideoView.STATE_PAUSED -> {
                viewBinding.ivPlay.isSelected = false
                visibility = VISIBLE
            }
            BaseVideoView.STATE_BUFFERING, BaseVideoView.STATE_BUFFERED -> {
                // While buffering, the play icon follows whether the player is still playing.
                viewBinding.ivPlay.isSelected = controlWrapper.isPlaying
                visibility = VISIBLE
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
        // The full-screen icon shows as selected only in PLAYER_FULL_SCREEN.
        viewBinding.fullscreen.isSelected = playerState == BaseVideoView.PLAYER_FULL_SCREEN
    }

    override fun setProgress(duration: Int, position: Int) {
        // A duration of zero or less is skipped, which keeps the divisions below from dividing by
        // zero.
        if (dragging || duration <= 0) return
        // The product is computed in Long, because position × 1000 passes Int.MAX_VALUE once
        // position passes about 2,147,483 ms. Example: 90,000 of 360,000 ms gives 250.
        val progress = (position.toLong() * PROGRESS_MAX / duration).toInt()
        // Scales a 0..100 percentage to 0..1000: 37 % becomes 370.
        val buffered = controlWrapper.bufferedPercentage * PROGRESS_MAX / 100
        with(viewBinding) {
            seekBar.progress = progress
            bottomProgress.progress = progress
            seekBar.secondaryProgress = buffered
            bottomProgress.secondaryProgress = buffered
            totalTime.text = PlayerUtils.stringForTime(duration)
            currTime.text = PlayerUtils.stringForTime(position)
            // Time left, for example 360,000 − 90,000 ms formatted with a leading minus.
            countDown.text = "-${PlayerUtils.stringForTime(duration - position)}"
        }
    }

    override fun onLockStateChanged(isLocked: Boolean) {
        // Locking shows only the thin line and unlocking shows the whole bar, whether or not the
        // controls are showing.
        onVisibilityChanged(!isLocked, null)
    }

    /**
     * Stopping the ticks and the fade-out keeps the bar on screen and the thumb under the finger
     * while dragging.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        dragging = true
        controlWrapper.stopProgress()
        controlWrapper.stopFadeOut()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Converts the thumb back to milliseconds, for example duration 360,000 at progress 250
        // gives 90,000.
        controlWrapper.seekTo(controlWrapper.duration * seekBar.progress / PROGRESS_MAX)
        // dragging is cleared before the ticks restart, so the first new tick can move the bar
        // again.
        dragging = false
        controlWrapper.startProgress()
        controlWrapper.startFadeOut()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Only user drags preview the target time here; setProgress owns the label otherwise.
            viewBinding.currTime.text = PlayerUtils.stringForTime((controlWrapper.duration * progress / PROGRESS_MAX).toInt())
        }
    }

    companion object {
        /**
         * The bar has 1000 steps, so one step is duration / 1000 ms.
         */
        private const val PROGRESS_MAX = 1000
    }
}
