package xyz.doikki.videocontroller.component

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import xyz.doikki.videocontroller.databinding.DkplayerLayoutTinyTitleViewBinding
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.util.PlayerUtils

/**
 * 标题栏: the lesson's title in title_container (a tap there goes back, as its arrow shows) and a
 * picture-in-picture button once a listener is set. It comes and goes with the controls in full
 * screen, or in every player state when [fullOnly] (FullVideoController plays in full screen only).
 */
class TitleView @JvmOverloads constructor(context: Context, private val fullOnly: Boolean = false) :
    FrameLayout(context), IControlComponent {

    private val viewBinding = DkplayerLayoutTinyTitleViewBinding.inflate(LayoutInflater.from(context), this, true)

    // The title has no id of its own: it is the TextView in title_container.
    private val title: TextView = viewBinding.titleContainer.children.filterIsInstance<TextView>().firstOrNull()
        ?: TextView(context).apply {
            setTextColor(Color.WHITE)
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            viewBinding.titleContainer.addView(this)
        }

    private var controlWrapper: ControlWrapper? = null

    init {
        visibility = GONE
        viewBinding.pip.isVisible = false
        viewBinding.titleContainer.setOnClickListener { PlayerUtils.scanForActivity(context)?.onBackPressed() }
    }

    fun setTitle(title: String?) {
        this.title.text = title
    }

    fun setOnPipClickListener(listener: (() -> Unit)?) {
        viewBinding.pip.isVisible = listener != null
        viewBinding.pip.setOnClickListener { listener?.invoke() }
    }

    private val inFullScreen get() = fullOnly || controlWrapper?.isFullScreen == true

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        if (!inFullScreen) return
        this.isVisible = isVisible
        if (anim != null) startAnimation(anim)
    }

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            BaseVideoView.STATE_IDLE, BaseVideoView.STATE_START_ABORT, BaseVideoView.STATE_PREPARING,
            BaseVideoView.STATE_PREPARED, BaseVideoView.STATE_ERROR, BaseVideoView.STATE_PLAYBACK_COMPLETED ->
                isVisible = false
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
        val wrapper = controlWrapper ?: return
        isVisible = inFullScreen && wrapper.isShowing && !wrapper.isLocked
    }

    override fun setProgress(duration: Int, position: Int) {}

    override fun onLockStateChanged(isLocked: Boolean) {
        isVisible = !isLocked && inFullScreen && controlWrapper?.isShowing == true
    }
}
