package xyz.doikki.videocontroller

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.widget.Toast
import androidx.core.view.isVisible
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videocontroller.component.VodControlView
import xyz.doikki.videocontroller.databinding.DkplayerLayoutStandardControllerBinding
import xyz.doikki.videoplayer.controller.GestureVideoController
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * 播放器控制器: the title bar and the bottom bar as components, a loading spinner, and in full
 * screen a lock that keeps the controls hidden. A tap shows or hides the controls and a slide seeks
 * (GestureVideoController).
 */
open class StandardVideoController @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GestureVideoController(context, attrs, defStyleAttr) {

    // Set in initView, which BaseVideoController's constructor runs before this class's initializers.
    private lateinit var viewBinding: DkplayerLayoutStandardControllerBinding
    private lateinit var titleView: TitleView
    private lateinit var vodControlView: VodControlView

    override fun getLayoutId() = 0

    override fun initView() {
        super.initView()
        viewBinding = DkplayerLayoutStandardControllerBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding.lock.setOnClickListener { mControlWrapper.toggleLockState() }
        titleView = createTitleView()
        vodControlView = createVodControlView()
        addControlComponent(titleView, vodControlView)
    }

    open fun createTitleView() = TitleView(context)

    open fun createVodControlView() = VodControlView(context)

    fun setTitle(title: String?) = titleView.setTitle(title)

    /** Shows the speed the player plays at; the player's own speed is set on the VideoView. */
    fun setSpeed(speed: Float) = vodControlView.setSpeed(speed)

    fun setOnPipClickListener(listener: () -> Unit) {
        titleView.setOnPipClickListener(listener)
        vodControlView.setOnPipClickListener(listener)
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        if (mControlWrapper?.isFullScreen != true) return
        viewBinding.lock.isVisible = isVisible
        if (anim != null) viewBinding.lock.startAnimation(anim)
    }

    override fun onPlayerStateChanged(playerState: Int) {
        super.onPlayerStateChanged(playerState)
        val full = playerState == BaseVideoView.PLAYER_FULL_SCREEN
        viewBinding.lock.isVisible = full && isShowing
        if (!full && isLocked) mControlWrapper.setLocked(false)
    }

    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        viewBinding.loading.isVisible =
            playState == BaseVideoView.STATE_PREPARING || playState == BaseVideoView.STATE_BUFFERING
        if (playState == BaseVideoView.STATE_IDLE) {
            setLocked(false)
            viewBinding.lock.isVisible = false
        }
    }

    override fun onLockStateChanged(isLocked: Boolean) {
        viewBinding.lock.isSelected = isLocked
    }

    /**
     * BaseVideoController posts its progress tick (1000 - position % 1000) / speed ms ahead, which is
     * 0 at 999 ms past a second when faster than 1x; at least 1 ms keeps a clock that stands still
     * while tasks run (Robolectric's) from running the tick forever.
     */
    override fun postDelayed(action: Runnable?, delayMillis: Long) = super.postDelayed(action, maxOf(delayMillis, 1L))

    override fun onBackPressed(): Boolean {
        if (isLocked) {
            show()
            Toast.makeText(context, R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show()
            return true
        }
        if (mControlWrapper?.isFullScreen == true) return stopFullScreen()
        return super.onBackPressed()
    }
}
