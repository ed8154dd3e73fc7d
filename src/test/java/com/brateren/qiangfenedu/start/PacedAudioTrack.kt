package com.brateren.qiangfenedu.start

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * An AudioTrack that plays at the pace of the app's clock, as a device's does: Robolectric's counts
 * all that it was handed as played at once, so a lesson's clock (the player follows its audio)
 * would run to the end in a moment.
 */
@Implements(AudioTrack::class)
class PacedAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var played = 0L
    private var since = -1L

    private fun frames() = played + if (since < 0) 0 else (SystemClock.uptimeMillis() - since) * track.sampleRate / 1000

    @Implementation
    override fun play() {
        super.play()
        if (since < 0) since = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun native_pause() {
        played = frames()
        since = -1
    }

    @Implementation
    override fun flush() {
        super.flush()
        played = 0
        if (since >= 0) since = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int = minOf(super.getPlaybackHeadPosition().toLong(), frames()).toInt()
}
