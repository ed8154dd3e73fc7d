/*
 * Collects network and media quality samples for each reporting round and sends them through
 * Reporter. Callers feed values through the add methods. Push-side values go into flat lists, and
 * pull-side values go into maps keyed by the SDK stream id. reportQuality sends the channel-delay
 * averages and then the media series, and then clears every sample list and map so the next round
 * starts empty. Stall data and the user list are outside that reset: stall data leaves only
 * through reportCartonEvent, and the user list is only read to map stream ids to user ids.
 */
package com.cytato.livecore.network;

import android.content.Context;
import android.text.TextUtils;

import com.cytato.livecore.model.CatonData;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.model.WcrUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class QualityStateManager {
    /**
     * Double-checked locking in getInstance relies on this field being volatile, so that a thread
     * never sees a partly built instance.
     */
    private static volatile QualityStateManager sInstance = null;

    /**
     * Holds the raw channel delays for the current round; reportChannelQuality reduces them to one
     * maximum and one integer average.
     */
    private List<Long> mChanelDelayList = new CopyOnWriteArrayList<>(); //频道通道延时列表
    //下载质量监控
    private Map<String, List<Integer>> playQualityMap = new HashMap<>();//拉流质量Map <SdkStreamId, 质量Value>
    private Map<String, List<Long>> playFpsMap = new HashMap<>(); //拉流fps Map <SdkStreamId, fps>
    private List<String> pushAudioBitrate = new CopyOnWriteArrayList<>(); //推流音频比特率
    private List<String> pushAudioSampleRate = new CopyOnWriteArrayList<>(); //推流音频采样率
    private Map<String, List<String>> playAudioBitrateMap = new HashMap<>();//拉流音频比特率
    private Map<String, List<String>> playAudioSampleRateMap = new HashMap<>();//拉流音频采样频率
    private Map<String, List<Long>> playBitrateMap = new HashMap<>(); //拉流视频比特率
    /**
     * reset does not clear this list; it is emptied only after reportCartonEvent sends it.
     */
    private List<CatonData> catonDataList = new ArrayList<>();

    //上传质量监控
    private List<Integer> pushStreamQualityList = new CopyOnWriteArrayList<>();//当前推流质量
    private List<Long> pushPlayVideoFPS = new CopyOnWriteArrayList(); //推流fps列表
    private List<Long> pushPlayVideoBitrate = new CopyOnWriteArrayList<>(); //推流视频比特率
    private List<Integer> pushPKtLostRate = new CopyOnWriteArrayList<>(); // 推流丢包率数组
    private List<Integer> pushRtDelayTime = new CopyOnWriteArrayList<>(); //推流延时数组
    private Map<String, List<Integer>> playLostRateMap = new HashMap<>(); //拉流丢包率数组 <SDKStreamId, 丢包率Value>
    private Map<String, List<Integer>> playDelayMap = new HashMap<>(); //拉流延时数组 <SDKStreamId, 内容>
    private Map<String, List<Integer>> playVideoStatus = new HashMap<>(); //拉流视频状态<SDKStreamId, 状态>
    private Map<String, List<Integer>> playAudioStatus = new HashMap<>(); //拉流音频状态
    private List<Integer> pushVideoStatus = new ArrayList<>(); //推流视频状态
    private List<Integer> pushAudioStatus = new ArrayList<>(); //推流音频状态
    private Map<String, List<String>> playVideoResolution = new HashMap<>();  //拉流视频分辨率
    private List<String> pushVideoResolution = new ArrayList<>(); //推流视频分辨率

    /**
     * Read by findUserIdByStreamId. The reference is kept as passed, so later changes to the
     * caller's list are seen here.
     */
    private List<WcrUser> userList;
    /**
     * Changing it through setSdkType discards all samples collected so far, so one round never
     * mixes values from two SDK types.
     */
    private String sdkType = "";//sdk类型
    private String teacherStreamId = "";
    private String selfStreamId = "";
    /**
     * Set by reportQuality before reporting. reportDownStreamQuality reads the class type and
     * teacher id from it, so it must be set before reportMediaQuality runs.
     */
    private WcrClassJoinInfo classJoinInfo;
    /**
     * Counts completed reportQuality rounds.
     */
    private int index = 0;

    /**
     * Lazily creates the single shared instance. The second null check inside the lock stops two
     * threads that both passed the first check from creating two instances.
     */
    public static QualityStateManager getInstance() {
        if (sInstance == null) {
            synchronized (QualityStateManager.class) {
                if (sInstance == null) {
                    sInstance = new QualityStateManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * init and uninit both only clear the round's samples; neither touches stall data, the user
     * list, the SDK type or the stream ids.
     */
    public void init() {
        reset();
    }

    public void uninit() {
        reset();
    }

    public void addChannelDelayValue(Long delay) {
        mChanelDelayList.add(delay);
    }
    public void setUserList(List<WcrUser> userList) {
        this.userList = userList;
    }

    /**
     * Appends to the delays already collected rather than replacing them; a null list is ignored.
     */
    public void setChannelDelayList(List<Long> list) {
        if (list != null) {
            mChanelDelayList.addAll(list);
        }
    }

    //拉流质量信息
    public void addDownStreamQualityValue(String streamId, int value) {
        // The list for a stream is created on its first sample, so a key exists only for streams
        // that reported at least once.
        List qualityList = playQualityMap.get(streamId);
        if (qualityList == null) {
            qualityList = new ArrayList<Integer>();
            playQualityMap.put(streamId, qualityList);
        }
        qualityList.add(value);
    }

    //拉流视频FPS
    public void addDownPlayVideoFPSValue(String streamId, Double value) {
        List<Long> fpsList = playFpsMap.get(streamId);
        if (fpsList == null) {
            fpsList = new ArrayList<Long>();
            playFpsMap.put(streamId, fpsList);
        }
        // longValue truncates toward zero, so a rate of 29.97 is stored as 29.
        fpsList.add(value.longValue());
    }

    //拉流视频码率
    public void addDownPlayVideoBitrateValue(String streamId, Double value) {
        List<Long> bitrateList = playBitrateMap.get(streamId);
        if (bitrateList == null) {
            bitrateList = new ArrayList<Long>();
            playBitrateMap.put(streamId, bitrateList);
        }
        bitrateList.add(value.longValue());
    }

    /**
     * The stream id is ignored for push samples; all pushed values go into one list, reported
     * under selfStreamId.
     */
    public void addPushStreamQualityValue(String streamId, int value) {
        pushStreamQualityList.add(value);
    }

    //推流视频FPS
    public void addPushVideoFPSValue(String streamId, Double value) {
        pushPlayVideoFPS.add(value.longValue());
    }

    //推流音频比特率
    public void addPushAudioBitrate(String value) {
        try {
            // Unparseable or null input makes parseDouble throw. The exception is logged and the
            // sample dropped, so the list holds only whole numbers as text, e.g. "64.8" becomes
            // "64".
            double dd = Double.parseDouble(value);
            pushAudioBitrate.add("" + (long) dd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //推流音频采样率
    public void addPushAudioSampleRate(String value) {
        try {
            double dd = Double.parseDouble(value);
            pushAudioSampleRate.add("" + (long) dd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //推流视频码率
    public void addPushVideoBitrateValue(String streamId, Double value) {
        pushPlayVideoBitrate.add(value.longValue());
    }

    public void addPushPktLostRateValue(String streamId, Integer value) {
        pushPKtLostRate.add(value);
    }

    public void addPushRttDelayValue(String streamId, Integer value) {
        pushRtDelayTime.add(value);
    }

    public void addDownPktLostRateValue(String streamId, Integer value) {
        List lostRateList = playLostRateMap.get(streamId);
        if (lostRateList == null) {
            lostRateList = new ArrayList<Integer>();
            playLostRateMap.put(streamId, lostRateList);
        }
        lostRateList.add(value);
    }

    public void addDownRttDelayValue(String streamId, Integer value) {
        List<Integer> rttDelayList = playDelayMap.get(streamId);
        if (rttDelayList == null) {
            rttDelayList = new ArrayList<Integer>();
            playDelayMap.put(streamId, rttDelayList);
        }
        rttDelayList.add(value);
    }

    public void addPlayAudioBitrate(String streamId, String value) {
        List<String> list = playAudioBitrateMap.get(streamId);
        if (list == null) {
            list = new ArrayList<String>();
            playAudioBitrateMap.put(streamId, list);
        }
        // The stream's list is created before parsing, so a stream whose only value fails to parse
        // still gets an empty entry, which list2String turns into an empty field.
        try {
            double dd = Double.parseDouble(value);
            list.add("" + (long) dd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //拉流音频采样率
    public void addPlayAudioSampleRate(String streamId, String value) {
        List<String> list = playAudioSampleRateMap.get(streamId);
        if (list == null) {
            list = new ArrayList<String>();
            playAudioSampleRateMap.put(streamId, list);
        }
        try {
            double dd = Double.parseDouble(value);
            list.add("" + (long) dd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addCatonEvent(CatonData data) {
        catonDataList.add(data);
    }
    //拉流状态
    public void addPlayVideoStatus(String streamId, int value) {
        List<Integer> list = playVideoStatus.get(streamId);
        if (list == null) {
            list = new ArrayList<Integer>();
            playVideoStatus.put(streamId, list);
        }
        list.add(value);
    }

    public void addPlayAudioStatus(String streamId, int value) {
        List<Integer> list = playAudioStatus.get(streamId);
        if (list == null) {
            list = new ArrayList<Integer>();
            playAudioStatus.put(streamId, list);
        }
        list.add(value);
    }

    //推流状态
    public void addPushVideoStatus(int value) {
        pushVideoStatus.add(value);
    }

    public void addPushAudioStatus(int value) {
        pushAudioStatus.add(value);
    }

    //拉流视频分辨率
    public void addPlayVideoResolution(String streamId, String value) {
        List<String> list = playVideoResolution.get(streamId);
        if (list == null) {
            list = new ArrayList<String>();
            playVideoResolution.put(streamId, list);
        }
        list.add(value);
    }

    public void addPushVideoResolution(String value) {
        pushVideoResolution.add(value);
    }

    /**
     * Pushed-stream reports are sent under this id; it stays an empty string until set.
     */
    public void setStudentStreamId(String selfStreamId) {
        this.selfStreamId = selfStreamId;
    }

    /**
     * The channel report runs before the media report and reset runs last, so both reports see the
     * same samples; resetting any earlier would leave the later report with nothing to send.
     */
    public void reportQuality(Context ctx, WcrClassJoinInfo info) {
        classJoinInfo = info;
        reportChannelQuality(ctx);
        reportMediaQuality(ctx);
        index++;
        reset();
    }

    /**
     * 频道质量上报
     * maxTime:最大频道延时值
     * avgTime:平均频道延时值
     * 下载质量值和FPS平均值
     */
    public void reportChannelQuality(Context ctx) {
        // Returns when there are neither delays nor pulled streams. Delays alone send nothing
        // either, because one report is sent per pulled stream and the loop below would not run.
        if (mChanelDelayList.isEmpty() && playQualityMap.isEmpty()) {
            return;
        }

        long maxTime = 0;
        long avgTime = 0;
        long delayTotal = 0;

        if (!mChanelDelayList.isEmpty()) {
            for (long delay : mChanelDelayList) {
                if (maxTime < delay) {
                    maxTime = delay;
                }
                delayTotal += delay;
            }
            // Integer division, e.g. delays 10, 25 and 40 give maxTime 40, a total of 75 and
            // avgTime 25; with no delays, both stay 0.
            avgTime = delayTotal / mChanelDelayList.size();
        }

        // Each pulled stream gets its own report, and every one carries the same channel averages
        // computed above.
        for (String streamId : playQualityMap.keySet()) {
            int qTotal = 0;
            List<Integer> list = playQualityMap.get(streamId);
            if (null != list) {
                for (int quality : list) {
                    qTotal += quality;
                }
            }
            double fTotal = 0;
            List fList = playFpsMap.get(streamId);
            if (fList != null) {
                for (Object fps : fList) {
                    fTotal += (long) fps;
                }
            }
            double bitrateTotal = 0;
            List bitrateList = playBitrateMap.get(streamId);
            if (bitrateList != null) {
                for (Object bitrate : bitrateList) {
                    bitrateTotal += (long) bitrate;
                }
            }
            int avgQuality = 0;
            double avgFrameRate = 0;
            double avgBr = 0;
            // A stream key with an empty quality list keeps all three averages at 0.
            if (null != list && list.size() > 0) {
                // rint rounds half to even, so qualities 3 and 4 average to 3.5 and round to 4,
                // while 2 and 3 give 2.5 and round to 2.
                avgQuality = (int) Math.rint((qTotal + 0.0) / list.size());
                // The FPS and bitrate totals are divided by the quality sample count, not by their
                // own counts, e.g. FPS samples 30 and 28 with three quality samples give 58/3,
                // about 19.3.
                avgFrameRate = fTotal / list.size();
                avgBr = bitrateTotal / list.size();
            }

            String str1 = String.format(Locale.ENGLISH, "%d", avgTime);  //平均频道延时
            String str2 = String.format(Locale.ENGLISH, "%d", maxTime);  //最大延时

            Reporter.getInstance().reportNetstateMessage(ctx, str1,
                    str2, sdkType, avgQuality, avgFrameRate, avgBr);

        }
    }

    //上传拉流media质量
    public void reportMediaQuality(Context ctx) {
        // Skips both upstream and downstream reporting when no push quality and no pull quality
        // were collected; reportDownStreamQuality runs only past this check.
        if (playQualityMap.isEmpty() && pushStreamQualityList.isEmpty()) {

            return;
        }

        String uid = "";

        // 上传的流质量
        if (!pushStreamQualityList.isEmpty()) {

            // Every series is flattened by list2String into dash-joined text in arrival order; a
            // series with no samples becomes an empty string.
            String pushQuality = list2String(pushStreamQualityList);

            // 码率
            String br = list2String(pushPlayVideoBitrate);
            // 帧率: fps
            String fps = list2String(pushPlayVideoFPS);
            // 延时
            String rttDelay = list2String(pushRtDelayTime);
            // 丢包率
            String lostRate = list2String(pushPKtLostRate);
            // 音频比特率
            String audioBitrate = list2String(pushAudioBitrate);
            // 音频采样率
            String sampleRate = list2String(pushAudioSampleRate);
            // 视频分辨率
            String resolution = list2String(pushVideoResolution);
            // 视频状态（流卡顿）
            String videoStatus = list2String(pushVideoStatus);
            // 音频状态（流卡顿）
            String audioStatus = list2String(pushAudioStatus);
            // The bitrate and FPS strings each fill two argument positions, and uid stays empty
            // for the upstream report.
            Reporter.getInstance().reportMediaQuality(ctx, uid, "mediaupqos",
                    selfStreamId, pushQuality, br, fps, rttDelay, lostRate, br, fps,
                    audioBitrate, sampleRate, sdkType, videoStatus, audioStatus, resolution);
        }
        // Runs whether or not upstream data existed, as long as the check above passed.
        reportDownStreamQuality(ctx);
    }

    private void reportDownStreamQuality(Context ctx) {
        // classJoinInfo must already be set, which reportQuality does before reaching here.
        boolean isTeacherSub = classJoinInfo.getClassInfo().getClasstype() == 1
                || classJoinInfo.getClassInfo().getClasstype() == 2
                || classJoinInfo.getClassInfo().getClasstype() == 5
                || classJoinInfo.getClassInfo().getClasstype() == 6;   //这些班型下拉流质量以老师的userId上报
        if (playQualityMap != null) {
            for (String sdkStreamId : playQualityMap.keySet()) {
                String uid = "";
                if (isTeacherSub) {
                    // In these class types every pulled stream is reported under the teacher's id,
                    // so several streams may share one uid.
                    uid = classJoinInfo.getClassInfo().getTeacherID();
                } else {
                    uid = findUserIdByStreamId(sdkStreamId);
                }
                // An unresolved id skips only that stream; the rest of the round is still reported.
                if (TextUtils.isEmpty(uid)) continue;
                List<Integer> pList = playQualityMap.get(sdkStreamId);
                String qualityStr = list2String(pList);
                List<Long> playFpsList = playFpsMap.get(sdkStreamId);
                String fpsStr = list2String(playFpsList);
                List<Long> playBitrateList = playBitrateMap.get(sdkStreamId);
                String brStr = list2String(playBitrateList);
                List<Integer> playDelayList = playDelayMap.get(sdkStreamId);
                String rtt = list2String(playDelayList);
                List<Integer> playLostRateList = playLostRateMap.get(sdkStreamId);
                String lossRate = list2String(playLostRateList);
                List<String> playAudioBitrateList = playAudioBitrateMap.get(sdkStreamId);
                String audioBitrate = list2String(playAudioBitrateList);
                List<String> playAudioSampleRateList = playAudioSampleRateMap.get(sdkStreamId);
                String sampleRate = list2String(playAudioSampleRateList);
                //拉流状态
                List<Integer> playVideoStatusList = playVideoStatus.get(sdkStreamId);
                String videStatus = list2String(playVideoStatusList);
                List<Integer> playAudioStatusList = playAudioStatus.get(sdkStreamId);
                String audioStatus = list2String(playAudioStatusList);
                List<String> playVideoResolutionList = playVideoResolution.get(sdkStreamId);
                String resolution = list2String(playVideoResolutionList);

                // Each stream's series go out as one mediadownqos report, which carries the raw
                // SDK stream id alongside the resolved uid.
                Reporter.getInstance().reportMediaQuality(ctx, uid, "mediadownqos",
                        sdkStreamId, qualityStr, brStr, fpsStr, rtt,
                        lossRate, brStr, fpsStr, audioBitrate, sampleRate, sdkType,
                        videStatus, audioStatus, resolution);
            }
        }

    }

    /**
     * 卡顿上报
     * @param ctx
     * @param key
     */
    public void reportCartonEvent(Context ctx, String key) {
        // Sends nothing for an empty list. Otherwise the whole list goes out in one call and is
        // cleared afterwards, so each stall event is sent once.
        if (catonDataList.size() == 0) {
            return;
        }
        Reporter.getInstance().reportCatonEvent(ctx, key, catonDataList);
        catonDataList.clear();
    }

    /**
     * 通过StreamId找UserId
     */
    private String findUserIdByStreamId(String streamId) {
        // A stream id without an underscore is taken as the user id itself; an id with one is
        // looked up in userList.
        if (streamId.contains("_")) {
            String userId = "";
            if (userList != null) {
                for (WcrUser user : userList) {
                    // Matches either the user's stream id or screen-share stream url, and the
                    // first match wins. No match, or no user list, gives an empty string, which
                    // makes the caller skip the stream.
                    if (user.getStreamId().equals(streamId) || streamId.equals(user.getScreenShareStreamUrl())) {
                        userId = user.getUserId();
                        break;
                    }
                }
            }
            return userId;
        }
        return streamId;
    }

    /**
     * Clears every per-round sample list and map, but leaves catonDataList, userList, sdkType,
     * selfStreamId and classJoinInfo unchanged.
     */
    private void reset() {
        mChanelDelayList.clear();
        pushStreamQualityList.clear();
        pushPlayVideoFPS.clear();
        pushPlayVideoBitrate.clear();
        pushRtDelayTime.clear();
        pushPKtLostRate.clear();
        pushAudioBitrate.clear();
        pushAudioSampleRate.clear();
        playAudioSampleRateMap.clear();
        playAudioBitrateMap.clear();
        playDelayMap.clear();
        playLostRateMap.clear();
        playBitrateMap.clear();
        playFpsMap.clear();
        playQualityMap.clear();
        playVideoStatus.clear();
        playAudioStatus.clear();
        pushVideoStatus.clear();
        pushAudioStatus.clear();
        playVideoResolution.clear();
        pushVideoResolution.clear();
    }

    /**
     * Joins the items' text in order, separated by dashes, e.g. [3, 4, 5] gives "3-4-5"; a null or
     * empty list gives an empty string.
     */
    private String list2String(List list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                Object quality = list.get(i);
                sb.append(quality);
                // The dash is skipped after the last item, so the text has no trailing separator.
                if (i < list.size() - 1) {
                    sb.append("-");
                }
            }
        } else {
            return "";
        }
        return sb.toString();
    }

    public void setSdkType(String sdkType) {
        // sdkType must not be null, since equals is called on it. Setting the same type again
        // keeps the collected samples.
        if (sdkType.equals(this.sdkType)) {
            return;
        }
        this.sdkType = sdkType;
        // Only an actual change of type clears the round's samples.
        reset();
    }

    public String getSdkType() {
        return sdkType;
    }
}
