/*
 * Converts between volume percentages and Android stream volume indices through one process-wide
 * instance that holds the system AudioManager. The percentage methods read the index and the
 * stream's maximum, turn a target percentage back into an index with ceil or floor, set it, and
 * return the new percentage. The Origin methods work on raw indices. The step used by addVolume
 * and subVolume is shared by every caller of the singleton.
 */
package com.cytato.commonutils.media;

import android.content.Context;
import android.media.AudioManager;

public class AudioVolumeManager {

    /**
     * Same values as AudioManager.STREAM_VOICE_CALL and STREAM_MUSIC, so they can be passed as
     * streamType.
     */
    public static  final  int TYPE_VOICE_CALL = 0;
    public static  final  int TYPE_MEDIA = 3;
    /**
     * Passed as the flags argument, so no AudioManager flag, such as showing the volume UI, is
     * set.
     */
    public static  final  int FLAG_NOTHING = 0;
    public static  final  int DEFAULT_STEP = 2;
    public static  final  String TAG = AudioVolumeManager.class.getSimpleName();


    private AudioManager audioManager;
    private int step = DEFAULT_STEP;

    private static volatile AudioVolumeManager audioVolumeManager;


    private AudioVolumeManager(Context context) {
        audioManager = (AudioManager) context
                .getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Double-checked locking on the volatile field builds the instance once. The context matters
     * only on the first call, and only its application context is kept.
     */
    public static AudioVolumeManager getInstance(Context context) {
        if(audioVolumeManager == null) {
            synchronized (AudioVolumeManager.class) {
                if(audioVolumeManager == null) {
                    audioVolumeManager = new AudioVolumeManager(context);
                }
            }
        }
        return audioVolumeManager;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getCurrentVolume(int streamType) {
        // Integer division truncates: index 7 of max 15 gives 700 / 15 = 46.
        return audioManager.getStreamVolume(streamType) * 100 / audioManager.getStreamMaxVolume(streamType);
    }

    public int addVolume(int streamType) {
        // Ceil makes the index rise: max 15 at 46% with step 2 gives ceil(7.2) = 8, so the index
        // goes from 7 to 8 and the method returns 53.
        int volume = (int) Math.ceil(audioManager.getStreamMaxVolume(streamType) * (getCurrentVolume(streamType) + step) * 0.01);
        volume = Math.min(volume, 100);
        audioManager.setStreamVolume(streamType, volume, FLAG_NOTHING);
        return getCurrentVolume(streamType);
    }

    public int subVolume(int streamType) {
        // Floor makes the index drop: max 15 at 46% with step 2 gives floor(6.6) = 6, so it
        // goes from 7 to 6.
        int volume = (int) Math.floor(audioManager.getStreamMaxVolume(streamType) * (getCurrentVolume(streamType) - step) * 0.01);
        volume = Math.max(volume, 0);
        volume = Math.min(volume, 100);
        audioManager.setStreamVolume(streamType, volume, FLAG_NOTHING);
        return getCurrentVolume(streamType);
    }

    public int getOriginCurrentVolume(int streamType) {
        return audioManager.getStreamVolume(streamType);
    }

    public int getOriginMaxVolume(int streamType) {
        return audioManager.getStreamMaxVolume(streamType);
    }


    public int addOriginVolume(int streamType) {
        // Moves the stream one platform index step up, independent of step.
        audioManager.adjustStreamVolume(streamType, AudioManager.ADJUST_RAISE, FLAG_NOTHING);
        return getOriginCurrentVolume(streamType);
    }

    public int subOriginVolume(int streamType) {
        audioManager.adjustStreamVolume(streamType, AudioManager.ADJUST_LOWER, FLAG_NOTHING);
        return getOriginCurrentVolume(streamType);
    }


    public int setVolume(int streamType, int percent) {
        // Percent 50 on max 15 gives ceil(7.5) = 8, so the returned percentage is 53 rather than
        // 50.
        int volume = (int) Math.ceil(audioManager.getStreamMaxVolume(streamType) * percent * 0.01);
        volume = Math.max(volume, 0);
        volume = Math.min(volume, 100);
        audioManager.setStreamVolume(streamType, volume, FLAG_NOTHING);
        return getCurrentVolume(streamType);
    }

    public int setOriginVolume(int streamType, int volume) {
        // Only negatives are raised to 0; no upper clamp is applied here.
        volume = Math.max(volume, 0);
        audioManager.setStreamVolume(streamType, volume, FLAG_NOTHING);
        return getOriginCurrentVolume(streamType);
    }
}
