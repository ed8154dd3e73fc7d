/*
 * Wraps TRTC's shared TRTCCloud instance to implement the AbstractLiveStreamEngine interface. The
 * constructor configures encoding, audio and the listener; joinChannel enters a room,
 * startPushStream sends local media and startPlay attaches remote users to views. SDK events
 * arrive in the listener, which turns them into LiveStreamCallback and SoundLevelCallback calls
 * and keeps per-room maps of which remote streams play and which views hold them. Stream ids are
 * cut to the part before the first underscore for TRTC calls, while the view map keeps the full
 * id. Both leave and destroy end through exitRoom, whose onExitRoom event clears room state and,
 * after destroy, releases the shared instance.
 */
package com.cytato.livestream.engine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;
import com.cytato.commonutils.io.StorageDirUtils;
import com.cytato.livestream.SDKConfig;
import com.cytato.livestream.interfaces.EngineDestroyCallback;
import com.cytato.livestream.interfaces.LiveStreamCallback;
import com.cytato.livestream.interfaces.SoundLevelCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装TRTC的流引擎
 */
public class LiveStreamTrtcEngine extends AbstractLiveStreamEngine {
    public final static String TAG = "LiveStreamTrtcEngine";
    public static final int NOTIFY_DELAY = 600;

    private TRTCCloud trtcCloud;
    /**
     * Set only by destroy; onExitRoom reads it to decide whether to release the shared TRTCCloud
     * instance, so a plain leaveChannel keeps the instance for another join.
     */
    private boolean destroying;
    private TRTCCloudDef.TRTCParams params;
    private JSONObject jsonParam;
    private String roomId;
    private String userId;

    private boolean isPreview;
    private boolean localVideoMute;
    private boolean localAudioMute;
    /**
     * A single flag for the whole engine, not per user: true after startPlayRemoteScreen, false
     * after stopPlayRemoteScreen, and used to stop the current sub-stream view before another one
     * is started.
     */
    private boolean playScreenSharing;
    /**
     * Guards against reporting onPublishSuccess more than once per push: the first-frame callbacks
     * report only while it is false, and onExitRoom resets it.
     */
    private boolean pushed;

    /**
     * Keys are the stream id cut by parseStreamId, so "u1_cam" and "u1" share one entry.
     */
    private Map<String, Boolean> remoteVideoStateMap = new HashMap<>();//远端视频流播放状态，streamId => true(playing) or false(muted)
    private Map<String, Boolean> remoteAudioStateMap = new HashMap<>();//远端音频流播放状态，streamId => true(playing) or false(muted)
    private Map<String, Integer> networkQualitiesMap = new HashMap<>();
    /**
     * Keyed by the full, uncut stream id passed to startPlay, so remote availability events can
     * find the view to restart a stream on when its user publishes again.
     */
    private Map<String, VideoHolder> remoteVideoMap = new HashMap<>();
    /**
     * Compared with the requested position in setCameraPosition; startPreview resets it to 0
     * because it always opens the front camera.
     */
    private int lastCameraPos = 0;
    /**
     * Counter that throttles onStatistics: it runs 1, 2, 3 and only the call that finds 3 does
     * work, then resets to 1, so every third statistics event is processed.
     */
    private int statisticsCallback = 1;

