/*
 * Turns room signalling messages and stream engine callbacks into playback state for the remote
 * users of a live class, and passes that state to registered Listener objects. Channel messages
 * come in through eventListener; they are cached while no engine is set or the engine is not
 * available, and are replayed through handleChannelMsg once the engine reports a channel login.
 * handleChannelMsg dispatches on the message's "api" field, keeps userMap (actor id to user) up to
 * date, and notifies listeners. While the app is in the background, new users are held in
 * backGroundUserMap and status notices are held back; backForeground replays them. The public
 * startPlaying, stopPlaying and setPlay* methods drive the engine directly and mirror the result
 * into the matching users' flags.
 */
package com.cytato.livecore.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.cytato.commonutils.Utils;
import com.cytato.commonutils.json.JSONUtils;
import com.cytato.commonutils.json.Json;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.channel.DoubleChannelEventListener;
import com.cytato.livecore.model.LeaveMsg;
import com.cytato.livecore.model.Mute;
import com.cytato.livecore.model.StreamAdd;
import com.cytato.livecore.model.StreamJoin;
import com.cytato.livecore.model.StreamRemove;
import com.cytato.livecore.model.StreamctrlBean;
import com.cytato.livecore.model.StreamsyncBean;
import com.cytato.livecore.model.UpdateStreamDeviceStatus;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.model.ZegoPublishStream;
import com.cytato.livecore.network.QualityStateManager;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers must supply an engine through setStreamEngine before any play, stop or mute method:
 * those methods pass streamEngine to Utils.checkNotNull first.
 */
public class PlayingViewModel extends AbstractViewModel {
    /**
     * Used only as the context passed to Reporter when a pull starts or stops.
     */
    private Application app;
    /**
     * The engine currently in use; setStreamEngine moves all three callbacks from the old engine
     * to the new one.
     */
    private LiveStreamEngine streamEngine;

    private ChannelService channelService;
    private WcrContext wcrContext;

    /**
     * Raw channel messages that arrived before the engine was ready, in arrival order;
     * streamEngineDone replays them and then empties the list.
     */
    private List<String> cacheMsgs = new ArrayList<>();

    /**
     * Views handed to the engine, keyed by stream id; playInner adds entries and
     * stopPlaying(String) removes them.
     */
    private Map<String, View> playerViews = new HashMap<>();

    /**
     * Only when this is true are channel messages handled at once instead of cached; it is set
     * false when a new engine is set or when a teacher joins on a different stream service.
     */
    private boolean available;

    /**
     * Set by goBackground and cleared by backForeground; while true, added users go to
     * backGroundUserMap and status-change notices are not sent.
     */
    private boolean inBackground;

    /**
     * Remote users keyed by actor id; LinkedHashMap keeps insertion order, so getPlayingUsers
     * returns users in the order they were first added.
     */
    private Map<String, WcrUser> userMap = new LinkedHashMap<>();
    /**
     * Users added while in the background, replayed as add or screen-share notices by
     * backForeground and then cleared; leave and removeStream messages also remove entries from
     * it.
     */
    private Map<String, WcrUser> backGroundUserMap = new LinkedHashMap<>();
    private List<Listener> listeners = new ArrayList<>();
    /**
     * rtmpStreamId is set only by the rtmp startPlaying overload and picks which play callbacks
     * become onRtmp* notices; zegoAudioStreamId holds the audio_ stream that is restarted on
     * return to the foreground.
     */
    private String rtmpStreamId, zegoAudioStreamId;

    public void setApp(Application app) {
        this.app = app;
    }

    /**
     * Moves the "channel_notify" listener from any earlier service to the new one, so messages are
     * never received twice; the new service must be non-null because it is registered at once.
     */
    public void setChannelService(ChannelService channelService) {
        if (this.channelService != null) {
            this.channelService.unregisterEventListener(
                    "channel_notify", eventListener);
        }
        this.channelService = channelService;
        this.channelService.registerEventListener("channel_notify", eventListener);
    }

    /**
     * Swapping engines makes the model unavailable until the new engine reports a channel login,
     * so messages in between are cached rather than handled against a half-ready engine.
     */
    public void setStreamEngine(LiveStreamEngine streamEngine) {
        available = false;

        if (this.streamEngine != null) {
            this.streamEngine.removeLiveStreamCallback(liveStreamCallBack);
            this.streamEngine.removeSoundCallback(soundLevelCallBack);
            this.streamEngine.removeLiveStreamMessageCallback(
                    (LiveStreamMessageCallback) eventListener);
        }
        this.streamEngine = streamEngine;
        this.streamEngine.addLiveStreamCallback(liveStreamCallBack);
        this.streamEngine.addSoundLevelUpdateCallback(soundLevelCallBack);
        // The same eventListener object is registered as the engine's message callback, so engine
        // messages follow the same caching and dispatch path as channel messages.
        this.streamEngine.addLiveStreamMessageCallback(
                (LiveStreamMessageCallback) eventListener);
    }

    public void setWcrContext(WcrContext wcrContext) {
        this.wcrContext = wcrContext;
    }

