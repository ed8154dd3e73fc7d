/*
 * Wraps an ExoPlayer SimpleExoPlayer behind the library's AbstractAndroidMediaPlayer API and
 * passes its events on to the registered IPlayerEventListener instances. The constructor builds
 * the player and attaches an inner ComponentListener, which turns ExoPlayer state, error, video
 * size and seek callbacks into listener calls. Callers then prepare a URL or Uri, attach a
 * SurfaceView or TextureView, and drive playback with start, pause, seekTo and stop. While
 * playback is requested, a Runnable posted on a Handler reports position and duration about once a
 * second. setPlayWhenReady(false), stop, release, reset, destroy and the ended state stop that
 * timer. After reset or destroy the player field is null, and every method that needs the player
 * does nothing.
 */
package com.cytato.mediaplayerlib.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.cytato.mediaplayerlib.baseplayer.AbstractAndroidMediaPlayer;
import com.cytato.mediaplayerlib.interfaces.IPlayerEventListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 基于exoPlayer实现的播放器
 */
public class AndroidExoPlayer extends AbstractAndroidMediaPlayer {

    private final String TAG = "AndroidExoPlayer";

    /**
     * Created once and reused, so the same instance can be both posted to mHandler and removed
     * from it; removeCallbacks only cancels the exact Runnable that was posted.
     */
    private Runnable mUpdateProgressRunnable;


    private Context mContext;


    /**
     * Built lazily by the first prepare call and reused for every later media source.
     */
    private DefaultDataSourceFactory mExoDataSourceFactory;

    private SimpleExoPlayer mPlayer;
    /**
     * A single object registered for both player events and video events, and removed from the
     * player again in destroy.
     */
    private ComponentListener mComponentListener;
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * builds this object, and the progress Runnable runs on that thread.
     */
    private Handler mHandler;

    /* 上报定时器间隔 */
    private final long TimerLong = 1000L;

    /**
     * True while a progress report is pending on mHandler; startTheTime checks it so repeated
     * start calls never post a second, parallel chain of reports.
     */
    private volatile boolean isStartTheTime = false;

    /**
     * Remembered so the next set call can detach the previous view before attaching the new one,
     * and so destroy can detach it.
     */
    private SurfaceView mSurfaceView;

    private TextureView mTextureView;

    /**
     * Gates onPlayerReady so listeners hear it only on the first READY state after prepare, after
     * a seek to 0 or below, or after destroy, and not after every rebuffer.
     */
    private boolean isFirstReady = true;


    /**
     * If the context is null, createExpPlayer leaves mPlayer null and no component listener is
     * attached, so all player-backed methods become no-ops. The base class listener list is
     * created here if missing, so later loops have a list to check.
     */
    public AndroidExoPlayer(Context mContext) {
        this.mContext = mContext;
        if (mPlayer == null) {

            // 创建mExoPlayer
            createExpPlayer();

            if (mListPlayerEventListener == null) {
                mListPlayerEventListener = new CopyOnWriteArrayList<>();
            }
            if (mComponentListener == null) {
                mComponentListener = new ComponentListener();
                if (mPlayer != null) {
                    mPlayer.addListener(mComponentListener);
                    mPlayer.addVideoListener(mComponentListener);
                }
            }
        }
    }

