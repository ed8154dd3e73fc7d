/*
 * Turns stream quality figures into single lines on LiveRoomManager.logger(). None of the three
 * methods uses its Context. Each one fills a format string's placeholders in order and writes one
 * line.
 */
package com.cytato.livecore.network;

import android.content.Context;

import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.model.CatonData;

import java.util.List;

/**
 * Writes the stream quality reports that QualityStateManager gathers into the live room log.
 */
public class Reporter {

    private static final Reporter instance = new Reporter();

    public static Reporter getInstance() {
        return instance;
    }

    public void reportNetstateMessage(Context ctx, String avgDelay, String maxDelay, String sdkType,
                                      int quality, double frameRate, double bitrate) {
        // %d needs an int and %.1f a double, which match quality, frameRate and bitrate. For
        // example, frameRate 24.96 is logged as fps=25.0.
        LiveRoomManager.logger().log("netstate sdk=%s avgDelay=%s maxDelay=%s quality=%d fps=%.1f br=%.1f",
                sdkType, avgDelay, maxDelay, quality, frameRate, bitrate);
    }

    public void reportMediaQuality(Context ctx, String uid, String opt, String streamId, String quality,
                                   String bitrate, String fps, String rtt, String lostRate, String videoBitrate,
                                   String videoFps, String audioBitrate, String sampleRate, String sdkType,
                                   String videoStatus, String audioStatus, String resolution) {
        // opt leads the line as its label. The other fifteen values follow in placeholder order,
        // which differs from the parameter order: sdkType comes fourth here.
        LiveRoomManager.logger().log("%s uid=%s stream=%s sdk=%s quality=%s br=%s fps=%s rtt=%s lost=%s vbr=%s vfps=%s"
                        + " abr=%s sample=%s vstatus=%s astatus=%s resolution=%s", opt, uid, streamId, sdkType, quality,
                bitrate, fps, rtt, lostRate, videoBitrate, videoFps, audioBitrate, sampleRate, videoStatus, audioStatus,
                resolution);
    }

    public void reportCatonEvent(Context ctx, String key, List<CatonData> events) {
        // Only the number of events is logged, not their contents, and a null list throws here.
        LiveRoomManager.logger().log("caton %s count=%d", key, events.size());
    }
}
