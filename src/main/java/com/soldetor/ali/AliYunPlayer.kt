/*
 * Adapts the Aliyun AliPlayer to the AbstractPlayer interface of the xyz.doikki video player
 * library. initPlayer has to run first: it creates the AliPlayer, registers this object as each of
 * its listeners, and applies the buffering config. Every method reaches the player through a safe
 * call, so calls made before initPlayer do nothing. Playback commands are passed straight to the
 * player. Position, buffer percentage, network speed and state are cached from the player's
 * callbacks and read back from those fields. Callbacks are relayed to mPlayerEventListener, with
 * the start and end of buffering and the start of rendering sent as numeric info codes.
 */
package com.soldetor.ali

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.UrlSource

import java.util.ArrayList

import xyz.doikki.videoplayer.player.AbstractPlayer

class AliYunPlayer(val context: Context) : AbstractPlayer(), IPlayer.OnInfoListener,
    IPlayer.OnStateChangedListener, IPlayer.OnErrorListener, IPlayer.OnPreparedListener,
    IPlayer.OnLoadingStatusListener,
    IPlayer.OnCompletionListener, IPlayer.OnVideoSizeChangedListener,
    IPlayer.OnRenderingStartListener {

    /**
     * Stays null until initPlayer creates it.
     */
    private var aliplayer: AliPlayer? = null
    /**
     * Set only in onLoadingProgress.
     */
    private var bufferedPercentage: Int = 0
    /**
     * Set only by CurrentPosition info events, so it stays 0 until the first one arrives.
     */
    private var currentPosition: Long = 0
    /**
     * Holds the last state number passed to onStateChanged.
     */
    private var currentState: Int = 0
    private var tcpSpeed: Float = 0F
    override fun initPlayer() {
        aliplayer = AliPlayerFactory.createAliPlayer(context)
        aliplayer?.apply {
            setOnInfoListener(this@AliYunPlayer)
            setOnStateChangedListener(this@AliYunPlayer)
            setOnErrorListener(this@AliYunPlayer)
            setOnCompletionListener(this@AliYunPlayer)
            setOnPreparedListener(this@AliYunPlayer)
            setOnLoadingStatusListener(this@AliYunPlayer)
            setOnVideoSizeChangedListener(this@AliYunPlayer)
            setOnRenderingStartListener(this@AliYunPlayer)
        }
        // setOptions reads the config from aliplayer, so it has to run after the player is
        // created.
        setOptions()
    }

    override fun setDataSource(path: String, headers: MutableMap<String, String>?) {
        val urlSource = UrlSource()
        urlSource.uri = path
        aliplayer?.apply {
            headers?.let {
                // Headers are passed to the player as "key:value" strings
                val playerConfig = config
                // For example, a map holding User-Agent=abc becomes the array ["User-Agent:abc"];
                // the changed config is then assigned back through the config setter.
                playerConfig.customHeaders = headers.entries.mapTo(ArrayList()) { "${it.key}:${it.value}" }
                    .toTypedArray()
                config = playerConfig
            }
            // This only sets the source; prepareAsync still has to be called before playback.
            setDataSource(urlSource)
        }

    }

    override fun setDataSource(fd: AssetFileDescriptor) {

    }

    override fun start() {
        aliplayer?.start()
    }

    override fun pause() {
        aliplayer?.pause()
    }

    override fun stop() {
        aliplayer?.stop()
    }

    override fun prepareAsync() {
        aliplayer?.prepare()
    }

    override fun reset() {
        aliplayer?.reset()
    }

    override fun isPlaying(): Boolean {
        // Uses the cached state from onStateChanged instead of asking the player, and returns true
        // only while that state equals 3.
        return currentState == 3
    }

    override fun seekTo(time: Long) {
        aliplayer?.seekTo(time, IPlayer.SeekMode.Accurate)
    }

    override fun release() {
        aliplayer?.release()
    }

    override fun getCurrentPosition(): Long {
        // Returns the cached position, which changes only when the player sends a CurrentPosition
        // event.
        return currentPosition
    }

    override fun getDuration(): Long {
        // Returns 0 when no player has been created.
        return aliplayer?.duration ?: 0
    }

    override fun getBufferedPercentage(): Int {
        return bufferedPercentage
    }

    override fun setSurface(surface: Surface?) {
        aliplayer?.setSurface(surface)
    }

    override fun setDisplay(holder: SurfaceHolder?) {
        aliplayer?.setDisplay(holder)
    }

    override fun setVolume(v1: Float, v2: Float) {
        aliplayer?.volume = v1
    }

    override fun setLooping(isLooping: Boolean) {
        aliplayer?.isLoop = isLooping
    }

    override fun setOptions() {
        // This is null before initPlayer, so each apply block is skipped and no config is assigned
        // back.
        val config = aliplayer?.config

        config?.apply {
            mMaxDelayTime = 5000
        }
        config?.apply {
            mMaxBufferDuration = 50000
        }
        config?.apply {
            mHighBufferDuration = 3000
        }
        config?.apply {
            mStartBufferDuration = 500
        }
        config?.apply {
            mMaxBackwardBufferDurationMs = 0
        }
        aliplayer?.config = config
    }

    override fun setSpeed(speed: Float) {
        aliplayer?.setSpeed(speed)
    }

    /**
     * Falls back to 1 when no player exists.
     */
    override fun getSpeed() = aliplayer?.speed ?: 1F

    /**
     * Drops the fraction, so 1234.9 becomes 1234.
     */
    override fun getTcpSpeed() = tcpSpeed.toLong()

    override fun onInfo(infoBean: InfoBean) {
        // Handles only CurrentPosition; every other info code is ignored.
        when (infoBean.code) {
            InfoCode.CurrentPosition -> {
                currentPosition = infoBean.extraValue
            }
        }
    }

    override fun onStateChanged(newState: Int) {
        currentState = newState
    }

    override fun onError(errorInfo: ErrorInfo) {
        val code = errorInfo.code
        val msg = errorInfo.msg
        Log.e("TAG", "onError: $code $msg")
        // Notifies the listener first and then stops the player.
        mPlayerEventListener?.onError()
        aliplayer?.stop()
    }

    override fun onPrepared() {
        mPlayerEventListener?.onPrepared()
        // Starts playback as soon as the player is prepared, so a caller does not need to call
        // start after prepareAsync.
        start()
    }

    override fun onLoadingBegin() {
        // 701: buffering start
        mPlayerEventListener?.onInfo(701, bufferedPercentage)
    }

    override fun onLoadingProgress(percent: Int, netSpeed: Float) {
        // Caches the speed for getTcpSpeed and the percentage for getBufferedPercentage.
        tcpSpeed = netSpeed
        bufferedPercentage = percent
    }

    override fun onLoadingEnd() {
        // 702: buffering end
        mPlayerEventListener?.onInfo(702, bufferedPercentage)
    }

    override fun onCompletion() {
        mPlayerEventListener?.onCompletion()
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        mPlayerEventListener?.onVideoSizeChanged(width, height)
    }

    override fun onRenderingStart() {
        // 3: rendering start
        mPlayerEventListener?.onInfo(3, 0)
    }
}