    /**
     * A listener that is already registered is not added a second time, so each listener gets each
     * notice once.
     */
    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        if (listeners != null) listeners.remove(listener);
    }

    public void cleanListener() {
        if (listeners != null) listeners.clear();
    }

    /**
     * Entry point for every incoming message: it checks for a teacher switching stream service,
     * then either caches the message or dispatches it.
     */
    ChannelService.EventListener eventListener = new DoubleChannelEventListener() {
        @Override
        public void onMessageRecv(final String message) {

            JSONObject json = null;
            try {
                // Text that is not a JSON object is dropped here, neither cached nor replayed.
                json = new JSONObject(message);

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            String api = json.optString("api");

            // In non-large classes, a teacher "join" naming a different stream service than the
            // current engine marks the engine unavailable and every known user as not joined. This
            // join and all later messages are then cached until the next channel login.
            if ("join".equals(api) && !WcrLiveRoom.isLargeClass(wcrContext)) {
                //判断是否sdk已经切换
                StreamJoin streamJoin = Json.get().toObject(message, StreamJoin.class);
                if ("teacher".equals(streamJoin.getActorType()) && streamEngine != null && !streamEngine.getStreamService().equalsIgnoreCase(streamJoin.getStreamService())) {
                    available = false;
                    for (WcrUser user : userMap.values()) {
                        user.setJoined(false);
                    }
                }
            }

            // Caching keeps arrival order; streamEngineDone later replays the list from first to
            // last.
            if (streamEngine == null || !available) {
                cacheMsgs.add(message);
            } else {
                handleChannelMsg(message);
            }
        }
    };

    /**
     * Maps engine play events back to users and rtmp playback, and marks the engine ready when the
     * channel login succeeds.
     */
    private LiveStreamCallback liveStreamCallBack = new AbstractLiveStreamEngine.SimpleLiveStreamCallback() {

        @Override
        public void onLoginChannelSuccess(String code) {
            super.onLoginChannelSuccess(code);

            // A successful channel login is what flushes the cached messages.
            streamEngineDone();
        }

        @Override
        public void onPlaySuccess(String streamID) {
            super.onPlaySuccess(streamID);
            log("sdk %s play stream %s success",
                    streamEngine.getStreamService(), streamID);
            // 过滤掉屏幕分享流
            if (WcrLiveRoom.isShareStream(streamID)) return;

            // 播放对应流的视频状态转为播放中
            if (!streamEngine.isStreamId()) {
                // When the engine's isStreamId() is false, the engine's stream id is used directly
                // as the userMap key; otherwise users are matched by their stored stream id in the
                // loop below.
                WcrUser user1 = userMap.get(streamID);
                if (user1 != null) {
                    if (listeners.size() != 0) {
                        for (Listener l : listeners) {
                            if (l != null) l.onPlaying(user1);
                        }
                    }
                }
            } else {
                // Every user whose stored stream id equals streamID is notified, so two users
                // sharing one stream id both get onPlaying.
                for (WcrUser user1 : userMap.values()) {
                    if (!TextUtils.isEmpty(user1.getStreamId()) && streamID.equals(user1.getStreamId())) {
                        if (listeners.size() != 0) {
                            for (Listener l : listeners) {
                                if (l != null) l.onPlaying(user1);
                            }
                        }
                    }
                }
            }
            // Separately from the user notices, a match with the stream started through the rtmp
            // startPlaying overload also fires onRtmpPlaying.
            if (!TextUtils.isEmpty(rtmpStreamId)) {
                log("onPlaySuccess() ---> rtmpStreamId = %s, streamID = %s", rtmpStreamId, streamID);
                if (rtmpStreamId.equals(streamID)) {
                    if (listeners.size() != 0) {
                        for (Listener l : listeners) {
                            if (l != null) l.onRtmpPlaying(streamID);
                        }
                    }
                }
            }
        }

        @Override
        public void onPlayStop(String streamID) {
            super.onPlayStop(streamID);
            log("sdk %s stop play stream %s success",
                    streamEngine.getStreamService(), streamID);
            // 过滤掉屏幕分享流
            if (WcrLiveRoom.isShareStream(streamID)) return;
            // 通知对应流的用户停止播放
            if (!streamEngine.isStreamId()) {
                WcrUser user1 = userMap.get(streamID);
                if (user1 != null)
                    if (listeners.size() != 0) {
                        for (Listener l : listeners) {
                            if (l != null) l.onPlayStop(user1);
                        }
                    }
            } else {
                for (WcrUser user1 : userMap.values()) {
                    if (!TextUtils.isEmpty(user1.getStreamId()) && streamID.equals(user1.getStreamId())) {
                        if (listeners.size() != 0) {
                            for (Listener l : listeners) {
                                if (l != null) l.onPlayStop(user1);
                            }
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(rtmpStreamId)) {
                log("onPlayStop() ---> rtmpStreamId = %s, streamID = %s", rtmpStreamId, streamID);
                if (rtmpStreamId.equals(streamID)) {
                    if (listeners.size() != 0) {
                        for (Listener l : listeners) {
                            if (l != null) l.onRtmpPlayStop(streamID);
                        }
                    }
                }
            }
        }

        @Override
        public void onPlayError(int errorCode, int retryCount, String streamID) {
            super.onPlayError(errorCode, retryCount, streamID);
            if (errorCode == 0) {
                log("sdk %s play stream %s error, errorcode = %s, retryCount = %s",
                        streamEngine.getStreamService(), streamID, retryCount, errorCode);
                // Users are always matched by stored stream id here, whatever isStreamId()
                // returns.
                for (WcrUser user1 : userMap.values()) {
                    if (!TextUtils.isEmpty(user1.getStreamId()) && streamID.equals(user1.getStreamId())) {
                        if (listeners.size() != 0) {
                            for (Listener l : listeners) {
                                if (l != null) l.onPlayError(retryCount, user1);
                            }
                        }
                    }
                }

                if (!TextUtils.isEmpty(rtmpStreamId)) {
                    log("onPlayError() ---> rtmpStreamId = %s, streamID = %s", rtmpStreamId, streamID);
                    if (rtmpStreamId.equals(streamID)) {
                        if (listeners.size() != 0) {
                            for (Listener l : listeners) {
                                if (l != null) l.onRtmpPlayError(retryCount, streamID);
                            }
                        }
                    }
                }
            } else if (errorCode == 99) {
                log("sdk %s play stream %s error, errorcode = %s, retryCount = %s",
                        streamEngine.getStreamService(), streamID, retryCount, errorCode);
            }
        }
    };

    /**
     * Converts an engine sound level into a volume step from 0 to 9 for the user who owns the
     * stream.
     */
    private SoundLevelCallback soundLevelCallBack = new AbstractLiveStreamEngine.SimpleSoundLevelCallback() {
        @Override
        public void onPlaySoundLevelUpdate(String streamId, int soundLevel) {
            super.onPlaySoundLevelUpdate(streamId, soundLevel);
            // Integer division then a cap: a level of 57 gives 5, and 95 or 100 gives 9 (100 / 10
            // = 10, capped to 9).
            int volume = Math.min(soundLevel / 10, 9);

            WcrUser wcrUser = null;
            // The same lookup rule as the play callbacks; in the loop the last matching user wins
            // if several share a stream id.
            if (!streamEngine.isStreamId()) {
                wcrUser = userMap.get(streamId);
            } else {
                for (WcrUser user1 : userMap.values()) {
                    if (!TextUtils.isEmpty(user1.getStreamId()) && user1.getStreamId().equals(streamId)) {
                        wcrUser = user1;
                    }
                }
            }

            if (wcrUser != null && listeners != null) {
                for (Listener l : listeners) {
                    l.onPlayUserVolume(wcrUser, volume);
                }
            }
        }
    };

    /**
     * Dispatches a parsed message on its "api" field; a missing field gives an empty string, which
     * matches no case, so the message is ignored.
     */
    private void handleChannelMsg(String message) {
        JSONObject json = null;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            e.printStackTrace();
            LiveRoomManager.logger().e(LogManager.getErrorInfo(e));
            LiveRoomManager.logger().e("parse command error: %s", message);
            return;
        }

        String api = json.optString("api");
        switch (api) {

            case "zego_publishStream":
                handleZegoAudioStream(message);
                break;
            case "streamctrl":
                // The command's status flag is passed to listeners beside the full bean.
                StreamctrlBean streamctrlBean = JSONUtils.toObject(message, StreamctrlBean.class);
                if (listeners.size() != 0) {
                    for (Listener l : listeners) {
                        if (l != null) l.onStreamctrl(streamctrlBean, streamctrlBean.getCommand().isStatus());
                    }
                }
                break;
            case "streamsync":
                StreamsyncBean streamsyncBean = JSONUtils.toObject(message, StreamsyncBean.class);
                if (listeners.size() != 0) {
                    for (Listener l : listeners) {
                        if (l != null) l.onStreamsync(streamsyncBean, streamsyncBean.getCommand().isStatus());
                    }
                }
                break;
            case "removeStream":
                handleRemoveStream(message);
                break;
            case "screenshare"://老师暂停共享屏幕
                // Only the "teacherPausedScreenshare" command is acted on; other screenshare
                // commands are ignored.
                String cmd = json.optString("cmd");
                if (!TextUtils.isEmpty(cmd) && cmd.equals("teacherPausedScreenshare")) {
                    if (listeners.size() != 0) {
                        for (Listener l : listeners) {
                            if (l != null) l.onPausedScreenShare();
                        }
                    }
                }
                break;
            case "addStream":
                handleAddStream(message);
                break;
            case "leave":
                handleLeave(message);
                break;
            case "updateStreamDeviceStatus":
                // Stream type "1" is routed as a video change and "2" as an audio change; other
                // types are ignored.
                UpdateStreamDeviceStatus deviceStatus = JSONUtils.toObject(message, UpdateStreamDeviceStatus.class);
                // A status of "1" means open. The status is also parsed as an int for
                // setDeviceStatus, so a status that is not numeric makes parseInt throw
                // NumberFormatException.
                boolean openStatu = deviceStatus.getStatus().equals("1");
                if ("1".equals(deviceStatus.getStreamType())) {
                    updateUserStatus(Integer.parseInt(deviceStatus.getStatus()), true, openStatu, deviceStatus.getActorId(), deviceStatus.getStreamUrl());
                } else if ("2".equals(deviceStatus.getStreamType())) {
                    updateUserStatus(Integer.parseInt(deviceStatus.getStatus()), false, openStatu, deviceStatus.getActorId(), deviceStatus.getStreamUrl());
                }
                break;
            case "muteAudio":
                handleAudioMute(message);
                break;
            case "muteVideo":
                handleVideoMute(message);
                break;
        }
    }

    /**
     * Plays the teacher's separate audio stream, but only when the current engine's service is
     * ZEGO.
     */
    private void handleZegoAudioStream(String message) {
        Utils.checkNotNull(streamEngine);
        if (streamEngine.getStreamService().equalsIgnoreCase("ZEGO")) {
            ZegoPublishStream bean = JSONUtils.toObject(message, ZegoPublishStream.class);
            // Only ids starting with "audio_" are kept; the id is stored even in the background,
            // so backForeground can start it later.
            if (bean.getStreamId().startsWith("audio_")) {
                zegoAudioStreamId = bean.getStreamId();
                if (!inBackground) streamEngine.startPlayAudio(bean.getStreamId());
            }
        }
    }

    /**
     * Pauses all engine audio and video but passes changeState false, so the users' open and
     * playing flags keep their values for the return to the foreground.
     */
    public void goBackground() {
        if (streamEngine == null) return;
        inBackground = true;
        muteAllPlayerAudio(true, false);
        muteAllPlayerVideo(true, false);
    }

    /**
     * Has effect only after goBackground. It resumes playback, replays users added while away,
     * re-sends video and audio status for every user with fromDeviceChange true, and restarts the
     * ZEGO audio stream.
     */
    public void backForeground() {
        if (streamEngine == null) return;
        if (inBackground) {
            muteAllPlayerAudio(false, false);
            muteAllPlayerVideo(false, false);

            // Stream type 6 is routed to onScreenShare, as in handleAddStream, so a share that
            // started in the background is announced the same way.
            for (WcrUser user : backGroundUserMap.values()) {
                if (listeners.size() != 0) {
                    for (Listener l : listeners) {
                        if (l != null) {
                            if (user.getStreamType() == 6) {
                                l.onScreenShare(user);
                            } else {
                                l.onPlayUserAdd(user);
                            }
                        }
                    }
                }
            }
            // Status notices were held back in the background, so each user's current video and
            // audio state is sent once here.
            for (WcrUser user : userMap.values()) {
                if (listeners.size() != 0) {
                    for (Listener l : listeners) {
                        if (l != null) {
                            l.onPlayUserVideoStatusChanged(user, true);
                            l.onPlayUserAudioStatusChanged(user, true);
                        }
                    }
                }
            }
            // The backlog is cleared only after every listener has seen it, so each held user is
            // announced once.
            backGroundUserMap.clear();
            //进入前台后开启zego裸音频流
            if (!TextUtils.isEmpty(zegoAudioStreamId))
                streamEngine.startPlayAudio(zegoAudioStreamId);
        }
        // Cleared even when goBackground was never called, which leaves the flag false.
        inBackground = false;
    }

    /**
     * A mute flag of true is stored as video closed; the user must already be known by actor id,
     * otherwise nothing happens.
     */
    private void handleVideoMute(String message) {
        Mute mute = JSONUtils.toObject(message, Mute.class);
        WcrUser user = userMap.get(mute.getActorId());
        if (user != null) {
            // Status 0 and a null stream url are passed, since a mute message carries neither.
            updateUserStatus(0, true, !mute.isMute(), user.getUserId(), null);
        }
    }

    private void handleAudioMute(String message) {
        Mute mute = JSONUtils.toObject(message, Mute.class);
        WcrUser user = userMap.get(mute.getActorId());
        if (user != null) {
            updateUserStatus(0, false, !mute.isMute(), user.getUserId(), null);
        }
    }

    /**
     * Drops the user from both maps, so a later backForeground does not announce someone who has
     * already left.
     */
    private void handleLeave(String message) {
        LeaveMsg msg = JSONUtils.toObject(message, LeaveMsg.class);
        // remove returns the user who was dropped; listeners hear of it only if that user was
        // known.
        WcrUser user = userMap.remove(msg.getActorId());
        //如果用户退出直播,应该删除缓存列表中的数据
        backGroundUserMap.remove(msg.getActorId());
        if (user != null) {
            if (listeners.size() != 0) {
                for (Listener l : listeners) {
                    if (l != null) l.onPlayUserRemove(user);
                }
            }
        }
        // 更新质量统计的用户列表
        QualityStateManager.getInstance().setUserList(getPlayingUsers());
    }

    /**
     * The boolean named mute is stored as the open state, so true means open. A share-stream url
     * sends the change to the share flags and share notices; otherwise the camera flags and normal
     * notices are used.
     */
    private void updateUserStatus(int status, boolean isVideo, boolean mute, String userId, String streamUrl) {
        // Unknown users and an empty map are ignored; the device status is recorded only for users
        // already added.
        if (!userMap.isEmpty()) {
            WcrUser user = userMap.get(userId);
            boolean isShare = WcrLiveRoom.isShareStream(streamUrl); // 判断是否是屏幕分享流
            if (user != null) {
                // 添加用户禁音频或禁视频状态
                user.setDeviceStatus(status);

                // A share url on a status message also becomes the user's screen-share url, so a
                // later removeStream for that url can find the user.
                if (isShare) {
                    user.setScreenShareStreamUrl(streamUrl);
                }
                if (isVideo) {
                    if (isShare) {
                        user.setShareVideoOpen(mute);
                    } else {
                        user.setVideoOpen(mute);
                    }
                    // In the background the flag is updated but no notice is sent; backForeground
                    // sends the current state later.
                    if (!inBackground) {
                        if (listeners.size() != 0) {
                            for (Listener l : listeners) {
                                if (isShare) {
                                    l.onPlayUserScreenShareVideoStatusChanged(user);
                                } else {
                                    l.onPlayUserVideoStatusChanged(user, false);
                                }

                            }
                        }
                    }
                } else {
                    if (isShare) {
                        user.setShareAudioOpen(mute);
                    } else {
                        user.setAudioOpen(mute);
                    }
                    // 在后台时不通知视图层
                    if (!inBackground) {
                        if (listeners.size() != 0) {
                            for (Listener l : listeners) {
                                if (isShare) {
                                    l.onPlayUserScreenShareAudioStatusChanged(user);
                                } else {
                                    l.onPlayUserAudioStatusChanged(user, false);
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Finds the users whose stream matches the removed url. A camera stream drops the user from
     * both maps; a screen-share stream keeps the user and stops only the share and its audio.
     */
    private void handleRemoveStream(String message) {
        StreamRemove removeStream = JSONUtils.toObject(message, StreamRemove.class);
        boolean isScreenShare = WcrLiveRoom.isShareStream(removeStream.getStreamUrl());
        // Removal goes through the iterator so entries can be dropped during the loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, WcrUser>> iterator = userMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, WcrUser> userEntry = iterator.next();
            WcrUser user = userEntry.getValue();
            boolean isUserStartStream = false;
            // 若是屏幕分享流
            if (isScreenShare) {
                // Share streams are matched against the stored screen-share url and other streams
                // against the stored stream id, the fields handleAddStream filled in.
                isUserStartStream = !TextUtils.isEmpty(user.getScreenShareStreamUrl()) && user.getScreenShareStreamUrl().equals(removeStream.getStreamUrl());
            } else {
                isUserStartStream = !TextUtils.isEmpty(user.getStreamId()) && user.getStreamId().equals(removeStream.getStreamUrl());
            }
            if (isUserStartStream) {
                if (!isScreenShare) {
                    backGroundUserMap.remove(user.getUserId());
                    iterator.remove();
                } else {
                    handleZegoAudioStreamRemove(user);
                }
                if (listeners.size() != 0) {
                    for (Listener l : listeners) {
                        if (l != null) {
                            if (isScreenShare) {
                                l.onStopScreenShare(user);
                            } else {
                                l.onPlayUserRemove(user);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Stops the ZEGO audio stream only when the user is the teacher and the user's latest stream
     * type is 6, the type used for screen share, and only if an audio stream id is stored.
     */
    private void handleZegoAudioStreamRemove(WcrUser user) {
        if ("teacher".equals(user.getActorType()) && user.getStreamType() == 6) {
            //zego裸音频停止播放
            if (streamEngine.getStreamService().equalsIgnoreCase("ZEGO")) {
                if (!TextUtils.isEmpty(zegoAudioStreamId)) {
                    streamEngine.stopPlay(zegoAudioStreamId);
                    // Clearing the id keeps backForeground from restarting a stream that has
                    // stopped.
                    zegoAudioStreamId = null;
                }
            }
        }
    }

    /**
     * Creates or updates the user for an added stream; a repeated addStream for the same actor
     * updates that user in place rather than adding a second one.
     */
    private void handleAddStream(String message) {
        StreamAdd addStream = JSONUtils.toObject(message, StreamAdd.class);

        WcrUser user = userMap.get(addStream.getActorId());
        // A new user starts with camera and share audio and video all open; an existing user keeps
        // its flags.
        if (user == null) {
            user = new WcrUser();

            user.setVideoOpen(true);
            user.setAudioOpen(true);

            user.setShareVideoOpen(true);
            user.setShareAudioOpen(true);
        }
        user.setUserName(addStream.getActorName());
        user.setUserId(addStream.getActorId());
        user.setActorType(addStream.getActorType());
        user.setTeacherStreamUrl(addStream.getTeacherStreamUrl());

        // 屏幕分享流单独记录
        if (addStream.getStreamType() == 6) {
            // A screen-share stream fills only the share url, so the user's camera stream id stays
            // as it was; the stream type below is still overwritten with the latest value.
            user.setScreenShareStreamUrl(addStream.getStreamUrl());
        } else {
            user.setStreamId(addStream.getStreamUrl());
        }

        user.setScreenStreamUrl(addStream.getScreenStreamUrl());
        user.setStreamType(addStream.getStreamType());
        user.setStreamService(addStream.getStreamService());
        user.setJoined(true);
        user.setStreamPlayMode(addStream.getPlayMode());
        user.setNewScreenShare(addStream.getNewScreenShare());
        // Put back under the actor id even when the user already existed, so the map key and the
        // user's id always match.
        userMap.put(addStream.getActorId(), user);

        // In the background the add is only held for backForeground, and listeners are told
        // nothing now.
        if (inBackground) {
            backGroundUserMap.put(addStream.getActorId(), user);
        } else if (listeners.size() != 0) {
            for (Listener l : listeners) {
                if (l != null) {
                    if (addStream.getStreamType() == 6) {
                        l.onScreenShare(user);
                    } else {
                        l.onPlayUserAdd(user);
                    }
                }
            }
        }
        // The quality statistics receive a copy of the user list after every add.
        QualityStateManager.getInstance().setUserList(getPlayingUsers());
    }

    /**
     * Returns a new list, so callers can change it without changing userMap.
     */
    public List<WcrUser> getPlayingUsers() {
        return new ArrayList<>(userMap.values());
    }

    /**
     * Returns the live map itself, not a copy; changes a caller makes go straight into the model's
     * user state.
     */
    public Map<String, WcrUser> getPlayingUserMap() {
        return userMap == null ? new HashMap<>() : userMap;
    }

    /**
     * Refuses to play a user whose recorded stream service differs from the current engine's,
     * which can happen after a teacher switch; a user with no service recorded is played.
     */
    public void startPlaying(FrameLayout videoLayout, int idx, WcrUser user) {
        if (streamEngine != null && !TextUtils.isEmpty(user.getStreamService()) &&
                !user.getStreamService().equalsIgnoreCase(streamEngine.getStreamService())) {
            loge("start playing user [%s]' sdk not match current sdk [%s]", user, streamEngine.getStreamService());
            return;
        }
        String streamID = user.getStreamId();
        playInner(videoLayout, idx, streamID);
    }

    /**
     * Stores the url as rtmpStreamId so the play callbacks can report this stream through the
     * onRtmp* methods.
     */
    public void startPlaying(FrameLayout videoLayout, int idx, String rtmpUrl, String[] playConfig) {
        rtmpStreamId = rtmpUrl;
        playInner(videoLayout, idx, rtmpUrl, playConfig);
    }

    public void startPlaying(TextureView textureView, int idx, WcrUser user) {
        if (streamEngine != null && !TextUtils.isEmpty(user.getStreamService()) &&
                !user.getStreamService().equalsIgnoreCase(streamEngine.getStreamService())) {
            loge("start playing user [%s]' sdk not match current sdk [%s]", user, streamEngine.getStreamService());
            return;
        }
        String streamID = user.getStreamId();
        playInner(textureView, idx, streamID);
    }

    public void startPlaying(FrameLayout videoLayout, int idx, String streamID) {
        playInner(videoLayout, idx, streamID);
    }

    public void startPlaying(TextureView textureView, int idx, String streamID) {
        playInner(textureView, idx, streamID);
    }

    /**
     * Sends the mode to the engine, then looks up the user with streamID as the map key and stores
     * the mode on it if found.
     */
    public void setPlayMode(String streamID, int idx) {
        Utils.checkNotNull(streamEngine);
        streamEngine.setPlayMode(streamID, idx);
        WcrUser user = userMap.get(streamID);
        if (user != null) {
            user.setPlayMode(idx);
        }
    }

    public void setPlayMode(WcrUser user, int idx) {
        setPlayMode(user.getStreamId(), idx);
    }

    /**
     * Passes the view to the engine as a FrameLayout or, for any other view, as a TextureView; a
     * view of any other type makes the cast throw ClassCastException.
     */
    private void playInner(View playView, int streamCdnIdx, String streamID) {
        Utils.checkNotNull(streamEngine);
        if (playView == null) {
            log("play stream view is null");
            return;
        }
        log("sdk %s start play stream %s", streamEngine.getStreamService(), streamID);
        if (playView instanceof FrameLayout) {
            streamEngine.startPlay(streamID, (FrameLayout) playView, streamCdnIdx);
        } else {
            streamEngine.startPlay(streamID, (TextureView) playView, streamCdnIdx);
        }
        // The pull is reported before the share filter, so share streams are reported too.
        Reporter.getInstance().reportStartPull(app, streamID, streamEngine.getStreamService());

        // 屏幕分享流不记录播放状态
        if (WcrLiveRoom.isShareStream(streamID)) return;

        // Only camera streams reach this point; their view is recorded and matching users are
        // marked playing with the CDN index as their play mode.
        playerViews.put(streamID, playView);
        for (WcrUser user : userMap.values()) {
            if (!TextUtils.isEmpty(user.getStreamId()) && streamID.equals(user.getStreamId())) {
                user.setPlaying(true);
                user.setPlayMode(streamCdnIdx);
            }
        }
    }

    /**
     * Same as the three-argument version but passes playConfig to the engine, and records the view
     * and playing state for any stream id, share streams included.
     */
    private void playInner(View playView, int streamCdnIdx, String streamID, String[] playConfig) {
        Utils.checkNotNull(streamEngine);
        if (playView == null) {
            log("play stream view is null");
            return;
        }
        log("sdk %s start play stream %s", streamEngine.getStreamService(), streamID);
        if (playView instanceof FrameLayout) {
            streamEngine.startPlay(streamID, (FrameLayout) playView, streamCdnIdx, playConfig);
        } else {
            streamEngine.startPlay(streamID, (TextureView) playView, streamCdnIdx, playConfig);
        }
        Reporter.getInstance().reportStartPull(app, streamID, streamEngine.getStreamService());

        {
            playerViews.put(streamID, playView);
            for (WcrUser user : userMap.values()) {
                if (!TextUtils.isEmpty(user.getStreamId()) && user.getStreamId().equals(streamID)) {
                    user.setPlaying(true);
                    user.setPlayMode(streamCdnIdx);
                }
            }
        }
    }

    public void startPlayingAudio(WcrUser user) {
        startPlayingAudio(user.getStreamId());
    }

    /**
     * Plays audio only; matching users are marked playing, but their play mode and the view map
     * are left unchanged.
     */
    public void startPlayingAudio(String streamID) {
        Utils.checkNotNull(streamEngine);
        log("start playing audio %s", streamID);
        streamEngine.startPlayAudio(streamID);

        for (WcrUser user : userMap.values()) {
            if (!TextUtils.isEmpty(user.getStreamId()) && user.getStreamId().equals(streamID)) {
                user.setPlaying(true);
            }
        }
    }

    /**
     * If the passed user has no stream id, the stored user with the same user id is used; an
     * unknown user is logged and nothing is stopped.
     */
    public void stopPlaying(WcrUser user) {
        String streamID = user.getStreamId();
        if (TextUtils.isEmpty(streamID)) {
            WcrUser user2 = userMap.get(user.getUserId());
            if (user2 == null) {
                loge("stopPlaying user [name:%s, id:%s] not exist", user.getUserName(), user.getUserId());
                return;
            }
            streamID = user2.getStreamId();
        }
        stopPlaying(streamID);
    }

    /**
     * An empty id is logged and ignored; otherwise the engine stops the stream, its view is
     * forgotten, matching users are marked not playing and the stop is reported.
     */
    public void stopPlaying(String streamID) {
        Utils.checkNotNull(streamEngine);
        if (TextUtils.isEmpty(streamID)) {
            loge("stopPlaying streamId null");
            return;
        }
        log("sdk %s stop play stream %s",
                streamEngine.getStreamService(), streamID);
        streamEngine.stopPlay(streamID);
        playerViews.remove(streamID);
        for (WcrUser user : userMap.values()) {
            if (!TextUtils.isEmpty(user.getStreamId()) && streamID.equals(user.getStreamId())) {
                user.setPlaying(false);
            }
        }
        Reporter.getInstance().reportStopPull(app, streamID, streamEngine.getStreamService());
    }

    public void setPlayUserAudio(WcrUser user, boolean enable) {
        setPlayUserAudio(user.getStreamId(), enable);
    }

    /**
     * The engine takes a pause flag, so enable true becomes pause false; a share-stream id updates
     * the share audio flag, any other id the normal audio flag.
     */
    public void setPlayUserAudio(String streamID, boolean enable) {
        Utils.checkNotNull(streamEngine);
        streamEngine.pauseAudioPlay(streamID, !enable);
        boolean isShareStream = WcrLiveRoom.isShareStream(streamID);
        for (WcrUser user : userMap.values()) {
            if (isShareStream) {
                if (!TextUtils.isEmpty(user.getScreenShareStreamUrl()) && user.getScreenShareStreamUrl().equals(streamID)) {
                    user.setShareAudioOpen(enable);
                }
            } else {
                if (!TextUtils.isEmpty(user.getStreamId()) && user.getStreamId().equals(streamID)) {
                    user.setAudioOpen(enable);
                }
            }
        }
    }

    public void setPlayUserVideo(WcrUser user, boolean enable) {
        setPlayUserVideo(user.getStreamId(), enable);
    }

    //不改变状态
    public void setPlayUserVideoNotChangeState(WcrUser user, boolean enable) {
        // Pauses or resumes the engine's video but leaves the users' open flags as they are,
        // unlike setPlayUserVideo.
        setPlayUserVideoNotChangeState(user.getStreamId(), enable);
    }

    /**
     * Only the engine is touched; userMap is not read or written.
     */
    public void setPlayUserVideoNotChangeState(String streamId, boolean enable) {
        Utils.checkNotNull(streamEngine);
        streamEngine.pauseVideoPlay(streamId, !enable);
    }

    public void setPlayUserAudioNotChangeState(WcrUser user, boolean enable) {
        setPlayUserAudioNotChangeState(user.getStreamId(), enable);
    }

    public void setPlayUserAudioNotChangeState(String streamId, boolean enable) {
        Utils.checkNotNull(streamEngine);
        streamEngine.pauseAudioPlay(streamId, !enable);
    }

    /**
     * Same as setPlayUserAudio but for video: the engine pause flag is the inverse of enable, and
     * the share or normal video flag is updated.
     */
    public void setPlayUserVideo(String streamID, boolean enable) {
        Utils.checkNotNull(streamEngine);
        streamEngine.pauseVideoPlay(streamID, !enable);
        boolean isShareStream = WcrLiveRoom.isShareStream(streamID);
        for (WcrUser user : userMap.values()) {
            if (isShareStream) {
                if (!TextUtils.isEmpty(user.getScreenShareStreamUrl()) && user.getScreenShareStreamUrl().equals(streamID)) {
                    user.setShareVideoOpen(enable);
                }
            } else {
                if (!TextUtils.isEmpty(user.getStreamId()) && user.getStreamId().equals(streamID)) {
                    user.setVideoOpen(enable);
                }
            }
        }
    }

    /**
     * With changeState true, every user's playing and video-open flags are set to the opposite of
     * mute; with false, only the engine changes.
     */
    public void muteAllPlayerVideo(boolean mute, boolean changeState) {
        Utils.checkNotNull(streamEngine);
        streamEngine.pauseAllVideoPlay(mute);

        if (changeState) {
            for (WcrUser user : userMap.values()) {
                user.setPlaying(!mute);
                user.setVideoOpen(!mute);
            }
        }
    }

    /**
     * With changeState true, every user's audio-open flag is set to the opposite of mute; the
     * playing flag is left alone.
     */
    public void muteAllPlayerAudio(boolean mute, boolean changeState) {
        Utils.checkNotNull(streamEngine);
        streamEngine.pauseAllAudioPlay(mute);

        if (changeState) {
            for (WcrUser user : userMap.values()) {
                user.setAudioOpen(!mute);
            }
        }
    }

    /**
     * Asks the engine, not the stored flags: the AGORA service is queried by user id, any other
     * service by stream id.
     */
    public boolean isAudioOpen(WcrUser user) {
        Utils.checkNotNull(streamEngine);
        if (streamEngine.getStreamService().equalsIgnoreCase("AGORA")) {
            return !streamEngine.isMuteAudio(user.getUserId());
        } else {
            return !streamEngine.isMuteAudio(user.getStreamId());
        }
    }

    public boolean isVideoOpen(WcrUser user) {
        Utils.checkNotNull(streamEngine);
        return !streamEngine.isMuteVideo(user.getStreamId());
    }

    /**
     * Clears the recorded views and users but leaves cached messages, the background backlog, the
     * listeners and the stored stream ids as they are.
     */
    public void reset() {
        playerViews.clear();
        if (userMap != null) userMap.clear();
    }

    /**
     * A listener whose methods all do nothing, so a subclass overrides only the notices it needs.
     */
    public static class SimpleListener implements Listener {
        @Override
        public void onPlayUserRemove(WcrUser user) {
        }

        @Override
        public void onPlayUserVideoStatusChanged(WcrUser user, boolean fromDeviceChange) {
        }

        @Override
        public void onPlayUserAudioStatusChanged(WcrUser user, boolean fromDeviceChange) {
        }

        @Override
        public void onPlayUserScreenShareVideoStatusChanged(WcrUser wcrUser) {
        }

        @Override
        public void onPlayUserScreenShareAudioStatusChanged(WcrUser wcrUser) {
        }

        @Override
        public void onScreenShare(WcrUser user) {
        }

        @Override
        public void onStopScreenShare(WcrUser user) {
        }

        @Override
        public void onPausedScreenShare() {
        }

        @Override
        public void onPlayUserAdd(WcrUser user) {
        }

        @Override
        public void onPlaying(WcrUser user) {
        }

        @Override
        public void onPlayStop(WcrUser user) {
        }

        @Override
        public void onPlayError(int err, WcrUser user) {
        }

        @Override
        public void onPlayUserVolume(WcrUser user, int volume) {
        }

        @Override public void onStreamctrl(StreamctrlBean streamctrlBean, boolean state) {}
        @Override public void onStreamsync(StreamsyncBean streamsyncBean, boolean state) {}

        @Override public void onRtmpPlaying(String streamId) {}
        @Override public void onRtmpPlayStop(String streamId) {}
        @Override public void onRtmpPlayError(int errorCode, String streamId) {}
    }

    /**
     * Notices sent by this model; the user objects passed are the live entries of userMap, not
     * copies.
     */
    public interface Listener {
        void onPlaying(WcrUser user);

        void onPlayStop(WcrUser user);

        void onPlayError(int err, WcrUser user);

        void onPlayUserAdd(WcrUser user);

        void onPlayUserRemove(WcrUser user);

        void onPlayUserVideoStatusChanged(WcrUser user, boolean fromDeviceChange);

        void onPlayUserAudioStatusChanged(WcrUser user, boolean fromDeviceChange);

        void onPlayUserScreenShareVideoStatusChanged(WcrUser wcrUser);

        void onPlayUserScreenShareAudioStatusChanged(WcrUser wcrUser);

        void onScreenShare(WcrUser user);

        void onStopScreenShare(WcrUser user);

        void onPausedScreenShare();

        void onPlayUserVolume(WcrUser user, int volume);

        void onStreamctrl(StreamctrlBean streamctrlBean, boolean state);

        void onStreamsync(StreamsyncBean streamsyncBean, boolean state);

        /**
         * rtmp播流成功回调
         *
         * @param streamId 拉流id
         */
        void onRtmpPlaying(String streamId);

        /**
         * rtmp播流停止拉流回调
         *
         * @param streamId 拉流id
         */
        void onRtmpPlayStop(String streamId);

        /**
         * rtmp播流失败回调
         *
         * @param errorCode 错误码
         * @param streamId  拉流id
         */
        void onRtmpPlayError(int errorCode, String streamId);
    }

    /**
     * Marks the engine available without replaying cached messages; they stay cached until
     * streamEngineDone runs.
     */
    public void setStreamEngineAvailable() {
        available = true;
    }

    /**
     * Runs on a successful channel login: marks the engine available and replays the cached
     * messages in arrival order.
     */
    private void streamEngineDone() {
        available = true;
        if (cacheMsgs != null && !cacheMsgs.isEmpty()) {
            // available is already true here, so each replayed message is handled at once rather
            // than cached again.
            for (String msg : cacheMsgs) {
                handleChannelMsg(msg);
            }
            cacheMsgs.clear();
        }
    }
}
