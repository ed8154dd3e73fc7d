/*
 * Stand-in for VideoView of the app's fork of DKPlayer. The served dkplayer-java 3.3.7 has the rest
 * of the player (BaseVideoView, controllers, AndroidMediaPlayer; player-exo has ExoPlayer), but its
 * VideoView has constructors only, and the fork's VideoView also reports to a
 * PlayerForRecordUploadListener and tells state listeners play state 9 when the picture starts.
 * This class replaces the served VideoView (tools/android-resources.sh drops the AAR's copy), so
 * VideoViewManager and the layouts get this one.
 */
package xyz.doikki.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.listener.PlayerForRecordUploadListener;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class VideoView extends BaseVideoView<AbstractPlayer> {

    /** Told to the state listeners only, after STATE_PLAYING, once the first frame has rendered. */
    private static final int STATE_RENDERING_START = 9;

    private PlayerForRecordUploadListener mRecordListener;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayerForRecordUploadListener(PlayerForRecordUploadListener listener) {
        mRecordListener = listener;
    }

    @Override
    public void seekTo(long pos) {
        boolean report = mRecordListener != null && isInPlaybackState();
        if (report) mRecordListener.onSeekStart(getSpeed(), getCurrentPosition());
        super.seekTo(pos);
        if (report) mRecordListener.onSeekEnd(getSpeed(), pos);
    }

    @Override
    public void setSpeed(float speed) {
        super.setSpeed(speed);
        if (mRecordListener != null && isInPlaybackState()) {
            mRecordListener.onSpeedChange(getSpeed(), getCurrentPosition());
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if (what != AbstractPlayer.MEDIA_INFO_RENDERING_START) return;
        if (mRecordListener != null) mRecordListener.onRenderingStart(getSpeed(), getCurrentPosition());
        if (mOnStateChangeListeners == null) return;
        for (OnStateChangeListener l : PlayerUtils.getSnapshot(mOnStateChangeListeners)) {
            if (l != null) l.onPlayStateChanged(STATE_RENDERING_START);
        }
    }

    @Override
    public void onCompletion() {
        float speed = getSpeed();
        long position = getCurrentPosition();
        super.onCompletion();
        if (mRecordListener != null) mRecordListener.onComplete(speed, position);
    }

    @Override
    public void release() {
        if (isInIdleState() || mRecordListener == null) {
            super.release();
            return;
        }
        boolean completed = mCurrentPlayState == STATE_PLAYBACK_COMPLETED;
        // After completion BaseVideoView answers speed 1 and position 0, so the player is asked.
        float speed = mMediaPlayer != null ? mMediaPlayer.getSpeed() : 1f;
        long position = mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
        super.release();
        mRecordListener.onRelease(speed, position, completed);
    }
}
