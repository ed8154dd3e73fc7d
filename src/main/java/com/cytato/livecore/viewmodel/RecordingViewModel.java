/*
 * Runs this user's outgoing audio and video stream in a live room: it wraps a LiveStreamEngine for
 * preview, push, mic and camera control, mirroring and server recording, and announces stream and
 * device state to others as JSON messages over a ChannelService. Channel and engine messages both
 * arrive at eventListener; while no engine is set or it is not available they are cached, then
 * replayed by streamEngineDone when the engine's login callback fires, which also restores
 * preview, publish and recording from the stored flags. Call setWcrContext before setStreamEngine,
 * and set the permissions, channel service and app before previewing, publishing or sending
 * messages, since these members are dereferenced without checks. In background, incoming mute
 * commands only update flags, which backForeground then reports to the registered Listener
 * objects.
 */
package com.cytato.livecore.viewmodel;

import android.Manifest;
import android.app.Application;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cytato.commonutils.Utils;
import com.cytato.commonutils.json.JSONUtils;
import com.cytato.commonutils.json.Json;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.channel.DoubleChannelEventListener;
import com.cytato.livecore.model.Mirror;
import com.cytato.livecore.model.Mute;
import com.cytato.livecore.model.StreamAdd;
import com.cytato.livecore.model.StreamJoin;
import com.cytato.livecore.model.StreamRemove;
import com.cytato.livecore.model.UpdateStreamDeviceStatus;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.network.Reporter;
import com.cytato.livecore.room.WcrLiveRoom;
import com.cytato.livestream.engine.AbstractLiveStreamEngine;
import com.cytato.livestream.interfaces.LiveStreamCallback;
import com.cytato.livestream.interfaces.LiveStreamEngine;
import com.cytato.livestream.interfaces.LiveStreamMessageCallback;
import com.cytato.livestream.interfaces.SoundLevelCallback;
import com.cytato.logger.log.LogManager;
import com.cytato.msgchannel.ChannelService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordingViewModel extends AbstractViewModel {

    /**
     * Stream-type selector for updateDeviceStatus: VIDEO is sent as stream type "1", and any other
     * value, including AUDIO, is sent as "2".
     */
    public static final int VIDEO = 1;

    public static final int AUDIO = 2;

    /**
     * Replaced by setStreamEngine, which moves all three callbacks from the old engine to the new
     * one.
     */
    private LiveStreamEngine streamEngine;

    private WcrContext wcrContext;

    /**
     * Set only after startServerRecordWithStreamId succeeds, so restoreStream can restart
     * recording with the same id.
     */
    private String mixStreamId;

    /**
     * Saved only by a preview that had camera permission; restoreStream replays the preview with
     * this view and previewMode.
     */
    private View playerView;

    /**
     * Copied into every addStream message; setPlayMode affects only messages sent after it.
     */
    private String playMode = "2";

    private int previewMode;

    /**
     * Wanted mic and camera states, reported in device status messages and handed to listeners on
     * return to foreground; setStreamEngine resets both to true when the class type is 0.
     */
    private boolean audioRecord = true;

    private boolean videoRecord = true;

    private boolean previewing;

    /**
     * Set before startPublish checks availability, so a publish asked for while the engine is
     * unavailable is retried by restoreStream.
     */
    private boolean isPublishing;

    /**
     * Becomes true only through streamEngineDone or setStreamEngineAvailable(true);
     * setStreamEngine, reset and a teacher join naming another stream service clear it. Most
     * engine operations return early while it is false.
     */
    private boolean available;

    /**
     * Stays true if stopServerRecord runs while the engine is unavailable, so restoreStream starts
     * recording again later.
     */
    private boolean isRecording;

    private RxPermissions rxPermissions;

    private ChannelService channelService;

    /**
     * Messages received while the engine is missing or unavailable, replayed in arrival order by
     * handleCacheMsgs and then cleared.
     */
    private List<String> cacheMsgs = new ArrayList<>();

    private List<Listener> listeners = new ArrayList<>();

    private Application app;

    /**
     * While true, mute commands only change audioRecord and videoRecord, and joins get a
     * background notice instead of device status.
     */
    private boolean inBackground;

    /**
     * Set when a teacher join names another stream service; tells backForeground to restore
     * streams that streamEngineDone skipped while in background.
     */
    private boolean streamChanged;

    /**
     * 是否广播上下麦信令.默认广播
     */
    private boolean isStreamBroadcast = true;

    public void addListener(Listener listener) {
        // contains uses equals, so a listener equal to one already added is not added twice and
        // gets each callback once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void cleanListener() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * forAll flag of the last audio mute addressed to this user, passed to listeners as globalMute
     * when returning to foreground.
     */
    private boolean lastMuteAll;

    public void setChannelService(ChannelService service) {
        // The flag belongs to the previous channel's mute commands, so it is cleared when the
        // channel changes.
        lastMuteAll = false;
        if (channelService != null) {
            // Unregistering from the old service keeps one shared eventListener from being fed by
            // two channels.
            channelService.unregisterEventListener("channel_notify", eventListener);
        }
        channelService = service;
        // service must be non-null, since it is dereferenced here.
        service.registerEventListener("channel_notify", eventListener);
    }

    /**
     * The same object is registered with the channel service and, through setStreamEngine, with
     * the engine as a message callback, so both sources go through the caching and dispatch below.
     */
    ChannelService.EventListener eventListener = new DoubleChannelEventListener() {
        @Override
        public void onMessageRecv(String message) {
            JSONObject jsonObject;
            try {
                // Parsing here only reads the api field and rejects bad JSON; each handler maps
                // the raw string to its own type later.
                jsonObject = new JSONObject(message);
            } catch (JSONException e) {
                e.printStackTrace();
                LiveRoomManager.logger().e(LogManager.getErrorInfo(e));
                LiveRoomManager.logger().e("parse command error: %s", message);
                return;
            }
            String api = jsonObject.optString("api");

            // A teacher join whose non-empty stream service differs, ignoring case, from the
            // engine's marks the engine unavailable, so this and later messages are cached until
            // the engine logs in again.
            if ("join".equals(api)) {
                StreamJoin join = Json.get().toObject((message), StreamJoin.class);
                if ("teacher".equals(join.getActorType())) {
                    if (streamEngine != null) {
                        if (!TextUtils.isEmpty(join.getStreamService())) {
                            if (!streamEngine.getStreamService().equalsIgnoreCase(join.getStreamService())) {
                                available = false;
                                streamChanged = true;
                            }
                        }
                    }
                }
            }

            // The check runs after the join check above, so the teacher join that makes the engine
            // unavailable is itself routed to the cache branch.
            if (streamEngine == null || !available) {
                cacheMsgs.add(message);
                if ("join".equalsIgnoreCase(api)) {
                    StreamJoin join = Json.get().toObject((message), StreamJoin.class);
                    if ("teacher".equals(join.getActorType())) {
                        // 老师的join信令不缓存.
                        cacheMsgs.remove(message);
                    }
                }
            } else {
                handleMessage(message, api);
            }
        }
    };

    private void handleMessage(String message, String api) {
        // Any api other than these four is dropped without notice.
        switch (api) {
            case "muteAudio":
                handleMuteAudio(message);
                break;
            case "muteVideo":
                handleMuteVideo(message);
                break;
            case "join":
                handleJoinMsg(message);
                break;
            case "bmirror":
                // The mirror flag is only passed to listeners; the engine's mirror is changed
                // through enableMirror.
                Mirror mirror = JSONUtils.toObject(message, Mirror.class);
                if (listeners != null) {
                    for (Listener l : listeners) {
                        l.onMirrorChanged(mirror.isMirror());
                    }
                }
                break;
            default:
                break;
        }
    }

    private void handleMuteVideo(String message) {
        // Only a command whose actor id equals this user's id has effect; muted 0 means open, so
        // muted 1 gives onUpdateVideoStatus(false, false).
        Mute mute = Json.get().toObject(message, Mute.class);
        String userId = wcrContext.getClassJoinInfo().getUser().getUserId();
        if (mute.getActorId().equals(userId)) {
            // In background the new state is only stored, and backForeground reports it to
            // listeners later; the engine itself is not changed here in either case.
            if (inBackground) {
                videoRecord = mute.getMuted() == 0;
            } else {
                if (listeners.size() != 0) {
                    for (Listener l : listeners) {
                        l.onUpdateVideoStatus(mute.getMuted() == 0, false);
                    }
                }
            }
        }
    }

    private void handleMuteAudio(String message) {
        Mute mute = Json.get().toObject(message, Mute.class);
        String userId = wcrContext.getClassJoinInfo().getUser().getUserId();
        if (mute.getActorId().equals(userId)) {
            // Recorded even in background so backForeground can pass the right globalMute value.
            lastMuteAll = mute.isForAll();
            if (inBackground) {
                audioRecord = mute.getMuted() == 0;
            } else {
                // The mic report is sent only in foreground; a background mute is not reported
                // here.
                Reporter.getInstance().reportMic(app, userId, mute.getMuted() == 0);
                if (listeners.size() != 0) {
                    for (Listener l : listeners) {
                        l.onUpdateAudioStatus(mute.getMuted() == 0, mute.isForAll(), false);
                    }
                }
            }
        }
    }

    public void setStreamEngine(LiveStreamEngine engine) {
        // A new engine must log in again, through onLoginChannelSuccess, before operations run, so
        // it starts unavailable.
        available = false;
        if (streamEngine != null) {
            streamEngine.removeLiveStreamCallback(liveStreamCallBack);
            streamEngine.removeSoundCallback(soundLevelCallBack);
            // The cast assumes eventListener's runtime type also implements
            // LiveStreamMessageCallback; if not, it throws ClassCastException.
            streamEngine.removeLiveStreamMessageCallback((LiveStreamMessageCallback) eventListener);
        }
        // wcrContext is dereferenced here, so setWcrContext must come first.
        if (wcrContext.getClassJoinInfo().getClassInfo().getClasstype() == 0) {
            audioRecord = true;
            videoRecord = true;
        }
        streamEngine = engine;
        streamEngine.addLiveStreamCallback(liveStreamCallBack);
        streamEngine.addSoundLevelUpdateCallback(soundLevelCallBack);
        streamEngine.addLiveStreamMessageCallback((LiveStreamMessageCallback) eventListener);
    }

    public void setWcrContext(WcrContext wcrContext) {
        this.wcrContext = wcrContext;
    }

    public void setRxPermissions(RxPermissions rxPermissions) {
        this.rxPermissions = rxPermissions;
    }

    public boolean isPublishing() {
        return isPublishing;
    }

    public boolean isAudioRecord() {
        return audioRecord;
    }

    public boolean isVideoRecord() {
        return videoRecord;
    }

    /**
     * handle user and teacher join message.
     *
     * @param message The join message.
     */
    private void handleJoinMsg(String message) {
        StreamJoin join = Json.get().toObject(message, StreamJoin.class);
        log("recordingVM handleJoinMsg ---> isPublishing = " + isPublishing +
                " --- available = " + available);
        // A new participant only needs this user's stream and device state while it is actually
        // publishing on an available engine; otherwise the join is only logged.
        if (isPublishing && available) {
            String streamService = streamEngine.getStreamService();
            if (!WcrLiveRoom.isLargeClass(wcrContext)) {
                // In a non-large class the addStream message goes directly to the joiner's actor
                // id rather than to everyone.
                addStreamInner(streamService, join.getActorId());
            }
            if (inBackground) {
                if (!WcrLiveRoom.isLargeClass(wcrContext)) {
                    notifyUserToBackground(join.getActorId());
                }
            } else {
                if (!WcrLiveRoom.isLargeClass(wcrContext)) {
                    // Unlike addStreamInner above, these status messages pass a null target, so
                    // they are broadcast, or sent to the teacher when isStreamBroadcast is false.
                    updateDeviceStatus(AUDIO, audioRecord, null);
                    updateDeviceStatus(VIDEO, videoRecord, null);
                }
            }
        } else {
            log("recordingVM handle join msg publishing is no");
        }
    }

    /**
     * 是否广播流设备信令.
     *
     * @param streamBroadcast true 广播. false 不广播.
     */
    public void setStreamBroadcast(boolean streamBroadcast) {
        isStreamBroadcast = streamBroadcast;
    }

    public boolean startPreview(FrameLayout container, int displayMode) {
        return previewInner(container, displayMode);
    }

    private boolean previewInner(View player, int displayMode) {
        // startPreview needs the engine set; a null engine fails in this check.
        Utils.checkNotNull(streamEngine);
        // Without camera permission listeners are told and false is returned, and neither
        // playerView nor previewing is saved, so restoreStream will not replay this preview.
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    listener.onPermissionDenied(Manifest.permission.CAMERA);
                }
            }
            // For engines whose service name is not the one compared here, ignoring case, the
            // preview is still started despite the missing permission.
            if (!streamEngine.getStreamService().equalsIgnoreCase("ZEGO")) {
                if (player instanceof FrameLayout) {
                    streamEngine.startPreview((FrameLayout) player, displayMode);
                } else {
                    streamEngine.startPreview((TextureView) player, displayMode);
                }
            }
            return false;
        }
        playerView = player;
        previewMode = displayMode;
        // Any view that is not a FrameLayout is cast to TextureView; the two public overloads only
        // pass those two types.
        if (player instanceof FrameLayout) {
            streamEngine.startPreview((FrameLayout) player, displayMode);
        } else {
            streamEngine.startPreview((TextureView) player, displayMode);
        }
        previewing = true;
        return true;
    }

    public boolean startPreview(TextureView player, int displayMode) {
        return previewInner(player, displayMode);
    }

    public boolean stopPreview() {
        streamEngine.stopPreview();
        previewing = false;
        return true;
    }

    public boolean startPublish() {
        Utils.checkNotNull(wcrContext);
        Utils.checkNotNull(streamEngine);
        // The flag is set even when the method later returns false, so restoreStream publishes
        // once the engine is available.
        isPublishing = true;
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    listener.onPermissionDenied(Manifest.permission.CAMERA);
                }
            }
            // Without camera permission, the stream is still announced (broadcast, or sent to the
            // teacher in a large class) and video status "5" is sent, and publishing goes on for
            // audio.
            addStreamInner(streamEngine.getStreamService(), null);
            updateDeviceStatus(VIDEO, "5", null);
        }
        if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    listener.onPermissionDenied(Manifest.permission.RECORD_AUDIO);
                }
            }
            updateDeviceStatus(AUDIO, "5", null);
        }
        // Permission messages above are sent even when the engine is unavailable; only the actual
        // push waits.
        if (!available) {
            log("startPublish: liveStreamEngine not init");
            return false;
        }
        // The stream id is derived from the context and the engine's service, so it changes when
        // the engine's service changes.
        String streamId = WcrLiveRoom.generateStreamId(wcrContext, streamEngine.getStreamService());
        streamEngine.startPushStream(streamId);
        log("start publish with -> %s", streamId);
        return true;
    }

    public boolean stopPublish() {
        // Runs the engine stop and report first; if the engine is unavailable that step returns
        // false, but the flag is still cleared and removeStream still sent.
        stopPublishNotNotify();
        isPublishing = false;
        // removeStream reads streamEngine's service for the stream id, so the engine must be set.
        removeStream();
        return true;
    }

    /**
     * 停止推流.但是不发送下麦信令.
     *
     * @return 是否停止成功.
     */
    public boolean stopPublishNotNotify() {
        Utils.checkNotNull(wcrContext);
        Utils.checkNotNull(streamEngine);
        // When unavailable, isPublishing is left as it was, so a later restoreStream will publish
        // again.
        if (!available) {
            log("stopPublish: liveStreamEngine not init");
            return false;
        }
        streamEngine.stopPush();
        // The same id as startPublish generated, so the stop report names the stream that was
        // pushed while the service is unchanged.
        String stopStreamId = WcrLiveRoom.generateStreamId(wcrContext,
                    streamEngine.getStreamService());
        Reporter.getInstance().reportStopPublish(this.app, stopStreamId,
                streamEngine.getStreamService());
        log("stop publish");
        isPublishing = false;
        return true;
    }

    public boolean setRecordAudio(boolean enable) {
        Utils.checkNotNull(streamEngine);
        // Permission is checked before availability, so without the mic permission status "5" is
        // sent even while the engine is unavailable.
        if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    listener.onPermissionDenied(Manifest.permission.RECORD_AUDIO);
                }
            }
            if (!WcrLiveRoom.isLargeClass(wcrContext)) {
                updateDeviceStatus(AUDIO, "5", null);
            }
            return false;
        }
        if (!available) {
            log("setRecordAudio: liveStreamEngine not init");
            return false;
        }
        // audioRecord changes only after the engine accepted the call, so the stored state never
        // runs ahead of a refused request.
        streamEngine.enableMicrophone(enable);
        log("set audio record -> %s", enable);
        audioRecord = enable;
        if (!WcrLiveRoom.isLargeClass(wcrContext)) {
            updateDeviceStatus(AUDIO, audioRecord, null);
        }
        return true;
    }

    public boolean setRecordVideo(boolean enable) {
        Utils.checkNotNull(streamEngine);
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    listener.onPermissionDenied(Manifest.permission.CAMERA);
                }
            }
            if (!WcrLiveRoom.isLargeClass(wcrContext)) {
                updateDeviceStatus(VIDEO, "5", null);
            }
            return false;
        }
        if (!available) {
            log("setRecordVideo: liveStreamEngine not init");
            return false;
        }
        log("set video record -> %s", enable);
        // The engine call takes a pause flag, so enable true unpauses the video push.
        streamEngine.pauseVideoPush(!enable);
        videoRecord = enable;
        if (!WcrLiveRoom.isLargeClass(wcrContext)) {
            updateDeviceStatus(VIDEO, videoRecord, null);
        }
        return true;
    }

    public boolean enableMirror(boolean enable) {
        Utils.checkNotNull(streamEngine);
        // The room's encode-mirror setting is passed along with the preview flag, so the pushed
        // stream's mirroring follows room config.
        boolean mirror = wcrContext.getRoomConfigInfo().isEncodeMirror();
        return streamEngine.enableMirror(enable, mirror);
    }

    public boolean isAudioMute() {
        Utils.checkNotNull(streamEngine);
        return streamEngine.isMutePushAudio();
    }

    public boolean isVideoMute() {
        Utils.checkNotNull(streamEngine);
        return streamEngine.isMutePushVideo();
    }

    /**
     * Engine callbacks are mostly forwarded to listeners; only login success changes state here.
     */
    private LiveStreamCallback liveStreamCallBack = new AbstractLiveStreamEngine.SimpleLiveStreamCallback() {
        @Override
        public void onLoginChannelSuccess(String channel) {
            super.onLoginChannelSuccess(channel);
            // Login success is the point where the engine becomes available and cached messages
            // and stored streams are replayed.
            streamEngineDone();
        }

        @Override
        public void onPublishSuccess(String streamID) {
            super.onPublishSuccess(streamID);
            log("sdk %s push stream %s success", streamEngine.getStreamService(), streamID);
            String streamService = streamEngine.getStreamService();
            // The null target makes addStreamInner broadcast the stream, or send it to the teacher
            // in a large class.
            addStreamInner(streamService, null);
            updateDeviceStatus(AUDIO, audioRecord, null);
            updateDeviceStatus(VIDEO, videoRecord, null);
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    // Listeners get the generated id, while the report below uses the id the
                    // engine passed in.
                    listener.onPublishSuccess(WcrLiveRoom.generateStreamId(wcrContext, streamEngine.getStreamService()));
                }
            }
            Reporter.getInstance().reportStartPublish(app, streamID, streamEngine.getStreamService());
        }

        @Override
        public void onPublishStop(String streamId) {
            super.onPublishStop(streamId);
            log("sdk %s stop push stream %s", streamEngine.getStreamService(), streamId);
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    listener.onPublishStop(0);
                }
            }
            Reporter.getInstance().reportStopPublish(app, streamId, streamEngine.getStreamService());
        }

        @Override
        public void onPublishError(int retryCount, int errcode, String streamId) {
            super.onPublishError(retryCount, errcode, streamId);
            // Only retry count 0 reaches listeners; 99 is logged and every other count is ignored.
            switch (retryCount) {
                case 0:
                    log("sdk %s publish stream %s error, errorcode = %s, retryCount = %s",
                            streamEngine.getStreamService(), streamId, errcode, retryCount);
                    if (listeners.size() != 0) {
                        for (Listener listener : listeners) {
                            listener.onPublishError(errcode, streamId);
                        }
                    }
                    break;
                case 99:
                    log("sdk %s publish stream %s error, errorcode = %s, retryCount = %s",
                            streamEngine.getStreamService(), streamId, errcode, retryCount);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            super.onError(errorCode, errorMessage);
            log("sdk %s error ---> code = %s --- msg = %s",
                    streamEngine.getStreamService(), errorCode, errorMessage);
        }

        @Override
        public void onServerRecordStart() {
            super.onServerRecordStart();
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    listener.onStartServerRecord();
                }
            }
        }

        @Override
        public void onServerRecordStop(int errCode) {
            super.onServerRecordStop(errCode);
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    listener.onStopServerRecord(errCode);
                }
            }
        }

        @Override
        public void onNetworkQuality(int streamID, int quality, String reserve) {
            super.onNetworkQuality(streamID, quality, reserve);
            // Only quality for stream id 0 is forwarded; other ids are dropped.
            if (streamID == 0) {
                if (listeners.size() != 0) {
                    for (Listener listener : listeners) {
                        listener.onNetworkQuality(quality);
                    }
                }
            }
        }
    };

    private SoundLevelCallback soundLevelCallBack = new AbstractLiveStreamEngine.SimpleSoundLevelCallback() {
        @Override
        public void onCaptureSoundLevelUpdate(String s, int i) {
            super.onCaptureSoundLevelUpdate(s, i);
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    // The level is divided by ten and capped: 57 gives 5, and 100 gives 10, capped
                    // to 9, so levels from 0 up give 0 to 9.
                    listener.onAudioVolumeChange(Math.min(i / 10, 9));
                }
            }
        }
    };

    public void setApp(Application app) {
        this.app = app;
    }

    public boolean startServerRecordWithStreamId(String mixStreamId) {
        Utils.checkNotNull(streamEngine);
        Utils.checkNotNull(wcrContext);
        // Recording needs camera permission, so without it nothing starts and isRecording stays as
        // it was.
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    listener.onPermissionDenied(Manifest.permission.CAMERA);
                }
            }
            return false;
        }
        if (!available) {
            log("startServerRecordWithStreamId: liveStreamEngine not init");
            return false;
        }
        String recordUrl = wcrContext.getRoomConfigInfo().getRecordUrl();
        // The room config's record URL is the first argument; the parameter shadows the
        // mixStreamId field.
        streamEngine.startServerRecordWithStreamId(recordUrl, mixStreamId);
        log("start server record with originStreamId:%s, and mixStreamId:%s", recordUrl, mixStreamId);
        // Stored only after a successful start, so a refused start leaves restoreStream with the
        // previous id.
        this.mixStreamId = mixStreamId;
        isRecording = true;
        return true;
    }

    public void stopServerRecord() {
        Utils.checkNotNull(streamEngine);
        if (!available) {
            log("stopServerRecord: liveStreamEngine not init");
            return;
        }
        // The flag keeps the engine from being told to stop a recording this view model never
        // started.
        if (isRecording) {
            streamEngine.stopServerRecord();
            log("stop server record");
            isRecording = false;
        }
    }

    public void setCameraPosition(int position) {
        Utils.checkNotNull(streamEngine);
        streamEngine.setCameraPosition(position);
    }

    public void setPreviewResolution(int width, int height) {
        Utils.checkNotNull(streamEngine);
        streamEngine.setPreviewResolution(width, height);
    }

    public void setEncodeConfig(int width, int height, int fps, int kbps) {
        Utils.checkNotNull(streamEngine);
        streamEngine.setEncodeConfig(width, height, fps, kbps);
    }

    public void setEncodeConfig(int width, int height) {
        // Zero is passed for fps and kbps.
        setEncodeConfig(width, height, 0, 0);
    }

    public void setPreviewToDefaultResolution() {
        Utils.checkNotNull(streamEngine);
        streamEngine.restoreDefaultPreviewResolution();
    }

    public void setEncodeToDefaultResolution() {
        Utils.checkNotNull(streamEngine);
        streamEngine.restoreDefaultEncodeResolution();
    }

    public void goBackground() {
        if (streamEngine == null) {
            return;
        }

        // The engine is paused before the notice is sent and the flag is set.
        streamEngine.pause();
        if (!WcrLiveRoom.isLargeClass(wcrContext)) {
            // A null target broadcasts the background notice, or sends it to the teacher when
            // isStreamBroadcast is false.
            notifyUserToBackground(null);
        }
        inBackground = true;
        log("stream goBackground");
    }

    public void backForeground() {
        if (streamEngine == null) {
            return;
        }

        // Calling this when not in background only logs and clears the flag; the engine is not
        // resumed.
        if (inBackground) {
            streamEngine.resume();
            // fromBackForeGround is true so listeners can tell this replay from a live mute
            // command.
            for (Listener listener : listeners) {
                listener.onUpdateVideoStatus(videoRecord, true);
                listener.onUpdateAudioStatus(audioRecord, lastMuteAll, true);
            }

            // streamEngineDone skips the restore while in background, so a service change during
            // that time is restored here once the engine is available.
            if (streamChanged && available) {
                restoreStream();
                streamChanged = false;
            }
        }
        inBackground = false;
        log("stream backForeground");
    }

    public void reset() {
        // isRecording, mixStreamId, cached messages and background state are kept.
        available = false;
        previewing = false;
        isPublishing = false;
    }

    public void setStreamEngineAvailable(boolean available) {
        // Setting true here does not replay cached messages or restore streams; only
        // streamEngineDone does that.
        this.available = available;
    }

    private void streamEngineDone() {
        // Must be set first: handleJoinMsg and startPublish both check it during replay and
        // restore.
        available = true;
        // Cached messages are handled before the restore, so a cached mute is applied before
        // publishing resumes.
        handleCacheMsgs();
        if (!inBackground) {
            restoreStream();
            streamChanged = false;
        }
    }

    private void restoreStream() {
        // A preview is replayed only if one succeeded before, since only then is playerView saved.
        if (previewing) {
            if (playerView != null) {
                previewInner(playerView, previewMode);
            }
        }
        if (isPublishing) {
            startPublish();
        }
        if (isRecording) {
            // An empty or null id means no recording was ever started, so nothing is restarted.
            if (!TextUtils.isEmpty(mixStreamId)) {
                startServerRecordWithStreamId(mixStreamId);
            }
        }
    }

    private void handleCacheMsgs() {
        if (cacheMsgs != null && !cacheMsgs.isEmpty()) {
            // Each message was parsed once before it was cached, so parsing it again here reads
            // the same api.
            for (String message : cacheMsgs) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LiveRoomManager.logger().e(LogManager.getErrorInfo(e));
                    LiveRoomManager.logger().e("parse command error: %s", message);
                    return;
                }
                String api = jsonObject.optString("api");
                handleMessage(message, api);
            }
            cacheMsgs.clear();
        }
    }

    public String getPlayMode() {
        return playMode;
    }

    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }

    /**
     * targetId null broadcasts; a non-empty id sends directly; a large class always goes to the
     * teacher, overriding targetId.
     */
    private void addStreamInner(String streamService, String targetId) {
        WcrClassJoinInfo joinInfo = wcrContext.getClassJoinInfo();
        String roomId = joinInfo.getClassInfo().getClassUUID();
        String actorId = joinInfo.getUser().getUserId();
        // The stream url uses the engine's current service, while the streamService field below
        // comes from the parameter.
        String streamUrl = WcrLiveRoom.generateStreamId(wcrContext, streamEngine.getStreamService());
        StreamAdd streamAdd = new StreamAdd();
        streamAdd.setApi("addStream");
        streamAdd.setRoomId(roomId);
        streamAdd.setActorId(actorId);
        streamAdd.setStreamUrl(streamUrl);
        streamAdd.setPlayMode(playMode);
        streamAdd.setActorType("student");
        if (!TextUtils.isEmpty(joinInfo.getUser().getUserName())) {
            streamAdd.setActorName(joinInfo.getUser().getUserName());
        }
        streamAdd.setStreamType(3);
        if (!TextUtils.isEmpty(streamService)) {
            // The service name is lowercased; an empty or null service leaves the field unset.
            streamAdd.setStreamService(streamService.toLowerCase());
        }
        // An empty institution id falls back to app id "0", the same rule as in both device status
        // senders.
        if (!TextUtils.isEmpty(joinInfo.getClassInfo().getInstitutionID())) {
            streamAdd.setAppId(joinInfo.getClassInfo().getInstitutionID());
        } else {
            streamAdd.setAppId("0");
        }
        streamAdd.setVersion(1);
        String info = JSONUtils.getString(streamAdd);
        log("addStreamInner info -> %s", info);

        if (WcrLiveRoom.isLargeClass(wcrContext)) {
            // 大班课要直接发给老师.
            targetId = joinInfo.getClassInfo().getTeacherID();
        }
        // Example: handleJoinMsg passes the joiner's id, so in a non-large class the message goes
        // only to that user.
        if (TextUtils.isEmpty(targetId)) {
            channelService.sendBroadcast(info,
                    result -> log("addStreamInner broadcast sendAddStream---> %s", result));
        } else {
            channelService.sendDirectMessage(info, targetId,
                    result -> log("addStreamInner direct sendAddStream---> %s", result));
        }
    }

    public void removeStream() {
        WcrClassJoinInfo joinInfo = wcrContext.getClassJoinInfo();
        StreamRemove streamRemove = new StreamRemove();
        streamRemove.setApi("removeStream");
        streamRemove.setStreamUrl(WcrLiveRoom.generateStreamId(wcrContext, streamEngine.getStreamService()));
        streamRemove.setActorId(joinInfo.getUser().getUserId());
        String info = JSONUtils.getString(streamRemove);
        log("removeStream info -> %s", info);
        int classType = joinInfo.getClassInfo().getClasstype();
        // Class types 1, 2, 5 and 6 send the removal only to the teacher; every other type
        // broadcasts it.
        if (classType != 1 && classType != 2 && classType != 5 && classType != 6) {
            channelService.sendBroadcast(info, result -> log("remove stream result -> %s", result));
        } else {
            String teacherId = joinInfo.getClassInfo().getTeacherID();
            channelService.sendDirectMessage(JSONUtils.getString(streamRemove), teacherId,
                    result -> log("remove stream result -> %s", result));
        }
    }

    /**
     * Turns a boolean into a status string: open gives "1" and closed "2", but asking to open
     * without the matching permission sends "5" instead.
     */
    private void updateDeviceStatus(int streamType, boolean open, String to) {
        if (streamType == VIDEO) {
            if (open && !rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                // The downgraded message passes a null target, so it is broadcast (or sent to the
                // teacher) even if a target was given.
                updateDeviceStatus(VIDEO, "5", null);
                return;
            }
        } else {
            if (open && !rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                updateDeviceStatus(AUDIO, "5", null);
                return;
            }
        }
        // Closing skips the permission check, so "2" can always be sent.
        updateDeviceStatus(streamType, open ? "1" : "2", to);
    }

    private void updateDeviceStatus(int streamType, String status, String to) {
        Utils.checkNotNull(wcrContext);
        WcrClassJoinInfo joinInfo = wcrContext.getClassJoinInfo();
        UpdateStreamDeviceStatus status2 = new UpdateStreamDeviceStatus();
        status2.setActorId(joinInfo.getUser().getUserId());
        if (!TextUtils.isEmpty(joinInfo.getClassInfo().getInstitutionID())) {
            status2.setAppId(joinInfo.getClassInfo().getInstitutionID());
        } else {
            status2.setAppId("0");
        }
        status2.setRoomId(joinInfo.getClassInfo().getClassUUID());
        status2.setStreamUrl(WcrLiveRoom.generateStreamId(wcrContext, streamEngine.getStreamService()));
        status2.setVersion(1);
        // The engine's service goes into the stream url, so the engine must be set before any
        // status is sent.
        status2.setStreamType(streamType == VIDEO ? "1" : "2");
        status2.setStatus(status);
        // When broadcasting is off, every status goes to the teacher, replacing any target given.
        if (!isStreamBroadcast) {
            to = joinInfo.getClassInfo().getTeacherID();
        }
        log("update device status -> %s", status2.toString());
        if (TextUtils.isEmpty(to)) {
            channelService.sendBroadcast(JSONUtils.getString(status2),
                    result -> log("broadcast updateStreamDeviceStatus---> %s", result));
        } else {
            channelService.sendDirectMessage(JSONUtils.getString(status2), to,
                    result -> log("direct updateStreamDeviceStatus---> %s", result));
        }
    }

    /**
     * Uses the same envelope as device status, with stream type "1" and status "6", and the same
     * rule for choosing the target.
     */
    private void notifyUserToBackground(String to) {
        Utils.checkNotNull(wcrContext);
        WcrClassJoinInfo joinInfo = wcrContext.getClassJoinInfo();
        UpdateStreamDeviceStatus deviceStatus = new UpdateStreamDeviceStatus();
        deviceStatus.setActorId(joinInfo.getUser().getUserId());
        if (!TextUtils.isEmpty(joinInfo.getClassInfo().getInstitutionID())) {
            deviceStatus.setAppId(joinInfo.getClassInfo().getInstitutionID());
        } else {
            deviceStatus.setAppId("0");
        }
        deviceStatus.setRoomId(joinInfo.getClassInfo().getClassUUID());
        deviceStatus.setStreamUrl(WcrLiveRoom.generateStreamId(wcrContext, streamEngine.getStreamService()));
        deviceStatus.setVersion(1);
        deviceStatus.setStreamType("1");
        deviceStatus.setStatus("6");
        if (!isStreamBroadcast) {
            to = joinInfo.getClassInfo().getTeacherID();
        }
        log("notifyUserToBackground -> %s", deviceStatus.toString());
        if (TextUtils.isEmpty(to)) {
            channelService.sendBroadcast(JSONUtils.getString(deviceStatus),
                    result -> log("broadcast notifyUserToBackground---> %s", result));
        } else {
            channelService.sendDirectMessage(JSONUtils.getString(deviceStatus), to,
                    result -> log("direct notifyUserToBackground---> %s", result));
        }
    }

    /**
     * Callbacks for the UI; onPermissionDenied can fire twice from one startPublish, once per
     * missing permission.
     */
    public interface Listener {
        void onAudioVolumeChange(int value);

        void onPublishError(int errorCode, String streamId);

        void onPublishSuccess(String streamId);

        /**
         * fromBackForeGround is true only when backForeground replays stored states, and false for
         * live mute commands.
         */
        void onUpdateAudioStatus(boolean open, boolean globalMute, boolean fromBackForeGround);

        void onUpdateVideoStatus(boolean open, boolean fromBackForeGround);

        void onPermissionDenied(String permission);

        void onNetworkQuality(int quality);

        void onPublishStop(int errorCode);

        void onStartServerRecord();

        void onStopServerRecord(int errorCode);

        void onMirrorChanged(boolean isMirror);
    }

    /**
     * No-op implementation, so a listener overrides only the callbacks it needs.
     */
    public static class SimpleListener implements Listener {

        @Override
        public void onAudioVolumeChange(int value) {

        }

        @Override
        public void onPublishError(int errorCode, String streamId) {

        }

        @Override
        public void onPublishSuccess(String streamId) {

        }

        @Override
        public void onUpdateAudioStatus(boolean open, boolean globalMute, boolean fromBackForeGround) {

        }

        @Override
        public void onUpdateVideoStatus(boolean open, boolean fromBackForeGround) {

        }

        @Override
        public void onPermissionDenied(String permission) {

        }

        @Override
        public void onNetworkQuality(int quality) {

        }

        @Override
        public void onPublishStop(int errorCode) {

        }

        @Override
        public void onStartServerRecord() {

        }

        @Override
        public void onStopServerRecord(int errorCode) {

        }

        @Override
        public void onMirrorChanged(boolean isMirror) {

        }
    }
}
