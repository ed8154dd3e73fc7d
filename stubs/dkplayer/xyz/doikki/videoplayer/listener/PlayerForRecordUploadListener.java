/*
 * Stand-in for the listener of the app's fork of DKPlayer (xyz.doikki.videoplayer), which the served
 * dkplayer-java 3.3.7 lacks: VideoView tells it the speed and position at each point where a span of
 * watched time starts or ends, and PlayerUploadDelegate records study time from it.
 */
package xyz.doikki.videoplayer.listener;

public interface PlayerForRecordUploadListener {

    /** Before a seek, at the position being left. */
    void onSeekStart(float speed, long currentPosition);

    /** After a seek, at the position sought to. */
    void onSeekEnd(float speed, long currentPosition);

    /** After the speed changed, with the new speed. */
    void onSpeedChange(float speed, long currentPosition);

    /** When the first frame shows (or, without video, playback starts). */
    void onRenderingStart(float speed, long currentPosition);

    /** When playback reached the end. */
    void onComplete(float speed, long currentPosition);

    /** When the player is released; isCompleted tells whether it had played to the end. */
    void onRelease(float speed, long currentPosition, boolean isCompleted);
}