    /**
     * 创建mExoPlayer
     *
     * @return SimpleExoPlayer
     */
    private SimpleExoPlayer createExpPlayer() {
        // Also sets up the Handler and the progress Runnable so the timer can run as soon as
        // playback starts; the constructor ignores the return value and reads mPlayer instead.
        if (mContext == null) {
            return null;
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        if (mUpdateProgressRunnable == null) {
            mUpdateProgressRunnable = getUpdateProgressRunnable();
        }

        mPlayer = new SimpleExoPlayer.Builder(mContext).build();


        return mPlayer;
    }


    /**
     * @return void
     * @process: buffering -> ready
     * @description: 播放地址
     */
    public void prepare(String url) {

        // A null or empty string is reported to every listener as error code 10 without touching
        // the player; otherwise the string is parsed and handed to the Uri overload.
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "url is null or 0-length");
            if (null != mListPlayerEventListener && mListPlayerEventListener.size() > 0) {
                for (IPlayerEventListener eventListener : mListPlayerEventListener) {
                    eventListener.onPlayerError(10, "url is null or 0-length");
                }
            }
            return;
        }
        prepare(Uri.parse(url));
    }

    public void prepare(Uri uri) {
        // Reset before the null check, so even a failed prepare re-arms the one-time ready
        // notification.
        isFirstReady = true;
        // A null Uri is reported with error code 11 instead.
        if (uri == null) {
            Log.e(TAG, "uri is null");
            if (null != mListPlayerEventListener && mListPlayerEventListener.size() > 0) {
                for (IPlayerEventListener eventListener : mListPlayerEventListener) {
                    eventListener.onPlayerError(11, "uri is null");
                }
            }
            return;
        }

        if (mExoDataSourceFactory == null) {
            initSourceFactory();
        }
        if (null != mPlayer) {
            // A progressive source plays a single media file rather than an adaptive stream; each
            // call replaces whatever the player was preparing before.
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(mExoDataSourceFactory).createMediaSource(uri);
            mPlayer.prepare(mediaSource);
        }
    }


    /**
     * @return void
     * @process: <p>
     * <t>1.{@link com.google.android.exoplayer2.Player#REPEAT_MODE_OFF Player.REPEAT_MODE_OFF},不循环</p>
     * <t>2.{@link com.google.android.exoplayer2.Player#REPEAT_MODE_ONE Player.REPEAT_MODE_ONE},循环当前媒体</p><p/>
     * @description: 设置循环模式
     */
    public void setRepeat(boolean isRepeat) {
        if (null != mPlayer) {
            // REPEAT_MODE_ONE loops the current item indefinitely; false turns repetition off
            // completely.
            mPlayer.setRepeatMode(isRepeat ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        }
    }

    private void initSourceFactory() {
        if (mContext == null) {
            return;
        }
        // The user agent sent with network requests is built from the app context and the TAG
        // value.
        mExoDataSourceFactory = new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, TAG));
    }


    /**
     * @return java.lang.Runnable
     * @description: 上报播放间隔
     */
    public Runnable getUpdateProgressRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Returns without rescheduling if the timer parts were never set up.
                if (mHandler == null || mUpdateProgressRunnable == null) {
                    return;
                }

                // When updates are disabled the chain ends here: pending posts are removed and the
                // started flag is cleared, so a later startTheTime can post again.
                if (!isCanUpdateTime) {
                    mHandler.removeCallbacks(mUpdateProgressRunnable);
                    isStartTheTime = false;
                    return;
                }

                // Each tick reports position and duration to every listener and reschedules itself
                // one second later. With no listeners it stops rescheduling and clears the flag,
                // so reports resume only through startTheTime.
                if (null != mListPlayerEventListener && mListPlayerEventListener.size() > 0) {
                    for (IPlayerEventListener eventListener : mListPlayerEventListener) {
                        eventListener.onUpdatePlayTime(getCurrentPosition(), getDuration());
                    }
                    /* 定时器继续 */
                    mHandler.postDelayed(mUpdateProgressRunnable, 1000);
                } else {
                    isStartTheTime = false;
                }

            }
        };
    }


    /**
     * @param textureView 混合视图，显示视频内容
     * @return void
     * @description: 混合视图 TextureView
     */
    public void setVideoTextureView(TextureView textureView) {
        if (null != mPlayer) {
            // Detaches the previously stored view first so the player renders to one view only;
            // the new view is stored for the next swap and for destroy.
            mPlayer.clearVideoTextureView(mTextureView);
            mTextureView = textureView;
            mPlayer.setVideoTextureView(mTextureView);
        }
    }


    /**
     * Detaches only the given view; the stored mTextureView is left unchanged.
     */
    public void clearVideoTextureView(TextureView textureView) {
        if (null != mPlayer) {
            mPlayer.clearVideoTextureView(textureView);
        }
    }

    /**
     * @param surfaceView 视频显示视图
     * @return void
     * @description: 视频显示视图 SurfaceView
     */
    public void setVideoSurfaceView(final SurfaceView surfaceView) {
        if (null != mPlayer) {
            // Same swap as for TextureView: detach the old SurfaceView, then remember and attach
            // the new one.
            mPlayer.clearVideoSurfaceView(mSurfaceView);
            mSurfaceView = surfaceView;
            mPlayer.setVideoSurfaceView(mSurfaceView);
        }
    }


    public void clearVideoSurfaceView(SurfaceView surfaceView) {
        if (null != mPlayer) {
            mPlayer.clearVideoSurfaceView(surfaceView);
        }
    }

    /**
     * @return long
     * @description: 当前播放进度
     */
    public long getCurrentPosition() {
        // Position in milliseconds from the player, or 0 when there is no player.
        if (null != mPlayer) {
            return mPlayer.getCurrentPosition();
        }

        return 0;
    }


    /**
     * @return long
     * @description: 缓存进度
     */
    public long getBufferedPosition() {
        if (null != mPlayer) {
            return mPlayer.getBufferedPosition();
        }

        return 0;
    }

    /**
     * @return com.google.android.exoplayer2.Timeline
     * @description: 获取当前时间线
     */
    public Timeline getCurrentTimeline() {
        if (null != mPlayer) {
            return mPlayer.getCurrentTimeline();
        }
        return null;
    }


    /**
     * @return long
     * @description: 播放长度时间
     */
    public long getDuration() {
        // ExoPlayer returns C.TIME_UNSET while the length is unknown, for example before the media
        // is prepared; that value is mapped to 0, so listeners never receive the sentinel.
        if (null != mPlayer) {
            long dur = mPlayer.getDuration();
            if (dur == C.TIME_UNSET) {
                dur = 0;
            }
            return dur;
        }
        return 0;
    }

    /**
     * @return int
     * @description: 当前窗口索引
     */
    public int getCurrentWindowIndex() {
        if (null != mPlayer) {
            return mPlayer.getCurrentWindowIndex();
        }
        return 0;
    }


    /**
     * @return int
     * @description: 播放状态
     */
    public int getPlaybackState() {

        // Maps ExoPlayer states to the library's own codes: buffering gives 2, ready gives 3,
        // ended gives 4, and idle or any other value gives 1. With no player the result is also 1.
        int state = 1;

        if (null != mPlayer) {

            int playState = mPlayer.getPlaybackState();

            switch (playState) {

                case Player.STATE_BUFFERING:
                    state = 2;
                    break;
                case Player.STATE_READY:
                    state = 3;
                    break;
                case Player.STATE_ENDED:
                    state = 4;
                    break;
                default:
                    state = 1;
                    break;
            }
        }


        // 吐出播放状态
        return state;
    }

    /**
     * @param sec 秒
     * @return void
     * @description: 快进/退 秒
     */
    public void seekTo(int sec) {
        // Multiplying by 1000L makes the product a long, so large second counts cannot overflow an
        // int; seekTo(90) seeks to 90000 ms.
        long pos = sec * 1000L;
        seekTo(pos);
    }


    public void seekTo(long positionMs) {
        if (null != mPlayer) {
            // A seek to the start (or to a negative value) re-arms isFirstReady, so reaching READY
            // again fires onPlayerReady as it does after a fresh prepare.
            if (positionMs <= 0) {
                isFirstReady = true;
            }
            mPlayer.seekTo(positionMs);
        }
    }


    public void seekToDefaultPosition() {
        if (null != mPlayer) {
            mPlayer.seekToDefaultPosition();
        }
    }


    public void seekToDefaultPosition(int windowIndex) {
        if (null != mPlayer) {
            mPlayer.seekToDefaultPosition(windowIndex);
        }
    }


    /**
     * @return void
     * @description: 设置音量（取左右声道平均值）
     */
    public void setVolume(float leftVolume, float rightVolume) {
        if (null != mPlayer) {
            // The player has a single volume, so the two channels are averaged: 0.2 and 0.8 give
            // 0.5.
            mPlayer.setVolume((leftVolume + rightVolume) / 2f);
        }
    }

    /**
     * @description: 是否正在播放状态
     */
    public boolean isPlaying() {
        if (null != mPlayer) {
            // Reports the requested play state rather than actual output, so it is true while
            // buffering or after the end as long as play was requested.
            return mPlayer.getPlayWhenReady();
        }
        return false;
    }

    /**
     * @description: 设置播放速度
     */
    public void setSpeed(float speed) {
        if (null != mPlayer) {
            // A speed of 1 is normal playback, and 2 plays twice as fast.
            mPlayer.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    /**
     * @description: 设置播放音量
     */
    public void setVolume(float audioVolume) {
        if (null != mPlayer) {
            mPlayer.setVolume(audioVolume);
        }
    }

    /**
     * @description: 是否正在加载
     */
    public boolean isLoading() {
        if (null != mPlayer) {
            return mPlayer.isLoading();
        }
        return false;
    }

    /**
     * start and pause only toggle play-when-ready; playback begins only once media has been
     * prepared.
     */
    public void start() {
        setPlayWhenReady(true);
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (null != mPlayer) {
            // Listeners are notified right after the request, before ExoPlayer has actually
            // started or paused output, and the progress timer is started or stopped to match.
            mPlayer.setPlayWhenReady(playWhenReady);

            if (playWhenReady) {
                if (null != mListPlayerEventListener && mListPlayerEventListener.size() > 0) {
                    for (IPlayerEventListener eventListener : mListPlayerEventListener) {
                        eventListener.onPlayerStart();
                    }
                }
                //启动上报进度定时器
                startTheTime();
            } else {
                if (null != mListPlayerEventListener && mListPlayerEventListener.size() > 0) {
                    for (IPlayerEventListener eventListener : mListPlayerEventListener) {
                        eventListener.onPlayerPause();
                    }
                }
                //关闭上报进度定时器
                stopTiming();
            }
        }
    }

    public void stop() {
        if (null != mPlayer) {
            // stop(true) also clears the prepared media and the position, so prepare must be
            // called again before playing.
            mPlayer.stop(true);
            //关闭上报进度定时器
            stopTiming();
        }
    }

    public void release() {
        if (null != mPlayer) {
            // Frees the player's resources; unlike reset and destroy, this leaves the field set.
            mPlayer.release();
            //关闭上报进度定时器
            stopTiming();
        }
    }

    /**
     * Stops, releases and drops the player. Only the constructor creates a player, so every
     * player-backed method is a no-op from then on.
     */
    public void reset() {
        if (null != mPlayer) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
            //关闭上报进度定时器
            stopTiming();
        }
    }

    /**
     * Full teardown: re-arms the ready flag, stops the timer, detaches views and listeners, then
     * drops both the player and the context.
     */
    public void destroy() {

        // 激活是否第一次准备好
        isFirstReady = true;

        //关闭上报进度定时器
        stopTiming();

        // 开启更新时间标识
        isCanUpdateTime = true;

        if (null != mPlayer) {
            mPlayer.stop();
            mPlayer.release();
            clearVideoSurfaceView(mSurfaceView);
            clearVideoTextureView(mTextureView);
            removeAllPlayerEventListener();
            // The listeners are detached inside the non-null branch, before mPlayer is cleared at
            // the end of it.
            if (null != mPlayer && null != mComponentListener) {
                mPlayer.removeListener(mComponentListener);
                mPlayer.removeVideoListener(mComponentListener);
                mComponentListener = null;
            }
            mPlayer = null;

        }
        mContext = null;
    }

    /* 开启定时器 */
    public synchronized void startTheTime() {

        // Refuses to start while updates are disabled through setCanUpdateTime.
        if (!isCanUpdateTime) {
            return;
        }

        if (!isStartTheTime) {

            if (mHandler == null) {
                mHandler = new Handler();
            }
            if (mUpdateProgressRunnable == null) {
                mUpdateProgressRunnable = getUpdateProgressRunnable();
            }
            isStartTheTime = true;
            // The first report comes after TimerLong, one second, not immediately.
            mHandler.postDelayed(mUpdateProgressRunnable, TimerLong);
        }
    }

    /**
     * 关闭定时器
     */
    public synchronized void stopTiming() {
        // Removes pending ticks and clears the flag; it works whether or not a timer was ever
        // started.
        if (null != mHandler && null != mUpdateProgressRunnable) {
            mHandler.removeCallbacks(mUpdateProgressRunnable);
        }
        isStartTheTime = false;
    }

    @Override
    public void setCanUpdateTime(boolean canUpdateTime) {
        // Only changes the flag: a running timer notices it on its next tick and stops itself, and
        // startTheTime refuses to start while the flag is false.
        this.isCanUpdateTime = canUpdateTime;
    }

    private final class ComponentListener implements VideoListener, Player.EventListener {


        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            if (null != mListPlayerEventListener && mListPlayerEventListener.size() > 0) {
                for (IPlayerEventListener eventListener : mListPlayerEventListener) {
                    // The unapplied rotation is dropped; listeners get only the width, the height
                    // and the pixel aspect ratio.
                    eventListener.onVideoSizeChanged(width, height, pixelWidthHeightRatio);
                }
            }
        }


        @Override
        public void onLoadingChanged(boolean isLoading) {
            if (null != mListPlayerEventListener && mListPlayerEventListener.size() > 0) {
                for (IPlayerEventListener eventListener : mListPlayerEventListener) {
                    eventListener.onLoadingChanged(isLoading);
                }
            }
        }


        @Override
        public void onPlayerError(ExoPlaybackException e) {
            if (null != mListPlayerEventListener && mListPlayerEventListener.size() > 0) {
                for (IPlayerEventListener eventListener : mListPlayerEventListener) {
                    // e.type, the ExoPlaybackException category, is passed on as the error code
                    // together with the message.
                    eventListener.onPlayerError(e.type, e.getMessage());
                }
            }
        }


        @Override
        public void onSeekProcessed() {
            if (null != mListPlayerEventListener && mListPlayerEventListener.size() > 0) {
                for (IPlayerEventListener eventListener : mListPlayerEventListener) {
                    // Seek completion, position discontinuities and timeline changes each push an
                    // immediate position and duration update instead of waiting for the next timer
                    // tick.
                    eventListener.onUpdatePlayTime(getCurrentPosition(), getDuration());
                }
            }

        }


        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == Player.STATE_BUFFERING) {
                if (null != mListPlayerEventListener && mListPlayerEventListener.size() > 0) {
                    for (IPlayerEventListener eventListener : mListPlayerEventListener) {
                        eventListener.onPlayerBuffering();
                    }
                }
            } else if (playbackState == Player.STATE_READY) {
                // The flag is cleared inside the loop, so it becomes false only if at least one
                // listener exists; with an empty list, the next READY will try to notify again.
                if (isFirstReady) {
                    if (null != mListPlayerEventListener && mListPlayerEventListener.size() > 0) {
                        for (IPlayerEventListener eventListener : mListPlayerEventListener) {
                            isFirstReady = false;
                            eventListener.onPlayerReady();
                        }
                    }
                }
            } else if (playbackState == Player.STATE_ENDED) {
                if (null != mListPlayerEventListener && mListPlayerEventListener.size() > 0) {
                    for (IPlayerEventListener eventListener : mListPlayerEventListener) {
                        eventListener.onPlayerEnded();
                    }
                }
                // Reaching the end stops progress reporting, which restarts only through
                // setPlayWhenReady(true) or start.
                stopTiming();
            } else {
                // Any other state, in practice STATE_IDLE, is reported as the initial state.
                if (null != mListPlayerEventListener && mListPlayerEventListener.size() > 0) {
                    for (IPlayerEventListener eventListener : mListPlayerEventListener) {
                        eventListener.onPlayerInitial();
                    }
                }
            }
        }


        @Override
        public void onPositionDiscontinuity(int reason) {
            // Discontinuities include seeks and restarts under repeat mode, so looping playback
            // also resets the reported position.
            if (null != mListPlayerEventListener && mListPlayerEventListener.size() > 0) {
                for (IPlayerEventListener eventListener : mListPlayerEventListener) {
                    eventListener.onUpdatePlayTime(getCurrentPosition(), getDuration());
                }
            }
        }


        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            // The timeline changes when the media is prepared, which is usually when the duration
            // first becomes known.
            if (null != mListPlayerEventListener && mListPlayerEventListener.size() > 0) {
                for (IPlayerEventListener eventListener : mListPlayerEventListener) {
                    eventListener.onUpdatePlayTime(getCurrentPosition(), getDuration());
                }
            }

        }

    }
}