    public LiveStreamTrtcEngine(Context context, int sdkAppId, String userSig) {
        super(context);
        // The log directory is set before sharedInstance is obtained, so the SDK writes its logs
        // under the app's file directory from the start.
        TRTCCloud.setLogDirPath(StorageDirUtils.getAppFileDir(context) + "/futurecloud");
        trtcCloud = TRTCCloud.sharedInstance(context);
        params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = sdkAppId;
        params.userSig = userSig;
        // Turns off automatic receiving of remote audio and video, so a remote user is heard or
        // seen only after startPlay or an availability event starts it.
        trtcCloud.setDefaultStreamRecvMode(false, false);
        // Kept as a field so setEncodeConfig and restoreDefaultEncodeResolution can edit the
        // nested "params" object and resend the whole request.
        jsonParam = new JSONObject();
        JSONObject param = new JSONObject();
        try {
            jsonParam.put("api", "setVideoEncodeParamEx");
            // The configured bitrate is divided by 1000 before it is sent, e.g. 600000 becomes
            // 600.
            param.put("videoBitrate", SDKConfig.seatCaptureBitrate / 1000);
            param.put("videoFps", SDKConfig.seatFps);
            // highResolution picks encodeResolution over seatsResolution; index 0 is width and
            // index 1 is height.
            if (SDKConfig.highResolution) {
                param.put("videoWidth", SDKConfig.encodeResolution[0]);
                param.put("videoHeight", SDKConfig.encodeResolution[1]);
            } else {
                param.put("videoWidth", SDKConfig.seatsResolution[0]);
                param.put("videoHeight", SDKConfig.seatsResolution[1]);
            }
            jsonParam.put("params", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trtcCloud.callExperimentalAPI(jsonParam.toString());
        // Local video starts muted so nothing is sent until startPushStream unmutes it.
        trtcCloud.muteLocalVideo(true);
        trtcCloud.setListener(listener);
        trtcCloud.setAudioQuality(1);
        // Turns on periodic volume reports, which arrive in onUserVoiceVolume and feed the
        // sound-level callbacks.
        trtcCloud.enableAudioVolumeEvaluation(300);
        trtcCloud.setGSensorMode(1);
        trtcCloud.setLocalViewMirror(2);
        log("streamEngin TRTCCloud version: %s", TRTCCloud.getSDKVersion());
    }

    private TRTCCloudListener listener = new TRTCCloudListener() {

        // Last cumulative block time seen per remote user, so onStatistics can report how much new
        // stalling happened since the previous processed report.
        private final Map<String, Integer> audioCatonTimeMap = new HashMap<>();
        private final Map<String, Integer> videoCatonTimeMap = new HashMap<>();

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            // The SDK's extraInfo bundle is not forwarded; callbacks get only the code and
            // message.
            if (liveStreamCallbacks == null) {
                return;
            }
            for (LiveStreamCallback streamCallback : liveStreamCallbacks) {
                streamCallback.onError(errCode, errMsg);
            }
        }

        @Override
        public void onEnterRoom(long result) {
            super.onEnterRoom(result);
            if (liveStreamCallbacks == null) {
                return;
            }
            for (LiveStreamCallback streamCallback : liveStreamCallbacks) {
                // A positive result means the room was entered; otherwise the engine reports
                // failure, closes any open preview and exits the room, which leads to onExitRoom
                // clearing state. These steps run inside the loop, once per registered callback.
                if (result > 0) {
                    streamCallback.onLoginChannelSuccess(roomId);
                } else {
                    streamCallback.onLoginChannelFail(roomId);
                    if (isPreview) {
                        stopPreview();
                    }
                    trtcCloud.exitRoom();
                }
            }
        }

        @Override
        public void onExitRoom(int reason) {
            super.onExitRoom(reason);
            // Leaving the room clears all per-room state; only destroy releases the shared
            // instance, so the engine can join again after a leave. Each non-null destroy callback
            // is called once and then removed, and null entries stay in the list.
            if (destroying) {
                TRTCCloud.destroySharedInstance();
            }
            remoteVideoStateMap.clear();
            remoteAudioStateMap.clear();
            networkQualitiesMap.clear();
            remoteVideoMap.clear();
            pushed = false;
            Iterator<EngineDestroyCallback> iterator = destroyCallbacks.iterator();
            while (iterator.hasNext()) {
                EngineDestroyCallback next = iterator.next();
                if (next != null){
                    next.destroySuccess();
                    iterator.remove();
                }
            }
        }

        @Override
        public void onSendFirstLocalVideoFrame(int streamType) {
            // A real first frame makes the delayed fallback report unnecessary, so it is cancelled
            // before deciding whether to report.
            removeDelayTask(notifyPushSuccessTask);
            if (!pushed && liveStreamCallbacks != null) {
                for (LiveStreamCallback callback : liveStreamCallbacks) {
                    callback.onPublishSuccess(userId);
                }
            }
            pushed = true;
        }

        @Override
        public void onSendFirstLocalAudioFrame() {
            super.onSendFirstLocalAudioFrame();
            removeDelayTask(notifyPushSuccessTask);
            if (!pushed && liveStreamCallbacks != null){
                for (LiveStreamCallback callback : liveStreamCallbacks) {
                    callback.onPublishSuccess(userId);
                }
            }
            pushed = true;
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean result) {
            super.onUserVideoAvailable(userId, result);
            log("streamEngin %s onUserVideoAvailable: %s , result => %s", getStreamService(), userId, result);
            // Nothing is restarted when no startPlay view is known or when the user stopped
            // publishing.
            if (remoteVideoMap.isEmpty() || !result) {
                return;
            }
            Set<Map.Entry<String, VideoHolder>> entries = remoteVideoMap.entrySet();
            for (Map.Entry<String, VideoHolder> entry : entries) {
                // Restarts only the first camera entry whose key contains this user id and whose
                // video state is true, reusing the view that startPlay created; users paused by
                // pauseVideoPlay or cleared by pauseAllVideoPlay are left stopped.
                if (entry.getKey().contains(userId) && remoteVideoStateMap.containsKey(userId)
                        && remoteVideoStateMap.get(userId) && !isShareStream(entry.getKey())) {
                    replay(entry.getKey(), entry.getValue().txCloudVideoView);
                    entry.getValue().played = true;
                    break;
                }
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean result) {
            super.onUserAudioAvailable(userId, result);
            // Unmutes only when the user's audio state is true; a user paused with pauseAudioPlay
            // (state false) or absent from the map stays muted.
            if (remoteAudioStateMap.get(userId) != null && result && remoteAudioStateMap.get(userId)) {
                log("streamEngin %s muteRemoteAudio %s false", getStreamService(), userId);
                trtcCloud.muteRemoteAudio(userId, false);
            }
        }

        @Override
        public void onUserSubStreamAvailable(String userId, boolean result) {
            super.onUserSubStreamAvailable(userId, result);
            log("streamEngin %s onUserSubStreamAvailable: %s , result => %s", getStreamService(), userId, result);
            if (remoteVideoMap.isEmpty() || !result) {
                return;
            }
            Set<Map.Entry<String, VideoHolder>> entries = remoteVideoMap.entrySet();
            for (Map.Entry<String, VideoHolder> entry : entries) {
                // Only share-stream entries are handled here; any sub-stream already shown is
                // stopped first because a single flag tracks screen sharing.
                if (entry.getKey().contains(userId) && isShareStream(entry.getKey())){
                    String streamId = parseStreamId(entry.getValue().streamId);
                    if (playScreenSharing){
                        stopPlayRemoteScreen(streamId);
                    }
                    startPlayRemoteScreen(streamId, entry.getValue().txCloudVideoView, entry.getValue().playMode);
                    break;
                }
            }
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            log("streamEngin %s onFirstVideoFrame: userId => %s streamType => %s", getStreamService(), userId, streamType);

            if (liveStreamCallbacks == null) {
                return;
            }

            // Sub-stream frames are excluded, so play success is reported only for a user's main
            // video.
            if (!TextUtils.isEmpty(userId) && streamType != TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                for (LiveStreamCallback streamCallback : liveStreamCallbacks) {
                    streamCallback.onPlaySuccess(userId);
                }
            }
        }

        @Override
        public void onFirstAudioFrame(String userId) {
            // Audio reports play success only when the user's video is not marked playing, so
            // audio-only users still get onPlaySuccess while video users get it from
            // onFirstVideoFrame.
            if (remoteVideoStateMap.get(userId) == null || !remoteVideoStateMap.get(userId)) {
                if (liveStreamCallbacks == null) {
                    return;
                }
                if (!TextUtils.isEmpty(userId)) {
                    for (LiveStreamCallback streamCallback : liveStreamCallbacks) {
                        streamCallback.onPlaySuccess(userId);
                    }
                }
            }
        }

        @Override
        public void onStatistics(TRTCStatistics statistics) {
            super.onStatistics(statistics);
            if (statisticsCallback % 3 != 0) {
                statisticsCallback++;
                return;
            }

            // Local figures come from the first entry of localArray; network quality is added only
            // once onNetworkQuality has stored a value for the local user.
            TRTCStatistics.TRTCLocalStatistics localStatistics = statistics.localArray.get(0);
            publishQuality.setVideoBitrate(localStatistics.videoBitrate + "");
            publishQuality.setPktLostRate(statistics.upLoss + "");
            publishQuality.setRtt(statistics.rtt + "");
            publishQuality.setVideoFPS(localStatistics.frameRate + "");
            publishQuality.setAudioBitrate(localStatistics.audioBitrate + "");
            publishQuality.setAudioSampleRate(localStatistics.audioSampleRate + "");

            if (networkQualitiesMap.get(userId) != null) {
                publishQuality.setQuality(networkQualitiesMap.get(userId) + "");
            }

            if (liveStreamCallbacks != null) {
                for (LiveStreamCallback streamCallback : liveStreamCallbacks) {
                    streamCallback.onPublishQualityUpdate(userId, publishQuality);
                    streamCallback.onPushVideoResolution(localStatistics.width + "x" + localStatistics.height);
                }
            }

            // playQuality is one shared object refilled for each remote user before the callbacks
            // are called with it.
            for (TRTCStatistics.TRTCRemoteStatistics remoteStatistics : statistics.remoteArray) {
                playQuality.setVideoFPS(remoteStatistics.frameRate + "");
                playQuality.setRtt(statistics.rtt + "");
                playQuality.setPktLostRate(statistics.downLoss + "");
                playQuality.setVideoBitrate(remoteStatistics.videoBitrate + "");
                playQuality.setAudioBitrate(remoteStatistics.audioBitrate + "");
                playQuality.setAudioSampleRate(remoteStatistics.audioSampleRate + "");
                if (networkQualitiesMap.get(remoteStatistics.userId) != null) {
                    playQuality.setQuality(networkQualitiesMap.get(remoteStatistics.userId) + "");
                }

                Integer audioCatonTime = audioCatonTimeMap.get(remoteStatistics.userId);
                // Block time is cumulative, so the difference from the last stored total gives the
                // new stall time; e.g. a first report of 150 gives 150, and a next total of 420
                // gives 270, which exceeds the audio limit of 200.
                Integer audioTime = audioCatonTime == null ?
                        remoteStatistics.audioTotalBlockTime : remoteStatistics.audioTotalBlockTime - audioCatonTime;
                audioCatonTimeMap.put(remoteStatistics.userId, remoteStatistics.audioTotalBlockTime);
                Integer videoCatonTime = videoCatonTimeMap.get(remoteStatistics.userId);
                Integer videoTime = videoCatonTime == null ?
                        remoteStatistics.videoTotalBlockTime : remoteStatistics.videoTotalBlockTime - videoCatonTime;
                videoCatonTimeMap.put(remoteStatistics.userId, remoteStatistics.videoTotalBlockTime);
                playerResolutionMap.put(remoteStatistics.userId, remoteStatistics.width + "x" + remoteStatistics.height);
                for (LiveStreamCallback streamCallback : liveStreamCallbacks) {
                    streamCallback.onPlayQualityUpdate(remoteStatistics.userId, playQuality);
                    streamCallback.onVideoResolution(remoteStatistics.userId, playerResolutionMap.get(remoteStatistics.userId));
                    if (audioTime > 200) {
                        streamCallback.onTrtcAudioCaton(remoteStatistics.userId, remoteStatistics.userId, audioTime);
                    }
                    // Video uses a higher limit than audio: only more than 500 of new block time
                    // since the last processed report triggers onTrtcVideoCaton.
                    if (videoTime > 500) {
                        streamCallback.onTrtcVideoCaton(remoteStatistics.userId, remoteStatistics.userId, videoTime);
                    }
                }
            }
            statisticsCallback = 1;
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            if (liveStreamCallbacks != null) {
                for (LiveStreamCallback streamCallback : liveStreamCallbacks) {
                    // Only the local quality is pushed to callbacks, with 0 as the first argument;
                    // remote qualities are only stored for use in onStatistics.
                    streamCallback.onNetworkQuality(0, convertNetworkQuality(trtcQuality), trtcQuality.userId);
                }
            }
            networkQualitiesMap.put(trtcQuality.userId, convertNetworkQuality(trtcQuality));
            for (TRTCCloudDef.TRTCQuality quality : arrayList) {
                networkQualitiesMap.put(quality.userId, convertNetworkQuality(quality));
            }
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            if (userVolumes != null && !userVolumes.isEmpty() && soundLevelCallbacks != null) {
                for (SoundLevelCallback callback : soundLevelCallbacks) {
                    for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
                        // A volume entry whose user id equals the joined local id is reported as
                        // capture level, every other entry as play level; each callback receives
                        // every entry.
                        if (info.userId.equals(userId)) {
                            callback.onCaptureSoundLevelUpdate(userId, info.volume);
                        } else {
                            callback.onPlaySoundLevelUpdate(info.userId, info.volume);
                        }
                    }
                }
            }
        }

    };

    /**
     * Fallback success report, run NOTIFY_DELAY (600 ms) after startPushStream. The first-frame
     * callbacks cancel it and report on their own. This task and those callbacks set pushed, and
     * onExitRoom clears it.
     */
    private Runnable notifyPushSuccessTask = () -> {
        if (liveStreamCallbacks != null) {
            for (LiveStreamCallback callback : liveStreamCallbacks) {
                callback.onPublishSuccess(userId);
            }
        }
        pushed = true;
    };

    @Override
    public void startPlay(String streamId, FrameLayout videoView) {
        super.startPlay(streamId, videoView);
        // Delegates with playMode 0, which the three-argument overload maps to fill mode 1.
        startPlay(streamId, videoView, 0);
    }

    @Override
    public void startPlay(String streamId, FrameLayout videoView, int playMode) {
        super.startPlay(streamId, videoView, playMode);
        // TRTC is addressed by the cut id, while the holder stored at the end keeps the full
        // stream id.
        String remoteId = parseStreamId(streamId);
        TXCloudVideoView txCloudVideoView = new TXCloudVideoView(videoView.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Any earlier view in the container is removed, so a container holds exactly one
        // TXCloudVideoView per startPlay.
        videoView.removeAllViews();
        videoView.addView(txCloudVideoView, layoutParams);
        boolean play = true;
        // playMode 1 maps to fill mode 0, anything else to fill mode 1
        playMode = playMode == 1 ? 0 : 1;
        if (isShareStream(streamId)) {
            if (playScreenSharing) {
                stopPlayRemoteScreen(remoteId);
            }
            startPlayRemoteScreen(remoteId, txCloudVideoView, playMode);
        } else {
            // A user already playing is stopped first, which also removes both state entries and
            // fires onPlayStop with the cut id before the new view starts.
            if (remoteVideoStateMap.get(remoteId) != null && remoteVideoStateMap.get(remoteId)) {
                stopPlay(remoteId);
            }
            log("streamEngin %s startRemoteView %s and muteRemoteAudio false", getStreamService(), remoteId);
            trtcCloud.setRemoteViewFillMode(remoteId, playMode);
            trtcCloud.startRemoteView(remoteId, txCloudVideoView);
            trtcCloud.muteRemoteAudio(remoteId, false);
            remoteVideoStateMap.put(remoteId, play);
            // Audio state is only set when absent, so an existing false value from pauseAudioPlay
            // is kept in the map even though muteRemoteAudio(false) was just called.
            if (remoteAudioStateMap.get(remoteId) == null) {
                remoteAudioStateMap.put(remoteId, play);
            }
        }
        // Recorded for share and camera streams alike, so the availability events can restart
        // either kind on this view.
        VideoHolder holder = new VideoHolder();
        holder.playMode = playMode;
        holder.streamId = streamId;
        holder.videoView = videoView;
        holder.txCloudVideoView = txCloudVideoView;
        remoteVideoMap.put(streamId, holder);
    }

    /**
     * Like the camera branch of startPlay but without stopPlay callbacks or unmuting audio: a
     * playing user's view is stopped and its state dropped, then a new view is started and marked
     * playing.
     */
    private String replay(String streamId, FrameLayout videoView, int playMode) {
        streamId = parseStreamId(streamId);
        TXCloudVideoView txCloudVideoView = new TXCloudVideoView(videoView.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        videoView.removeAllViews();
        videoView.addView(txCloudVideoView, layoutParams);
        boolean play = true;
        if (remoteVideoStateMap.get(streamId) != null && remoteVideoStateMap.get(streamId)) {
            trtcCloud.stopRemoteView(streamId);
            remoteAudioStateMap.remove(streamId);
            remoteVideoStateMap.remove(streamId);
        }
        trtcCloud.setRemoteViewFillMode(streamId, playMode);
        trtcCloud.startRemoteView(streamId, txCloudVideoView);
        remoteVideoStateMap.put(streamId, play);
        if (remoteAudioStateMap.get(streamId) == null) {
            remoteAudioStateMap.put(streamId, play);
        }
        return streamId;
    }

    /**
     * Reattaches an existing view without creating a new one or changing fill mode; used when a
     * remote user becomes available again.
     */
    private String replay(String streamId, TXCloudVideoView txCloudVideoView) {
        streamId = parseStreamId(streamId);
        log("streamEngin %s startRemoteView %s", getStreamService(), streamId);
        trtcCloud.startRemoteView(streamId, txCloudVideoView);
        remoteVideoStateMap.put(streamId, true);
        if (remoteAudioStateMap.get(streamId) == null) {
            remoteAudioStateMap.put(streamId, true);
        }
        return streamId;
    }

    private void stopPlayRemoteScreen(String streamId) {
        log("streamEngin %s stopRemoteSubStreamView %s", getStreamService(), streamId);
        trtcCloud.stopRemoteSubStreamView(streamId);
        playScreenSharing = false;
    }

    private void startPlayRemoteScreen(String streamId, TXCloudVideoView view, int playMode) {
        // Fill mode must be set before the sub-stream view starts so the first frames use it.
        trtcCloud.setRemoteSubStreamViewFillMode(streamId, playMode);
        log("streamEngin %s startRemoteSubStreamView %s", getStreamService(), streamId);
        trtcCloud.startRemoteSubStreamView(streamId, view);
        playScreenSharing = true;
    }

    @Override
    public void setPlayMode(String streamId, int playMode) {
        super.setPlayMode(streamId, playMode);
        // Uses the same mapping as startPlay: 1 becomes fill mode 0, any other value 1.
        playMode = playMode == 1 ? 0 : 1;
        trtcCloud.setRemoteViewFillMode(parseStreamId(streamId), playMode);
    }

    @Override
    public void startPlayAudio(String streamId) {
        super.startPlayAudio(streamId);
        log("streamEngin %s muteRemoteAudio %s", getStreamService(), streamId);
        // Only unmutes audio; it does not update remoteAudioStateMap, so isAudioPlaying may still
        // report false.
        trtcCloud.muteRemoteAudio(parseStreamId(streamId), false);
    }

    @Override
    public void stopPlay(String streamId) {
        super.stopPlay(streamId);
        log("streamEngin %s stopRemoteView %s", getStreamService(), streamId);
        trtcCloud.stopRemoteView(parseStreamId(streamId));
        remoteAudioStateMap.remove(parseStreamId(streamId));
        remoteVideoStateMap.remove(parseStreamId(streamId));
        if (liveStreamCallbacks != null) {
            for (LiveStreamCallback callback : liveStreamCallbacks) {
                // Share streams are reported with the full id and others with the cut id, matching
                // how callers can tell them apart.
                if (isShareStream(streamId)) {
                    callback.onPlayStop(streamId);
                } else {
                    callback.onPlayStop(parseStreamId(streamId));
                }
            }
        }
    }

    @Override
    public void startPushStream(String streamId) {
        super.startPushStream(streamId);
        trtcCloud.muteLocalVideo(false);
        trtcCloud.startLocalAudio();
        // Schedules the fallback success report; if a first local frame is sent within
        // NOTIFY_DELAY it is cancelled and the frame callback reports instead.
        postDelay(notifyPushSuccessTask, NOTIFY_DELAY);
    }

    @Override
    public void stopPush() {
        super.stopPush();
        // Stopping a push only mutes local video; local audio keeps running and pushed is not
        // reset, so a later push within the same room does not report success from first-frame
        // events.
        trtcCloud.muteLocalVideo(true);
        if (liveStreamCallbacks != null) {
            for (LiveStreamCallback callback : liveStreamCallbacks) {
                callback.onPublishStop(userId);
            }
        }
    }

    @Override
    public void pauseVideoPush(boolean pause) {
        super.pauseVideoPush(pause);
        log("streamEngin %s muteLocalVideo %s", getStreamService(), pause);
        trtcCloud.muteLocalVideo(pause);
        localVideoMute = pause;
    }

    @Override
    public void pauseAudioPush(boolean pause) {
        super.pauseAudioPush(pause);
        log("streamEngin %s muteLocalAudio %s", getStreamService(), pause);
        trtcCloud.muteLocalAudio(pause);
        localAudioMute = pause;
    }

    @Override
    public void pauseVideoPlay(String streamId, boolean pause) {
        super.pauseVideoPlay(streamId, pause);
        log("streamEngin %s muteRemoteVideoStream %s %s", getStreamService(), streamId, pause);
        trtcCloud.muteRemoteVideoStream(parseStreamId(streamId), pause);
        // remoteVideoMap is looked up with the full id while TRTC gets the cut id; on resume the
        // stored view is started again so frames reach it.
        if (!pause && remoteVideoMap.get(streamId) != null && remoteVideoMap.get(streamId).txCloudVideoView != null) {
            trtcCloud.startRemoteView(parseStreamId(streamId), remoteVideoMap.get(streamId).txCloudVideoView);
        }
        // Stores the playing state, the inverse of pause, which onUserVideoAvailable later checks
        // before restarting the user.
        remoteVideoStateMap.put(parseStreamId(streamId), !pause);
    }

    @Override
    public void pauseAudioPlay(String streamId, boolean pause) {
        super.pauseAudioPlay(streamId, pause);
        log("streamEngin %s muteRemoteAudio %s %s", getStreamService(), streamId, pause);
        trtcCloud.muteRemoteAudio(parseStreamId(streamId), pause);
        remoteAudioStateMap.put(parseStreamId(streamId), !pause);
    }

    @Override
    public void pauseAllVideoPlay(boolean pause) {
        super.pauseAllVideoPlay(pause);
        log("streamEngin %s muteAllRemoteVideoStreams %s", getStreamService(), pause);
        trtcCloud.muteAllRemoteVideoStreams(pause);
        // Entries are removed rather than set to false, so isVideoPlaying returns false for every
        // user and no user is restarted on availability until startPlay or pauseVideoPlay adds an
        // entry again.
        remoteVideoStateMap.clear();
    }

    @Override
    public void pauseAllAudioPlay(boolean pause) {
        super.pauseAllAudioPlay(pause);
        log("streamEngin %s muteAllRemoteAudio %s", getStreamService(), pause);
        trtcCloud.muteAllRemoteAudio(pause);
        // As with video, clearing means onUserAudioAvailable will not unmute anyone until an entry
        // is written again.
        remoteAudioStateMap.clear();
    }

    @Override
    public void joinChannel(String topic, String key, String channelName) {
        super.joinChannel(topic, key, channelName);
        // topic and key are kept for callbacks: roomId is passed to the login callbacks and userId
        // to the publish callbacks and local statistics lookups.
        roomId = topic;
        userId = key;
        // The numeric room id is set to -1 and the room is named by topic through the strGroupId
        // field of businessInfo.
        params.roomId = -1;
        params.userId = key;
        params.businessInfo = String.format( "{\"strGroupId\":\"%s\"}", topic);
        trtcCloud.enterRoom(params, 0);
    }

    @Override
    public void leaveChannel() {
        super.leaveChannel();
        // The result arrives later in onExitRoom, which clears the per-room maps; since destroying
        // stays false the shared instance is kept.
        trtcCloud.exitRoom();
    }

    @Override
    public void startPreview(FrameLayout videoView) {
        super.startPreview(videoView);
        // Delegates with cameraPos 0, which maps to fill mode 1.
        startPreview(videoView, 0);
    }

    @Override
    public void startPreview(FrameLayout videoView, int cameraPos) {
        super.startPreview(videoView, cameraPos);
        // Any earlier local preview is stopped first so only the new view receives the camera.
        trtcCloud.stopLocalPreview();
        TXCloudVideoView txCloudVideoView = new TXCloudVideoView(videoView.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        videoView.removeAllViews();
        videoView.addView(txCloudVideoView, layoutParams);
        // The cameraPos argument selects only the fill mode (1 becomes 0, anything else 1); the
        // preview always opens the front camera.
        cameraPos = cameraPos == 1 ? 0 : 1;
        trtcCloud.setLocalViewFillMode(cameraPos);
        trtcCloud.startLocalPreview(true, txCloudVideoView);
        // Reset because startLocalPreview opened the front camera, so setCameraPosition compares
        // against that starting point.
        lastCameraPos = 0;
        isPreview = true;
    }

    @Override
    public void stopPreview() {
        super.stopPreview();
        trtcCloud.stopLocalPreview();
        isPreview = false;
    }

    @Override
    public void restoreDefaultPreviewResolution() {
    }

    @Override
    public void setPreviewResolution(int width, int height) {
    }

    @Override
    public boolean isPreViewOpen() {
        return isPreview;
    }

    @Override
    public boolean isMicOpen() {
        // localAudioMute is written by enableMicrophone, pauseAudioPush, pause and resume, so this
        // reflects the last of those calls.
        return !localAudioMute;
    }

    @Override
    public void enableMicrophone(boolean enable) {
        super.enableMicrophone(enable);
        trtcCloud.muteLocalAudio(!enable);
        localAudioMute = !enable;
    }

    @Override
    public void setAudioVolume(String streamId, int volume) {
        super.setAudioVolume(streamId, volume);
        trtcCloud.setRemoteAudioVolume(parseStreamId(streamId), volume);
    }

    @Override
    public void setEncodeConfig(int width, int height, int bitrate, int fps) {
        super.setEncodeConfig(width, height, bitrate, fps);
        // jsonParam is built in the constructor; the edited nested params are resent as one
        // experimental API request.
        if (jsonParam == null){
            return;
        }
        try {
            JSONObject params = jsonParam.getJSONObject("params");
            params.put("videoWidth", width);
            params.put("videoHeight", height);
            // Non-positive bitrate or fps fall back to the SDKConfig capture values; e.g. (1280,
            // 720, 0, 0) sends captureVideoBitrate / 1000 and captureFps with 1280x720.
            params.put("videoBitrate", bitrate > 0 ? bitrate / 1000 : SDKConfig.captureVideoBitrate / 1000);
            params.put("videoFps", fps <= 0 ? SDKConfig.captureFps : fps);
            trtcCloud.callExperimentalAPI(jsonParam.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void restoreDefaultEncodeResolution() {
        super.restoreDefaultEncodeResolution();
        if (jsonParam == null){
            return;
        }
        try {
            JSONObject params = jsonParam.getJSONObject("params");
            // Always restores seatsResolution, regardless of highResolution, together with the
            // seat fps and bitrate.
            params.put("videoWidth", SDKConfig.seatsResolution[0]);
            params.put("videoHeight", SDKConfig.seatsResolution[1]);
            params.put("videoFps", SDKConfig.seatFps);
            params.put("videoBitrate", SDKConfig.seatCaptureBitrate / 1000);
            trtcCloud.callExperimentalAPI(jsonParam.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean setCameraPosition(int cameraPos) {
        // TRTC only toggles the camera, so a switch happens only when the requested position
        // differs from the last one; e.g. last 0 and request 1 switches, a repeated request 1 does
        // not.
        if (lastCameraPos != cameraPos) {
            trtcCloud.switchCamera();
        }
        lastCameraPos = cameraPos;
        return true;
    }

    @Override
    public boolean isMutePushVideo() {
        return localVideoMute;
    }

    @Override
    public boolean isMutePushAudio() {
        return localAudioMute;
    }

    @Override
    public boolean isMuteVideo(String streamId) {
        // Returns the stored playing state for the cut id, or false when there is no entry.
        return remoteVideoStateMap.get(parseStreamId(streamId)) == null ? false : remoteVideoStateMap.get(parseStreamId(streamId));
    }

    @Override
    public void pause() {
        super.pause();
        trtcCloud.muteLocalVideo(true);
        localVideoMute = true;
        trtcCloud.muteLocalAudio(true);
        localAudioMute = true;
    }

    @Override
    public void resume() {
        super.resume();
        trtcCloud.muteLocalVideo(false);
        localVideoMute = false;
        trtcCloud.muteLocalAudio(false);
        localAudioMute = false;
    }

    @Override
    public boolean isMuteAudio(String streamId) {
        return remoteAudioStateMap.get(parseStreamId(streamId)) == null ? false : remoteAudioStateMap.get(parseStreamId(streamId));
    }

    @Override
    public boolean enableMirror(boolean mirror, boolean streamMirror) {
        // The local view mirror is always set from mirror; the encoder mirror is changed only when
        // streamMirror is true.
        trtcCloud.setLocalViewMirror(mirror ? 0 : 2);
        if (streamMirror) {
            trtcCloud.setVideoEncoderMirror(mirror);
        }
        return true;
    }

    @Override
    public String getStreamService() {
        return "TRTC";
    }

    @Override
    public void startPlay(String streamId, FrameLayout videoView, int playMode, String[] urls) {
    }

    @Override
    public void destroy(EngineDestroyCallback callback) {
        super.destroy(callback);
        // Sets the flag before exitRoom so the resulting onExitRoom releases the shared instance
        // and runs the destroy callbacks.
        destroying = true;
        stopPreview();
        trtcCloud.exitRoom();
    }

    @Override
    public boolean isVideoPlaying(String streamId) {
        Boolean playing = remoteVideoStateMap.get(parseStreamId(streamId));
        return playing == null ? false : playing;
    }

    @Override
    public boolean isAudioPlaying(String streamId) {
        Boolean playing = remoteAudioStateMap.get(parseStreamId(streamId));
        return playing == null ? false : playing;
    }

    private int convertNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality) {
        // Maps the SDK quality value to this engine's scale: 1 becomes 0, 2 becomes 1, 3 becomes
        // 2, and any other value becomes 3.
        switch (trtcQuality.quality) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return 3;
        }
    }

    private String parseStreamId(String streamId) {
        // Cuts at the first underscore: "abc_screen" becomes "abc", "a_b_c" becomes "a", and an id
        // without an underscore is returned unchanged.
        return streamId.contains("_") ? streamId.substring(0, streamId.indexOf("_")) : streamId;
    }

    /**
     * Per-stream record created by startPlay and keyed by the full stream id; it keeps the view
     * and fill mode needed to restart the stream when its user publishes again.
     */
    private class VideoHolder {
        FrameLayout videoView;
        TXCloudVideoView txCloudVideoView;
        int playMode;
        String streamId;
        boolean played;
    }
}
