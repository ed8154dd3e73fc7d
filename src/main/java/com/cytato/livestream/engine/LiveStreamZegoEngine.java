/*
 * Wraps one ZegoAVKit instance behind the AbstractLiveStreamEngine interface. It logs into a room,
 * publishes one local stream with a preview, plays remote streams, relays side-channel text
 * messages and sound levels, and starts or stops a server-side mixed recording. Remote streams are
 * bound to a fixed pool of 32 SDK view slots through two mirrored maps (stream id to slot position
 * and back); per-stream pause flags, retry counts and play states live in further maps keyed by
 * stream id. The SDK callback classes update login, publish and play state, fan events out to
 * every registered LiveStreamCallback, and retry failed publishes and non-rtmp plays after 400 ms,
 * up to RETRY_COUNT_MAX times. joinChannel must come before the rtmp play path, and destroy tears
 * down preview, login and orientation listening before the SDK is released, either by the
 * engine-stop callback or by a 500 ms fallback.
 */
package com.cytato.livestream.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.orhanobut.logger.Logger;
import com.cytato.commonutils.channel.MessageInterceptor;
import com.cytato.livestream.SDKConfig;
import com.cytato.livestream.interfaces.EngineDestroyCallback;
import com.cytato.livestream.interfaces.LiveStreamCallback;
import com.cytato.livestream.interfaces.LiveStreamMessageCallback;
import com.cytato.livestream.interfaces.SoundLevelCallback;
import com.cytato.livestream.utils.ScreenOrientationListener;
import com.zego.zegoavkit2.ZegoAVKit;
import com.zego.zegoavkit2.ZegoAVKitCommon;
import com.zego.zegoavkit2.ZegoAvConfig;
import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoavkit2.callback.ZegoAVEngineCallback;
import com.zego.zegoavkit2.callback.ZegoLiveCallback;
import com.zego.zegoavkit2.callback.ZegoLiveEventCallback;
import com.zego.zegoavkit2.entities.ZegoPlayStreamQuality;
import com.zego.zegoavkit2.entities.ZegoPublishStreamQuality;
import com.zego.zegoavkit2.entity.ZegoUser;
import com.zego.zegoavkit2.mediaside.ZegoMediaSideInfo;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamConfig;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamOutput;
import com.zego.zegoavkit2.mixstream.ZegoStreamMixer;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LiveStreamZegoEngine extends AbstractLiveStreamEngine {

    public static final String TAG = "LiveStreamZegoEngine";
    /**
     * Upper bound checked against pushRetryCount and against each per-stream count in
     * streamRetryCountCache; once a count reaches it, no further retry is scheduled.
     */
    public static final int RETRY_COUNT_MAX = 100;
    /**
     * Error code that onPublishStop and onPlayStop treat as a normal stop; any other code takes
     * the error-and-retry path.
     */
    public static final int STREAM_OK = 1;
    /**
     * Cycle in milliseconds handed to ZegoSoundLevelMonitor in joinChannel.
     */
    private static final int SOUND_LEVEL_CALL_BALK_INTERVAL = 1000;

    private ScreenOrientationListener orientationListener;
    /**
     * Set to START_PUBLISH by startPushStream and to START_CALL_STOP by stopPush, then moved to
     * PUBLISH_SUCCESS or PUBLISH_STOP_EXCEPTION by the publish callbacks.
     */
    private PublishStateMachine publishStateMachine;
    /**
     * START_LOG_IN after joinChannel, then LOGIN_IN_SUCCESS or LOGIN_IN_FAIL from onLoginChannel,
     * and LOGIN_OUT after leaveChannel; the rtmp play path and the logout in destroy both require
     * LOGIN_IN_SUCCESS.
     */
    private LoginStateMachine loginState;
    /**
     * Filled once by initZegoIndexList. The integers stored in the layout maps are positions in
     * this list, and the entry's code or ordinal at that position is what gets passed to the SDK.
     */
    private List<ZegoAVKitCommon.ZegoRemoteViewIndex> listZegoIndex;
    /**
     * Must stay in step with the reverse map below. getPlayIndex adds to both and stopPlay removes
     * from both; findIndexToPlay treats a position as free only when the reverse map has no entry
     * for it.
     */
    private Map<String, Integer> mPlayerLayoutStreamIdToIndexMap;//key为streamId value为索引
    private Map<Integer, String> mPlayerLayoutIndexToStreamIdMap;//key为索引 value为streamId
    /**
     * true means the app paused that stream's video; a missing entry means never played or cleared
     * by stopPlay, and isVideoPlaying reports a missing entry as not playing. playerAudioState
     * follows the same rule for audio.
     */
    private Map<String, Boolean> playerVideoState;
    private Map<String, Boolean> playerAudioState;
    private ZegoAVKit mZegoAVKit;
    private ZegoMediaSideInfo sideInfo;
    private String mixStreamId;
    private String pushStreamId;
    /**
     * Reset to 0 by onPublishSucc and incremented once for each republish that onPublishStop
     * schedules.
     */
    private int pushRetryCount;
    /**
     * Set by previewInner and cleared by stopPreview; destroy reads it through isPreViewOpen to
     * decide whether to stop the preview.
     */
    private boolean previewOn;
    /**
     * Together with encodeMirror, stored by enableMirror so that previewInner can apply the same
     * mirror settings again after every startPreview.
     */
    private boolean mirror;
    private boolean encodeMirror;
    /**
     * true means muted. pause and resume set both push flags together, pauseAudioPush and
     * enableMicrophone set this one, and isMicOpen returns its negation.
     */
    private boolean pushAudioState;
    /**
     * true means the camera is paused; setPreviewResolution reads it to decide whether to turn the
     * camera back on.
     */
    private boolean pushVideoState;
    /**
     * Consecutive failed play attempts per stream. Reset to 0 by onRecvRemoteVideoFirstFrame and
     * by stopPlay, and cleared in destroy.
     */
    private Map<String, Integer> streamRetryCountCache;
    /**
     * Written by the play paths, by stopPlay, and by the play callbacks.
     */
    private Map<String, PlayStateMachine> streamPlayState;
    /*旁路直播流*/
    private ZegoStreamMixer zegoStreamMixer;
    /**
     * Last mix request built by startServerRecordWithStreamId; stopServerRecord sends it again
     * with its input list emptied.
     */
    private ZegoMixStreamConfig mixStreamConfig;
    /**
     * Shared AV configuration. Every resolution, bitrate and fps setter changes this one object
     * and pushes it back with setAVConfig, so changes made by different methods build on each
     * other.
     */
    private ZegoAvConfig config;

    /**
     * Flipped on each onPublishQualityUpdate so that only every second publish quality report is
     * forwarded.
     */
    private boolean shouldCallBack;
    //标记大班课类型，大班课停止拉流时保留音视频状态
    boolean isBigClass;
    /**
     * Set by onAVEngineStop after it calls unInit; the delayed fallback in destroy skips the
     * release and the notifications when this is true.
     */
    private boolean unInit;
    /**
     * Returned by findIndexToPlay and getPlayIndex when all 32 slots are taken.
     */
    private static final int NO_INDEX = -1;
    /**
     * Holds streams started through the url-based playInner; onPlayStop never auto-retries these
     * and only reports onPlayError with a retry count of 0.
     */
    private Map<String, Boolean> rtmpStreamMap;

    /**
     * Order matters here. The clear-last-frame option is a static SDK setting, so it is applied
     * before initZegoSDK creates and initialises the kit. The live and event callbacks are
     * attached right after. The slot pool is filled last, and until then getPlayIndex would find
     * no free slot.
     */
    public LiveStreamZegoEngine(Context context, String appId, String signKey, int businessType, boolean clearLastFrame) {
        super(context);
        loginState = LoginStateMachine.NOT_LOGIN_IN;
        streamRetryCountCache = new HashMap<>();
        streamPlayState = new HashMap<>();
        rtmpStreamMap = new HashMap<>(1);
        publishStateMachine = PublishStateMachine.NOT_START_PUBLISH;
        listZegoIndex = new ArrayList<>();
        if (clearLastFrame) {
            ZegoAVKit.setConfig("play_clear_last_frame=true");
        }
        mZegoAVKit = initZegoSDK(context, appId, signKey, businessType);
        mZegoAVKit.setZegoLiveCallback(new LiveStreamZegoLiveCallBack());
        mZegoAVKit.setZegoLiveEventCallback(new LiveStreamZegoEventCallBack());
        mPlayerLayoutStreamIdToIndexMap = new HashMap<>();
        mPlayerLayoutIndexToStreamIdMap = new HashMap<>();
        playerVideoState = new HashMap<>();
        playerAudioState = new HashMap<>();
        zegoStreamMixer = null;
        shouldCallBack = false;
        isBigClass = false;

        initZegoIndexList();
    }

    /**
     * 初始化zego sdk
     *
     * @param appId  appId
     * @param signKey signKey
     * @return ZegoAVKit
     */
    private ZegoAVKit initZegoSDK(Context context, String appId, String signKey, int businessType) {
        // This local hides the field mZegoAVKit, which is still null at this point. The
        // orientation listener below captures the local, and the constructor stores the returned
        // instance in the field.
        ZegoAVKit mZegoAVKit = new ZegoAVKit();
        /*初始化zego sdk*/
        unInit = false;
        // If appId is empty or not a number, error 4 is reported and init still runs with 0.
        // Likewise, the key stays the empty array when signKey is empty or cannot be decoded.
        long appIdTemp = 0L;
        byte[] signKeyTemp = new byte[0];

        if (!TextUtils.isEmpty(appId)) {
            try {
                // Long.valueOf throws NumberFormatException for input such as "12ab", which the
                // catch below turns into error 4.
                appIdTemp = Long.valueOf(appId);
            } catch (Exception e) {
                Logger.e("LiveStreamZegoManager initZegoSDK appID param Exception");
                e.printStackTrace();
                onError(4, "Zego appId is not a long value");
            }
        }else {
            onError(4, "Zego appId is not a long value");
        }

        if (!TextUtils.isEmpty(signKey)) {
            try {
                // Base64 decoding throws IllegalArgumentException on malformed input, which the
                // catch below reports as error 4.
                signKeyTemp = Base64.decode(signKey.getBytes(), Base64.DEFAULT);
            } catch (Exception e) {
                Logger.e("LiveStreamZegoManager initZegoSDK signKey param Exception");
                e.printStackTrace();
                onError(4, "Zego signkey is not a validate format");
            }
        }else {
            onError(4, "Zego signkey is null");
        }

        ZegoAVKit.setAudioDeviceMode(1);
        ZegoAVKit.setPlayQualityMonitorCycle(6000);
        /*设置业务类型*/
        mZegoAVKit.setBusinessType(businessType);
        // A failed init reports error 4, but the remaining setup still runs and the instance is
        // still returned to the constructor.
        if (!mZegoAVKit.init(appIdTemp, signKeyTemp, context.getApplicationContext())) {
            Logger.e("LiveStreamZegoManager initZegoSDK fail ");
            onError(4, "LiveStreamZegoManager initZegoSDK failed");
        }
        Logger.d("sdk version ---> zego = " + mZegoAVKit.version());

        /*默认前后置配置*/
        mZegoAVKit.setFrontCam(SDKConfig.frontCam);

        mZegoAVKit.enableAECWhenHeadsetDetected(true);

        mZegoAVKit.setAudioBitrate(25000);

        mZegoAVKit.setLocalViewMode(ZegoAVKitCommon.ZegoVideoViewMode.ScaleAspectFit);

        mZegoAVKit.setCapturePipelineScaleMode(1);
        /**
         * 监听屏幕转向
         * */
        orientationListener = new ScreenOrientationListener(context) {
            @Override
            public void onChanged(int type, int orientation) {
                if (orientation == 1 || orientation == 3) {
                    mZegoAVKit.setAppOrientation(orientation);
                }
            }
        };
        mZegoAVKit.setAppOrientation(orientationListener.getDefaultOrientation());
        orientationListener.enable();

        // Capture resolution always comes from SDKConfig.encodeResolution. Encode resolution
        // equals it only when highResolution is set and is seatsResolution otherwise. Bitrate and
        // fps use the seat values, the same ones restoreDefaultEncodeResolution restores later.
        config = new ZegoAvConfig();
        //setVideoCaptureResolution为渲染分辨率，而setVideoBitrate setVideoFPS setVideoEncodeResolution为发布的参数
        config.setVideoCaptureResolution(SDKConfig.encodeResolution[0], SDKConfig.encodeResolution[1]);
        if (SDKConfig.highResolution) {
            config.setVideoEncodeResolution(SDKConfig.encodeResolution[0], SDKConfig.encodeResolution[1]);
        } else {
            config.setVideoEncodeResolution(SDKConfig.seatsResolution[0], SDKConfig.seatsResolution[1]);
        }
        config.setVideoBitrate(SDKConfig.seatCaptureBitrate);
        config.setVideoFPS(SDKConfig.seatFps);
        mZegoAVKit.setAVConfig(config);

        /**附加消息监听*/
        sideInfo = new ZegoMediaSideInfo();
        sideInfo.setMediaSideFlags(true, false, 1, 1, 0);
        // Type filtering and decoding run on the thread that delivers the callback; only delivery
        // is posted with runOnUiThread. There, MessageInterceptor decides whether the text reaches
        // every LiveStreamMessageCallback.
        sideInfo.setZegoMediaSideCallback((streamId, content, length) -> {
            //1001为字符串类型的附加消息
            if (getMediaTypeFrom(content, length) == 1001) {
                // Declared final so that the posted lambda can capture the decoded text.
                final String localContent = getStringContent(content, length);
                log("zego recv => [%s] length => [%s]", localContent, length);
                runOnUiThread(() -> {
                    if (MessageInterceptor.getInstance().handleMessage(localContent)) {
                        log("accept message from zego => [%s]", localContent);
                        if (liveStreamMessageCallbacks != null) {
                            for (LiveStreamMessageCallback callback : liveStreamMessageCallbacks)
                                callback.onRecvMediaSideInfo(localContent);
                        }
                    }
                });
            }
        });
        return mZegoAVKit;
    }

    /**
     * 获取附加消息类型
     *
     * @param content byte array
     * @param length  array length
     * @return the media type read from the first four bytes, -1 when shorter than four bytes
     */
    private int getMediaTypeFrom(ByteBuffer content, int length) {
        // Both the reported length and the buffer limit must cover the four header bytes, or the
        // result is -1.
        if (content == null || length < 4 || content.limit() < 4) {
            return -1;
        }
        // Reads the header as a big-endian int using absolute gets, so the buffer position does
        // not move. The & 255 stops sign extension: bytes 00 00 03 E9 give 3*256 + 233 = 1001
        // rather than a negative sum.
        return ((content.get(0) & 255) << 24) | ((content.get(1) & 255) << 16) | ((content.get(2) & 255) << 8) | (content
                .get(3) & 255);
    }

    /**
     * 获取附加消息
     *
     * @param content byte array
     * @param length  array length
     * @return real send message
     */
    private String getStringContent(ByteBuffer content, int length) {
        if (content == null) {
            return "";
        }
        // The copy never reads past the buffer limit, even when length overstates it. For example,
        // length 10 with limit 8 copies positions 4 to 7, giving 4 bytes.
        length = Math.min(length, content.limit());
        // A buffer holding only the header, or less, yields the empty string.
        if (length <= 4) {
            return "";
        }
        byte[] buffer = new byte[length - 4];
        int idx = 0;
        while (idx < length - 4) {
            buffer[idx] = content.get(idx + 4);
            idx++;
        }
        // Uses the platform default charset, which is UTF-8 on Android.
        return new String(buffer);
    }

    @Override
    public void joinChannel(String channel, String userId, String userName) {
        // Checked in order with error codes 0, 1 and 2. Any failure returns before login, so
        // loginState keeps its previous value.
        if (mZegoAVKit == null) {
            onError(0, "zegoAvkit is not init");
            return;
        }
        if (TextUtils.isEmpty(channel)) {
            onError(1, "zego join room id empty");
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            onError(2, "zego join user id empty");
            return;
        }

        ZegoUser user = new ZegoUser(userId, userName);
        mZegoAVKit.loginChannel(user, channel);
        // The login result arrives later in onLoginChannel, which moves this state to success or
        // failure.
        loginState = LoginStateMachine.START_LOG_IN;
        /**初始化音频监控*/
        ZegoSoundLevelMonitor.getInstance().setCycle(SOUND_LEVEL_CALL_BALK_INTERVAL);
        ZegoSoundLevelMonitor.getInstance().setCallback(new IZegoSoundLevelCallback() {
            @Override
            public void onSoundLevelUpdate(ZegoSoundLevelInfo[] result) {
                // Every callback gets one call per stream in the batch, and entries with a
                // negative level are skipped. Levels are scaled by 1.5, capped at 100, then
                // truncated: 40 gives 60, 80 gives 120 and then 100, and 33.3 gives 49.95 and then
                // 49.
                if (result != null && result.length > 0 && (!soundLevelCallbacks.isEmpty())) {
                    for (SoundLevelCallback callback : soundLevelCallbacks) {
                        for (ZegoSoundLevelInfo info : result) {
                            if (info.soundLevel >= 0) {
                                double level = info.soundLevel * 1.5;//对音量进行放大处理，上限100
                                level = level > 100 ? 100 : level;
                                callback.onPlaySoundLevelUpdate(info.streamID, (int) level);
                            }
                        }
                    }
                }
            }

            @Override
            public void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo result) {
                // The capture level is scaled the same way, for example 10 becomes 15 and 70
                // becomes 105 and then 100.
                if (result != null && (!soundLevelCallbacks.isEmpty())) {
                    for (SoundLevelCallback callback : soundLevelCallbacks) {
                        double level = result.soundLevel * 1.5;//对音量进行放大处理，上限100
                        level = level > 100 ? 100 : level;
                        callback.onCaptureSoundLevelUpdate(result.streamID, (int) level);
                    }
                }
            }
        });
        ZegoSoundLevelMonitor.getInstance().start();
    }

    /**
     * Sends the code and message to every registered LiveStreamCallback; when none is registered,
     * the error is only lost.
     */
    private void onError(int errorCode, String message) {
        if (!liveStreamCallbacks.isEmpty()) {
            for (LiveStreamCallback callback : liveStreamCallbacks) {
                callback.onError(errorCode, message);
            }
        }
    }

    @Override
    public void destroy(EngineDestroyCallback destroyCallback) {
        // The superclass teardown runs first, then the SDK-specific steps.
        super.destroy(destroyCallback);
        /*设置zego engine的回调，做销毁处理*/
        mZegoAVKit.setZegoAVEngineCallback(engineCallback);
        if (sideInfo != null) {
            // Detached first so that no side-channel messages are delivered during teardown.
            sideInfo.setZegoMediaSideCallback(null);
        }
        //若预览状态为开启则先去关闭预览
        if (isPreViewOpen()) {
            mZegoAVKit.stopPreview();
        }
        // Logout is sent only after a successful login; in any other state it is skipped.
        if (loginState == LoginStateMachine.LOGIN_IN_SUCCESS) {
            mZegoAVKit.logoutChannel();
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
        //延迟释放zego sdk，引擎回调未完成释放时在此释放
        postDelay(() -> {
            if (!unInit) {
                if (mZegoAVKit != null) {
                    Log.i(TAG, "destroy: 音视频销毁成功【zego】");
                    mZegoAVKit.unInit();
                    Iterator<EngineDestroyCallback> iterator = destroyCallbacks.iterator();
                    //通知所有的destroyCallback
                    while (iterator.hasNext()) {
                        EngineDestroyCallback back = iterator.next();
                        if (back != null) {
                            back.destroySuccess();
                            iterator.remove();
                        }
                    }
                }
            }
        }, 500);

        // Cleared right away rather than after the delayed release. Player pause flags and
        // rtmpStreamMap are not cleared here.
        mPlayerLayoutStreamIdToIndexMap.clear();
        mPlayerLayoutIndexToStreamIdMap.clear();
        streamRetryCountCache.clear();
    }

    @Override
    public boolean isMutePushVideo() {
        return pushVideoState;
    }

    @Override
    public boolean isMutePushAudio() {
        return pushAudioState;
    }

    @Override
    public boolean isMuteVideo(String streamId) {
        // An unknown stream id has no entry and reports false.
        return playerVideoState.get(streamId) != null && playerVideoState.get(streamId);
    }

    @Override
    public void pause() {
        // Turns off both the mic device and the camera and marks both push flags as muted; resume
        // turns both back on and clears both flags.
        mZegoAVKit.enableMicDevice(false);
        mZegoAVKit.enableCamera(false);
        pushAudioState = true;
        pushVideoState = true;
    }

    @Override
    public void resume() {
        mZegoAVKit.enableMicDevice(true);
        mZegoAVKit.enableCamera(true);
        pushAudioState = false;
        pushVideoState = false;
    }

    @Override
    public boolean isMuteAudio(String streamId) {
        return playerAudioState.get(streamId) != null && playerAudioState.get(streamId);
    }

    @Override
    public boolean enableMirror(boolean previewMirror, boolean encodeMirror) {
        if (mZegoAVKit == null) {
            return false;
        }
        // Stored even if the SDK calls below fail, so that previewInner applies them on the next
        // startPreview.
        mirror = previewMirror;
        this.encodeMirror = encodeMirror;
        // With encodeMirror set, mirroring is applied at capture and preview mirroring is turned
        // off. The result is true only if both SDK calls succeed, and the && skips the preview
        // call when the capture call fails.
        if (encodeMirror) {
            if (mZegoAVKit.enableCaptureMirror(previewMirror)
                    && mZegoAVKit.enablePreviewMirror(false)) {
                return true;
            }
            return false;
        }
        return mZegoAVKit.enablePreviewMirror(previewMirror);
    }

    @Override
    public String getStreamService() {
        return "ZEGO";
    }

    @Override
    public void startPlay(String streamId, FrameLayout fl) {
        // Play mode 0 selects aspect fit in startPlayInner.
        startPlay(streamId, fl, 0);
    }

    @Override
    public void startPlay(String streamId, FrameLayout fl, int playMode) {
        super.startPlay(streamId, fl, playMode);
        startPlayInner(streamId, fl, playMode);
    }

    //传入FrameLayout时在其中创建TextureView作为渲染控件
    private void startPlayInner(String streamId, View view, int playMode) {
        Log.d(TAG, "startPlayInner:" + streamId);
        // A FrameLayout container is emptied and gets a fresh full-size TextureView on each call,
        // which becomes the render target. Any other View is used directly.
        if (view instanceof FrameLayout) {
            FrameLayout flView = (FrameLayout) view;
            flView.removeAllViews();
            FrameLayout.LayoutParams wrapParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            view = new TextureView(view.getContext());
            view.setLayoutParams(wrapParams);
            flView.addView(view);
        }
        // For a new stream id, this already claims a slot, before any playback starts.
        int index = getPlayIndex(streamId);
        // Only play mode 1 selects aspect fill; every other value falls back to aspect fit.
        ZegoAVKitCommon.ZegoVideoViewMode viewMode = playMode == 1 ? ZegoAVKitCommon.ZegoVideoViewMode.ScaleAspectFill : ZegoAVKitCommon.ZegoVideoViewMode.ScaleAspectFit;
        // When all 32 slots are taken this path returns without playing, so the error 9 inside
        // playInner is never reached from here.
        if (index != NO_INDEX) {
            mZegoAVKit.setRemoteViewMode(listZegoIndex.get(index).code, viewMode);
            playInner(streamId, view);
        }
    }

    @Override
    public void startPlay(String streamId, FrameLayout fl, int playMode, String[] rtmpUrls) {
        startPlayInner(streamId, fl, playMode, rtmpUrls);
    }

    //大班课通过rtmp地址拉流，需已登录房间
    private void startPlayInner(String streamId, View view, int playMode, String[] rtmpUrls) {
        Log.d(TAG, "startPlayInner:" + streamId);
        // The TextureView is created before the login check, so a rejected call still leaves the
        // container holding an empty TextureView.
        if (view instanceof FrameLayout) {
            FrameLayout flView = (FrameLayout) view;
            flView.removeAllViews();
            FrameLayout.LayoutParams wrapParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            view = new TextureView(view.getContext());
            view.setLayoutParams(wrapParams);
            flView.addView(view);
        }
        // The url-based path requires a successful room login; otherwise it reports error 3 with
        // the current state.
        if (loginState != LoginStateMachine.LOGIN_IN_SUCCESS) {
            onError(3, "登录状态为:" + loginState);
            return;
        }
        int index = getPlayIndex(streamId);
        ZegoAVKitCommon.ZegoVideoViewMode viewMode = playMode == 1 ? ZegoAVKitCommon.ZegoVideoViewMode.ScaleAspectFill : ZegoAVKitCommon.ZegoVideoViewMode.ScaleAspectFit;
        if (index != NO_INDEX) {
            mZegoAVKit.setRemoteViewMode(listZegoIndex.get(index).code, viewMode);
            playInner(streamId, view, rtmpUrls);
        }
        // Set only after the login check passes, and nothing shown sets it back to false. From
        // then on, stopPlay keeps the pause flags for every stream.
        isBigClass = true;
    }

    private void playInner(String streamId, View view, String[] rtmpUrls) {
        // Forwards with no flv urls.
        playInner(streamId, view, rtmpUrls, null);
    }

    /**
     * 拉rtmp/flv流
     *
     * @param streamId   直播流id
     * @param rtmpUrls   用于设置播放的rtmp流url，多个url做冗余
     * @param view       渲染控件
     * @param flvPlayURL 用于设置播放的flv流url，多个url做冗余
     */
    private void playInner(String streamId, View view, String[] rtmpUrls, String[] flvPlayURL) {
        // Marked before the slot lookup, so even a stream that gets no slot is excluded from
        // auto-retry in onPlayStop.
        rtmpStreamMap.put(streamId, true);
        int index = getPlayIndex(streamId);
        if (index != NO_INDEX) {
            if (view != null) {
                mZegoAVKit.setRemoteView(listZegoIndex.get(index).code, view);
            }
            // Null url arrays leave the extra info fields at their defaults. Unlike
            // playInner(String, View), this path does not seed the pause flags.
            ZegoStreamExtraPlayInfo localStreamExtraInfo = new ZegoStreamExtraPlayInfo();
            if (rtmpUrls != null) {
                localStreamExtraInfo.rtmpUrls = rtmpUrls;
            }
            if (flvPlayURL != null) {
                localStreamExtraInfo.flvUrls = flvPlayURL;
            }
            mZegoAVKit.startPlayStream(streamId, listZegoIndex.get(index).code, localStreamExtraInfo);
            streamPlayState.put(streamId, PlayStateMachine.START_PLAY);
        } else {
            onError(9, "zego have no enough index for play");
        }
    }

    @Override
    public void startPlayAudio(String streamId) {
        Log.d(TAG, "startPlayAudio:" + streamId);
        // Plays into a slot with no view, then turns video off. activateVideoPlayStream takes the
        // enum ordinal, while setRemoteView and startPlayStream take its code. Play state and
        // pause flags are not recorded on this path.
        int index = getPlayIndex(streamId);
        if (index != NO_INDEX) {
            //设置view为空
            mZegoAVKit.setRemoteView(listZegoIndex.get(index).code, null);
            mZegoAVKit.startPlayStream(streamId, listZegoIndex.get(index).code);
            mZegoAVKit.activateVideoPlayStream(listZegoIndex.get(index).ordinal(), false);
        }
    }

    @Override
    public void startPushStream(String streamId) {
        // The same id is passed for both publish arguments. onPublishStop calls this again to
        // republish after a failure.
        mZegoAVKit.startPublish(streamId, streamId);
        publishStateMachine = PublishStateMachine.START_PUBLISH;
        pushStreamId = streamId;
    }

    @Override
    public void stopPush() {
        // Stops the preview along with publishing; previewOn is not cleared here.
        mZegoAVKit.stopPreview();
        mZegoAVKit.stopPublish();
        publishStateMachine = PublishStateMachine.START_CALL_STOP;
    }

    @Override
    public void leaveChannel() {
        // Also stops the sound level monitor that joinChannel started.
        mZegoAVKit.logoutChannel();
        loginState = LoginStateMachine.LOGIN_OUT;
        ZegoSoundLevelMonitor.getInstance().stop();
    }

    @Override
    public void pauseVideoPush(boolean pause) {
        // The camera stays on only when not paused; the flag stores true for paused.
        mZegoAVKit.enableCamera(!pause);
        pushVideoState = pause;
    }

    @Override
    public void pauseAudioPush(boolean pause) {
        mZegoAVKit.enableMic(!pause);
        pushAudioState = pause;
    }

    @Override
    public void setAudioVolume(String streamId, int volume) {
        // Only streams that already hold a slot are affected; unknown ids are ignored, and the
        // volume is passed through unchanged.
        Integer index = mPlayerLayoutStreamIdToIndexMap.get(streamId);
        if (index != null) {
            mZegoAVKit.setPlayVolume(volume, listZegoIndex.get(index).code);
        }
    }

    @Override
    public void setPreviewResolution(int width, int height) {
        // The camera is off while the capture size changes and is switched back on afterwards
        // unless video push is paused. pushVideoState is not changed.
        mZegoAVKit.enableCamera(false);
        // Only the capture size changes on the shared config, so the encode settings already in it
        // are sent again unchanged.
        config.setVideoCaptureResolution(width, height);
        mZegoAVKit.setAVConfig(config);
        mZegoAVKit.enableCamera(!pushVideoState);
    }

    @Override
    public void setEncodeConfig(int width, int height, int bitrate, int fps) {
        // A bitrate of 0 falls back to SDKConfig.captureVideoBitrate, not the seat bitrate. An fps
        // of 0 or below keeps the current fps. Width and height are always applied. Example: (640,
        // 480, 0, 0) sets 640x480 with captureVideoBitrate and the previous fps.
        if (bitrate == 0) {
            config.setVideoBitrate(SDKConfig.captureVideoBitrate);
        } else {
            config.setVideoBitrate(bitrate);
        }

        if (fps > 0) {
            config.setVideoFPS(fps);
        }

        config.setVideoEncodeResolution(width, height);
        mZegoAVKit.setAVConfig(config);
    }

    @Override
    public void restoreDefaultPreviewResolution() {
        // Restores capture to seatsResolution, not the encodeResolution used at init. The camera
        // is turned back on whether or not video push is paused.
        mZegoAVKit.enableCamera(false);
        config.setVideoCaptureResolution(SDKConfig.seatsResolution[0], SDKConfig.seatsResolution[1]);
        mZegoAVKit.setAVConfig(config);
        mZegoAVKit.enableCamera(true);
    }

    @Override
    public void restoreDefaultEncodeResolution() {
        // Restores the same seat bitrate, resolution and fps that init uses when highResolution is
        // off.
        config.setVideoBitrate(SDKConfig.seatCaptureBitrate);
        config.setVideoEncodeResolution(SDKConfig.seatsResolution[0], SDKConfig.seatsResolution[1]);
        config.setVideoFPS(SDKConfig.seatFps);
        mZegoAVKit.setAVConfig(config);
    }

    @Override
    public boolean setCameraPosition(int position) {
        // Position 0 passes true to setFrontCam; any other value passes false.
        return mZegoAVKit.setFrontCam(position == 0);
    }

    @Override
    public void pauseVideoPlay(String streamId, boolean pause) {
        // Unknown streams report error 5, but the flag is still recorded below. Because playInner
        // only fills flags that are missing, a later play keeps this paused value without calling
        // activateVideoPlayStream.
        if (mPlayerLayoutStreamIdToIndexMap.get(streamId) != null) {
            int index = mPlayerLayoutStreamIdToIndexMap.get(streamId);
            int channelIndex = listZegoIndex.get(index).ordinal();
            mZegoAVKit.activateVideoPlayStream(channelIndex, !pause);
        } else {
            onError(5, "can not find the player for stream id => " + streamId);
        }

        playerVideoState.put(streamId, pause);

    }

    @Override
    public void pauseAudioPlay(String streamId, boolean pause) {
        // Unlike the video variant, an unknown stream reports no error; the flag is still
        // recorded.
        if (mPlayerLayoutStreamIdToIndexMap.get(streamId) != null) {
            int index = mPlayerLayoutStreamIdToIndexMap.get(streamId);
            int channelIndex = listZegoIndex.get(index).ordinal();
            mZegoAVKit.activateAudioPlayStream(channelIndex, !pause);
        }
        playerAudioState.put(streamId, pause);
    }

    @Override
    public void pauseAllVideoPlay(boolean pause) {
        // Only streams currently holding a slot are changed and have their flags updated.
        Set<Map.Entry<String, Integer>> entrySet = mPlayerLayoutStreamIdToIndexMap.entrySet();
        for (Map.Entry<String, Integer> entry : entrySet) {
            int index = entry.getValue();
            int channalIndex = listZegoIndex.get(index).ordinal();
            mZegoAVKit.activateVideoPlayStream(channalIndex, !pause);
            playerVideoState.put(entry.getKey(), pause);
        }
    }

    @Override
    public void pauseAllAudioPlay(boolean pause) {
        Set<Map.Entry<String, Integer>> entrySet = mPlayerLayoutStreamIdToIndexMap.entrySet();
        for (Map.Entry<String, Integer> entry : entrySet) {
            int index = entry.getValue();
            int channalIndex = listZegoIndex.get(index).ordinal();
            mZegoAVKit.activateAudioPlayStream(channalIndex, !pause);
            playerAudioState.put(entry.getKey(), pause);
        }
    }


    @Override
    public void startPreview(FrameLayout fl) {
        // Forwards with play mode 0, which gives aspect fit.
        startPreview(fl, 0);
    }

    @Override
    public void startPreview(TextureView textureView) {
        // The superclass records the preview first, then the SDK preview is started.
        super.startPreview(textureView);
        previewInner(textureView, 0);
    }

    @Override
    public void startPreview(TextureView textureView, int playMode) {
        super.startPreview(textureView, playMode);
        previewInner(textureView, playMode);
    }

    @Override
    public void startPlay(String streamId, TextureView textureView) {
        super.startPlay(streamId, textureView);
        startPlayInner(streamId, textureView, 0);
    }

    @Override
    public void startPlay(String streamId, TextureView textureView, int playMode) {
        super.startPlay(streamId, textureView, playMode);
        // Once play has started, onStartLianMai is sent to every callback.
        startPlayInner(streamId, textureView, playMode);
        for (LiveStreamCallback callback : liveStreamCallbacks) {
            callback.onStartLianMai();
        }
    }

    @Override
    public void startPlay(String streamId, TextureView textureView, int playMode, String[] rtmpUrls) {
        super.startPlay(streamId, textureView, playMode, rtmpUrls);
        // The url-based variant sends onStopLiamMai to every callback after starting play.
        startPlayInner(streamId, textureView, playMode, rtmpUrls);
        for (LiveStreamCallback callback : liveStreamCallbacks) {
            callback.onStopLiamMai();
        }
    }

    @Override
    public void setPlayMode(String streamId, int playMode) {
        ZegoAVKitCommon.ZegoVideoViewMode viewMode = playMode == 1 ? ZegoAVKitCommon.ZegoVideoViewMode.ScaleAspectFill : ZegoAVKitCommon.ZegoVideoViewMode.ScaleAspectFit;
        // Because getPlayIndex claims a slot for an unknown id, calling this for a stream that is
        // not yet playing already reserves a slot for it.
        int index = getPlayIndex(streamId);
        if (index != NO_INDEX) {
            mZegoAVKit.setRemoteViewMode(listZegoIndex.get(index).code, viewMode);
        }
    }

    @Override
    public void startPreview(FrameLayout fl, int playMode) {
        super.startPreview(fl, playMode);
        previewInner(fl, playMode);
    }

    private void previewInner(View view, int playMode) {
        ZegoAVKitCommon.ZegoVideoViewMode viewMode = playMode == 1 ? ZegoAVKitCommon.ZegoVideoViewMode.ScaleAspectFill : ZegoAVKitCommon.ZegoVideoViewMode.ScaleAspectFit;
        // A FrameLayout gets a new full-size TextureView on each call, which is handed to the SDK
        // as the local view. Any other View is used directly.
        if (view instanceof FrameLayout) {
            FrameLayout flView = (FrameLayout) view;
            flView.removeAllViews();
            FrameLayout.LayoutParams wrapParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            TextureView textureView = new TextureView(view.getContext());
            textureView.setLayoutParams(wrapParams);
            flView.addView(textureView);
            mZegoAVKit.setLocalView(textureView);
        } else {
            mZegoAVKit.setLocalView(view);
        }
        mZegoAVKit.setLocalViewMode(viewMode);
        // Mirroring is applied after the preview starts, using the values stored by enableMirror
        // and the same two branches.
        mZegoAVKit.startPreview();
        if (encodeMirror) {
            mZegoAVKit.enableCaptureMirror(mirror);
            mZegoAVKit.enablePreviewMirror(false);
        } else {
            mZegoAVKit.enablePreviewMirror(mirror);
        }
        previewOn = true;
    }

    @Override
    public void stopPreview() {
        super.stopPreview();
        mZegoAVKit.stopPreview();
        previewOn = false;
    }

    @Override
    public boolean isPreViewOpen() {
        return previewOn;
    }

    @Override
    public boolean isMicOpen() {
        return !pushAudioState;
    }

    @Override
    public void startServerRecordWithStreamId(String wsUrl, final String streamId) {
        // The mixer is created once and reused for later start and stop requests.
        if (zegoStreamMixer == null) {
            zegoStreamMixer = new ZegoStreamMixer();
        }
        mixStreamId = streamId;
        final int encodeWidth;
        final int encodeHeight;

        // This local hides the field but refers to the same object.
        ZegoAvConfig config = this.config;

        ZegoMixStreamInfo inputStream = new ZegoMixStreamInfo();
        ZegoMixStreamConfig zegoMixStreamConfig = mixStreamConfig = new ZegoMixStreamConfig();
        ZegoMixStreamInfo[] infos = {inputStream};
        //单路输入流铺满整个画布
        inputStream.streamID = pushStreamId;
        inputStream.left = 0;
        inputStream.top = 0;

        if (config != null) {
            zegoMixStreamConfig.outputWidth = encodeWidth = config.getVideoEncodeResolutionWidth();
            zegoMixStreamConfig.outputHeight = encodeHeight = config.getVideoEncodeResolutionHeight();
            inputStream.right = encodeWidth;
            inputStream.bottom = encodeHeight;
        } else {
            // Fallback canvas used only when the config is null; init always creates one before
            // this can run.
            zegoMixStreamConfig.outputWidth = encodeWidth = 320;
            zegoMixStreamConfig.outputHeight = encodeHeight = 240;
            inputStream.right = encodeWidth;
            inputStream.bottom = encodeHeight;
        }

        zegoMixStreamConfig.inputStreamList = infos;
        // Output bitrate, audio bitrate, audio config and fps are fixed here, independent of the
        // push settings.
        zegoMixStreamConfig.outputBitrate = 800000;
        zegoMixStreamConfig.outputAudioBitrate = 48000;//48kbps
        zegoMixStreamConfig.outputAudioConfig = 1;
        zegoMixStreamConfig.outputFps = 15;

        ZegoMixStreamOutput output = new ZegoMixStreamOutput();
        output.isUrl = true;
        //输出地址为:服务地址/streamId
        output.target = String.format(Locale.ENGLISH, "%s/%s", wsUrl, streamId);

        zegoMixStreamConfig.outputList = new ZegoMixStreamOutput[]{output};

        // The returned sequence number identifies this request. The callback set next replaces any
        // earlier one, and results carrying another sequence are ignored.
        final int mixStreamExSeq = zegoStreamMixer.mixStreamEx(zegoMixStreamConfig, streamId);
        zegoStreamMixer.setMixStreamExCallback((errorCode, streamId1, mixStreamInfo) -> {
            //接受混流回调，判断是否是当前流
            if (mixStreamInfo.seq == mixStreamExSeq) {
                for (LiveStreamCallback callback : liveStreamCallbacks) {
                    // Success calls onServerRecordStart; a failure calls onServerRecordStop with
                    // 12.
                    if (errorCode == 0) {
                        callback.onServerRecordStart();
                    } else {
                        callback.onServerRecordStop(12);
                    }
                }
            }
        });
    }

    @Override
    public void stopServerRecord() {
        if (zegoStreamMixer == null) {
            return;
        }
        // When no start request was ever made, an empty config is created so that the stop request
        // can still be sent.
        if (mixStreamConfig == null) {
            mixStreamConfig = new ZegoMixStreamConfig();
        }

        //输入流为空即停止混流
        mixStreamConfig.inputStreamList = null;

        final int mixStreamExSeq = zegoStreamMixer.mixStreamEx(mixStreamConfig, mixStreamId);
        zegoStreamMixer.setMixStreamExCallback((errorCode, streamId1, mixStreamInfo) -> {
            //接受混流回调，判断是否是当前流
            if (mixStreamInfo.seq == mixStreamExSeq) {
                // Reports 11 when the stop request succeeds and 12 otherwise, to every callback.
                int state = errorCode == 0 ? 11 : 12;
                for (LiveStreamCallback callback : liveStreamCallbacks) {
                    callback.onServerRecordStop(state);
                }
            }
        });
    }

    @Override
    public void enableMicrophone(boolean enable) {
        super.enableMicrophone(enable);
        mZegoAVKit.enableMic(enable);
        // The flag stores the negation, so enabling the mic clears the muted state.
        pushAudioState = !enable;
    }

    @Override
    public void stopPlay(String streamId) {
        super.stopPlay(streamId);
        // Only streams holding a slot are stopped; for others, only the superclass call and the
        // log run.
        if (mPlayerLayoutStreamIdToIndexMap.get(streamId) != null) {
            mZegoAVKit.stopPlayStream(streamId);
            /*先获取索引值在null掉播放控件，再在索引列表中remove该key*/
            Integer streamIndex = mPlayerLayoutStreamIdToIndexMap.get(streamId);
            mZegoAVKit.setRemoteView(listZegoIndex.get(streamIndex).code, null);
            mPlayerLayoutIndexToStreamIdMap.remove(streamIndex);
            mPlayerLayoutStreamIdToIndexMap.remove(streamId);
            // Removing both map entries frees the slot for findIndexToPlay. A pending retry in
            // onPlayStop checks the mapping when it fires, so it does nothing once the mapping is
            // gone.
            streamPlayState.put(streamId, PlayStateMachine.START_CALL_STOP);
            streamRetryCountCache.put(streamId, 0);
            // In big-class mode the pause flags survive the stop, so a later play of the same id
            // keeps them.
            if (!isBigClass) {
                playerVideoState.remove(streamId);
                playerAudioState.remove(streamId);
            }
        }
        Logger.d("stopPlay:" + streamId);
    }

    /**
     * 根据streamId获取获取播放的通道索引
     *
     * @param streamId 直播流id
     * @return 播放通道索引
     */
    private int getPlayIndex(String streamId) {
        int position;
        // Returns the stream's existing slot or claims the lowest free one in both maps. Example:
        // with positions 0 and 2 taken, a new stream gets 1. A full pool returns NO_INDEX and
        // records nothing.
        Integer index = mPlayerLayoutStreamIdToIndexMap.get(streamId);
        if (index != null) {
            position = index;
        } else {
            position = findIndexToPlay();
            if (position != NO_INDEX) {
                mPlayerLayoutStreamIdToIndexMap.put(streamId, position);
                mPlayerLayoutIndexToStreamIdMap.put(position, streamId);
            }
        }
        Logger.d("zego getPlayIndex:" + position + "  streamId:" + streamId);
        return position;
    }

    /**
     * 播放直播流
     *
     * @param streamId 直播流id
     */
    private void playInner(String streamId, View view) {
        int index = getPlayIndex(streamId);
        if (index != NO_INDEX) {
            if (view != null) {
                mZegoAVKit.setRemoteView(listZegoIndex.get(index).code, view);
            }
            mZegoAVKit.startPlayStream(streamId, listZegoIndex.get(index).code);
            streamPlayState.put(streamId, PlayStateMachine.START_PLAY);
            //没有设置过初始值，设置默认为未暂停状态即 false
            if (playerVideoState.get(streamId) == null) {
                playerVideoState.put(streamId, false);
            }
            if (playerAudioState.get(streamId) == null) {
                playerAudioState.put(streamId, false);
            }
        } else {
            onError(9, "zego have no enough index for play");
        }
    }

    /**
     * 从已经拉流的列表里寻找到播放的播放控件索引
     *
     * @return 播放控件索引
     */
    private int findIndexToPlay() {
        /*不能判断map的大小，map为空的时候也可能第一个位置占着*/
        for (int i = 0; i < listZegoIndex.size(); i++) {
            // Scans positions from 0 up, so the lowest free slot is always chosen; at most 32
            // positions are checked.
            if (mPlayerLayoutIndexToStreamIdMap.get(i) == null) {
                return i;
            }
        }
        return NO_INDEX;
    }

    @Override
    public boolean isVideoPlaying(String streamId) {
        boolean isVideoOpen = false;
        Boolean videoStatus = playerVideoState.get(streamId);
        //如果videoStatus为null，则返回close状态
        if (videoStatus != null) {
            //videoStatus为false为live状态，为true为close状态
            isVideoOpen = !videoStatus;
        }
        return isVideoOpen;
    }

    @Override
    public boolean isAudioPlaying(String streamId) {
        boolean isAudioOpen = false;
        Boolean audioStatus = playerAudioState.get(streamId);
        //如果audioStatus为null，则返回close状态
        if (audioStatus != null) {
            //audioStatus为false为live状态，为true为close状态
            isAudioOpen = !audioStatus;
        }
        return isAudioOpen;
    }

    @Override
    public boolean isStreamId() {
        return true;
    }

    /**
     * 初始化Zego的播放通道索引
     */
    private void initZegoIndexList() {
        // List position i holds the i-th slot constant, so the 32 positions used by the layout
        // maps line up with these constants in this order.
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.First);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Second);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Third);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Fourth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Fifth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Sixth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Seventh);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Eighth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Ninth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Tenth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Eleventh);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Twelveth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Thirteenth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Fourteenth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Fifteenth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Sixteenth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Seventeenth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Eighteenth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Nineteenth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Twentieth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.TwentyFirst);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.TwentySecond);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.TwentyThird);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.TwentyFourth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.TwentyFifth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.TwentySixth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.TwentySeventh);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.TwentyEighth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.TwentyNinth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Thirtieth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.ThirtyFirst);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.ThirtySecond);
    }

    /**
     * 推流状态机
     */
    private enum PublishStateMachine {
        /**
         * The publish paths and callbacks write these values; no shown code branches on them.
         */
        NOT_START_PUBLISH,
        START_PUBLISH,
        START_CALL_STOP,
        PUBLISH_SUCCESS,
        PUBLISH_STOP_EXCEPTION,
        PUBLISH_STOP_NORMAL,
    }

    private enum PlayStateMachine {
        /**
         * Written by playInner, stopPlay, onPlayStop and onRecvRemoteVideoFirstFrame.
         */
        NOT_START_PLAY,
        START_PLAY,
        PLAY_SUCCESS,
        START_CALL_STOP,
        PLAY_STOP_EXCEPTION,
        PLAY_STOP_NORMAL,
    }


    private enum LoginStateMachine {
        /**
         * Read by the url-based play path and by destroy.
         */
        NOT_LOGIN_IN,
        START_LOG_IN,
        LOGIN_IN_SUCCESS,
        LOGIN_IN_FAIL,
        LOGIN_OUT,
    }

    /**
     * Registered only in destroy, so these events are acted on only during teardown.
     */
    ZegoAVEngineCallback engineCallback = new ZegoAVEngineCallback() {
        @Override
        public void onAVEngineStart() {
            Log.i(TAG, "start: 音视频启动成功【zego】");
        }

        @Override
        public void onAVEngineStop() {
            Log.i(TAG, "destroy: 音视频销毁成功【zego】");
            // Releases the SDK and sets unInit so that the fallback in destroy skips both steps;
            // destroyCallbacks are notified 500 ms later.
            mZegoAVKit.unInit();
            unInit = true;
            postDelay(new Runnable() {
                @Override
                public void run() {
                    /*通知销毁结束*/
                    Iterator<EngineDestroyCallback> iterator = destroyCallbacks.iterator();
                    // Each non-null callback is notified once and removed, so the two teardown
                    // paths never notify the same callback twice.
                    while (iterator.hasNext()) {
                        EngineDestroyCallback callback = iterator.next();
                        if (callback != null) {
                            callback.destroySuccess();
                            iterator.remove();
                        }
                    }
                }
            }, 500);
        }
    };

    /**
     * zegosdk回调
     */
    public class LiveStreamZegoLiveCallBack implements ZegoLiveCallback {

        @Override
        public void onLoginChannel(String roomId, int errorCode) {
            // Error code 0 means success; every other code marks the login failed and calls
            // onLoginChannelFail.
            if (errorCode == 0) {
                loginState = LoginStateMachine.LOGIN_IN_SUCCESS;
            } else {
                loginState = LoginStateMachine.LOGIN_IN_FAIL;
            }
            if (!liveStreamCallbacks.isEmpty()) {
                for (LiveStreamCallback callback : liveStreamCallbacks) {
                    if (errorCode == 0) {
                        callback.onLoginChannelSuccess(roomId);
                    } else {
                        callback.onLoginChannelFail(roomId);
                    }
                }
            }
        }

        @Override
        public void onPublishSucc(String streamId, HashMap<String, Object> hashMap) {
            Log.i(TAG, String.format("zego start push %s success", streamId));
            // Resetting the count gives the retry budget a fresh 100 attempts after each
            // successful publish.
            pushRetryCount = 0;
            publishStateMachine = PublishStateMachine.PUBLISH_SUCCESS;
            if (!liveStreamCallbacks.isEmpty()) {
                for (LiveStreamCallback callback : liveStreamCallbacks) {
                    callback.onPublishSuccess(streamId);
                }
            }
        }

        @Override
        public void onPublishStop(int errorCode, String streamId) {
            Log.w(TAG, String.format("zego stop push %s", streamId));
            // A normal stop only notifies callbacks and does not change publishStateMachine.
            if (STREAM_OK == errorCode) {
                if (!liveStreamCallbacks.isEmpty()) {
                    for (LiveStreamCallback callback : liveStreamCallbacks) {
                        callback.onPublishStop(streamId);
                    }
                }
            } else {
                publishStateMachine = PublishStateMachine.PUBLISH_STOP_EXCEPTION;
                //非正常推流回调，回调给业务层
                if (!liveStreamCallbacks.isEmpty()) {
                    for (LiveStreamCallback callback : liveStreamCallbacks) {
                        // The current retry count is reported before the retry is scheduled, so
                        // the first failure reports 0.
                        callback.onPublishError(pushRetryCount, errorCode, streamId);
                    }
                }
                /*重推流*/
                if (pushRetryCount < RETRY_COUNT_MAX) {
                    postDelay(() -> startPushStream(streamId), 400);
                    pushRetryCount++;
                    Log.w(TAG, String.format("zego retry push count %s retCode => %d", pushRetryCount, errorCode));
                }
            }
        }

        @Override
        public void onPlaySucc(String streamId, String streamInfo) {

        }

        @Override
        public void onPlayStop(int errorCode, String streamId, String streamInfo) {
            Log.w(TAG, String.format("zego stop play %s with %s", streamId, errorCode));
            if (STREAM_OK == errorCode) {
                streamPlayState.put(streamId, PlayStateMachine.PLAY_STOP_NORMAL);
                if (!liveStreamCallbacks.isEmpty()) {
                    for (LiveStreamCallback callback : liveStreamCallbacks) {
                        callback.onPlayStop(streamId);
                    }
                }
            } else {
                streamPlayState.put(streamId, PlayStateMachine.PLAY_STOP_EXCEPTION);
                //非正常拉流回调，回调给业务层
                if (mPlayerLayoutStreamIdToIndexMap.get(streamId) != null
                        && !rtmpStreamMap.containsKey(streamId)) {
                    int index = mPlayerLayoutStreamIdToIndexMap.get(streamId);
                    // A missing count is treated as 0, so the first failure reports 0.
                    int retry = streamRetryCountCache.get(streamId) == null ? 0 : streamRetryCountCache.get(streamId);

                    if (!liveStreamCallbacks.isEmpty()) {
                        for (LiveStreamCallback callback : liveStreamCallbacks) {
                            callback.onPlayError(retry, errorCode, streamId);
                        }
                    }

                    if (retry < RETRY_COUNT_MAX) {
                        /*重拉流*/
                        postDelay(() -> {
                            Integer current = mPlayerLayoutStreamIdToIndexMap.get(streamId);
                            if (current != null && current == index) {
                                mZegoAVKit.startPlayStream(streamId, listZegoIndex.get(index).code);
                            }
                        }, 400);
                        // Example: with failures at counts 0, 1 and 2, the stored count goes to 1,
                        // 2 and 3, and each failure schedules one retry.
                        retry++;
                        Log.w(TAG, String.format("zego retry stop play %s count %s", streamId, retry));
                        streamRetryCountCache.put(streamId, retry);
                    }else {
                        if (!liveStreamCallbacks.isEmpty()) {
                            for (LiveStreamCallback callback : liveStreamCallbacks) {
                                callback.onError(6, "zego 拉流遇到严重问题");
                            }
                        }
                    }
                } else {
                    if (!liveStreamCallbacks.isEmpty()) {
                        for (LiveStreamCallback callback : liveStreamCallbacks) {
                            callback.onPlayError(0, errorCode, streamId);
                        }
                    }
                }
            }
        }

        @Override
        public void onVideoSizeChanged(String s, int weight, int height) {
            // Stored as weight, then x, then height, for example "640x360"; onPlayQualityUpdate
            // reads it back by stream id.
            playerResolutionMap.put(s, weight + "x" + height);
        }

        @Override
        public void onTakeLocalViewSnapshot(Bitmap bitmap) {

        }

        @Override
        public void onTakeRemoteViewSnapshot(Bitmap bitmap, int i) {

        }

        @Override
        public void onCaptureVideoSize(int weight, int height) {
            // Forwards the local capture size to every callback.
            if (!liveStreamCallbacks.isEmpty()) {
                for (LiveStreamCallback callback : liveStreamCallbacks) {
                    callback.onVideoSizeChanged(weight, height);
                }
            }
        }

        @Override
        public void onPlayQualityUpdate(String streamId, ZegoPlayStreamQuality zegoPlayStreamQuality) {
            // Values are turned into strings and written into the single playQuality object, which
            // is overwritten on every update for every stream.
            String quality = String.valueOf(zegoPlayStreamQuality.quality);
            String vFps = String.valueOf(zegoPlayStreamQuality.vrndFps);
            String aFps = String.valueOf(zegoPlayStreamQuality.arndFps);
            String lostRate = String.valueOf(zegoPlayStreamQuality.pktLostRate);
            String rtt = String.valueOf(zegoPlayStreamQuality.rtt);
            String vBitrate = String.valueOf(zegoPlayStreamQuality.vkbps);
            String aBitrate = String.valueOf(zegoPlayStreamQuality.akbps);

            /*拉流网络情况*/
            playQuality.setPktLostRate(lostRate);
            playQuality.setQuality(quality);
            playQuality.setRtt(rtt);
            playQuality.setVideoBitrate(vBitrate);
            playQuality.setVideoFPS(vFps);
            playQuality.setAudioBitrate(aBitrate);
            // The audio fps value is stored through the audio sample rate setter.
            playQuality.setAudioSampleRate(aFps);

            if (!liveStreamCallbacks.isEmpty()) {
                for (LiveStreamCallback callback : liveStreamCallbacks) {
                    /*流相关统计信息回调*/
                    callback.onPlayQualityUpdate(streamId, playQuality);
                    /*网络质量等级回调*/
                    callback.onNetworkQuality(1, Integer.parseInt(quality), streamId);
                    /*拉流分辨率*/
                    callback.onVideoResolution(streamId, playerResolutionMap.get(streamId));
                }
            }
        }

        @Override
        public void onPublishQualityUpdate(String streamId, ZegoPublishStreamQuality zegoPublishStreamQuality) {
            /*隔次处理推流质量回调*/
            if (!shouldCallBack) {
                shouldCallBack = true;
                return;
            }

            String quality = String.valueOf(zegoPublishStreamQuality.quality);
            String vFps = String.valueOf(zegoPublishStreamQuality.vencFps);
            String lostRate = String.valueOf(zegoPublishStreamQuality.pktLostRate);
            String rtt = String.valueOf(zegoPublishStreamQuality.rtt);
            String vBitrate = String.valueOf(zegoPublishStreamQuality.vkbps);
            String aBitrate = String.valueOf(zegoPublishStreamQuality.akbps);
            String aFps = String.valueOf(zegoPublishStreamQuality.anetFps);

            /*推流网络情况*/
            publishQuality.setPktLostRate(lostRate);
            publishQuality.setQuality(quality);
            publishQuality.setRtt(rtt);
            publishQuality.setVideoBitrate(vBitrate);
            publishQuality.setVideoFPS(vFps);
            publishQuality.setAudioBitrate(aBitrate);
            publishQuality.setAudioSampleRate(aFps);

            if (!liveStreamCallbacks.isEmpty()) {
                for (LiveStreamCallback callback : liveStreamCallbacks) {
                    /*流相关统计信息回调*/
                    callback.onPublishQualityUpdate(streamId, publishQuality);
                    /*网络质量等级回调*/
                    callback.onNetworkQuality(0, Integer.parseInt(quality), streamId);
                    /*分辨率回调*/
                    callback.onPushVideoResolution(config.getVideoEncodeResolutionWidth() + "x" +
                            config.getVideoEncodeResolutionHeight());
                }
            }
            shouldCallBack = false;
        }

        @Override
        public void onRemoteCameraStatusUpdate(String streamId, int status, int reason) {

        }

        @Override
        public void onRemoteMicStatusUpdate(String streamId, int status, int reason) {

        }

        @Override
        public void onRecvRemoteAudioFirstFrame(String streamId) {

        }

        @Override
        public void onRecvRemoteVideoFirstFrame(String streamId) {
            Log.i(TAG, String.format("zego start play %s success", streamId));
            // This is the only place play success is recorded and reported; it also resets the
            // retry count so that later failures get a fresh budget.
            streamPlayState.put(streamId, PlayStateMachine.PLAY_SUCCESS);
            /*播放成功，清空拉流失败的重试计数*/
            streamRetryCountCache.put(streamId, 0);
            if (!liveStreamCallbacks.isEmpty()) {
                for (LiveStreamCallback callback : liveStreamCallbacks) {
                    callback.onPlaySuccess(streamId);
                }
            }
        }

        @Override
        public void onRenderRemoteVideoFirstFrame(String s) {

        }

        @Override
        public void onCaptureVideoFirstFrame() {

        }

        @Override
        public void onMixStreamConfigUpdate(int i, String s, HashMap<String, Object> hashMap) {

        }

        @Override
        public void onLogWillOverwrite() {

        }
    }

    public class LiveStreamZegoEventCallBack implements ZegoLiveEventCallback {

        @Override
        public void onLiveEvent(int eventId, HashMap<String, String> params) {
            // Events with no parameters or no StreamID entry are ignored. Only ids 7 to 10 are
            // forwarded, each tagged "zego", and every other id is dropped.
            if (params == null) {
                return;
            }
            String key = "StreamID";
            String streamId = params.get(key);
            if (streamId == null) return;
            switch (eventId) {
                case 7://视频卡顿开始
                    for (LiveStreamCallback callback : liveStreamCallbacks)
                        callback.onVideoCatonStart("zego", streamId);
                    break;
                case 8://视频卡顿结束
                    for (LiveStreamCallback callback : liveStreamCallbacks)
                        callback.onVideoCatonEnd("zego", streamId);
                    break;
                case 9://音频卡顿开始
                    for (LiveStreamCallback callback : liveStreamCallbacks)
                        callback.onAudioCatonStart("zego", streamId);
                    break;
                case 10://音频卡顿结束
                    for (LiveStreamCallback callback : liveStreamCallbacks)
                        callback.onAudioCatonEnd("zego", streamId);
                    break;
            }
        }
    }
}
