/*
 * Sends analytics events about the message channel as HTTP requests to a reporting endpoint,
 * through a single process-wide instance. init supplies the application context and SDK version;
 * until it runs, context is null and every report method returns without sending. Each report
 * builds a common parameter map in generateParams from device data, server time and the stored
 * UserInfo. It then overrides lid and adds its own opt value and extras. The map goes to report,
 * which subscribes to the request and logs failures, and destroy clears the pending request
 * subscriptions.
 */
package com.cytato.msgchannel.report;

import android.content.Context;
import android.text.TextUtils;

import com.cytato.commonutils.Utils;
import com.cytato.commonutils.device.DevicesUtils;
import com.cytato.commonutils.network.HttpManager;
import com.cytato.commonutils.time.TimeUtils;
import com.cytato.msgchannel.ChannelManager;
import com.cytato.msgchannel.model.UserInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ChannelReporter {

    /**
     * Volatile, so the double-checked locking in getInstance(String) publishes a fully built
     * instance to other threads.
     */
    private static volatile ChannelReporter instance;
    private final ApiService apiService;
    private CompositeDisposable compositeDisposable;
    private UserInfo userInfo;
    /**
     * Incremented on each generateParams call and sent as "id", so successive reports from this
     * instance carry 1, 2, 3 and so on.
     */
    private int mIndexId;
    private Context context;
    private String url;
    /**
     * When false, every report method returns before building any parameters.
     */
    private boolean isReportOpen = true;
    private String version = "0.4.6";

    private ChannelReporter(String url) {
        apiService = HttpManager.getInstance().getNetworkApi(url, ApiService.class);
        compositeDisposable = new CompositeDisposable();
        this.url = url;
    }

    /**
     * Only the first call's url is used; once the instance exists, a later call with another url
     * gets the same instance, still bound to the first endpoint.
     */
    public static ChannelReporter getInstance(String url) {
        if (instance == null) {
            synchronized (ChannelReporter.class) {
                if (instance == null) {
                    instance = new ChannelReporter(url);
                }
            }
        }
        return instance;
    }

    /**
     * Throws NullPointerException if neither getInstance(String) nor init has created the instance
     * yet.
     */
    public static ChannelReporter getInstance() {
        if (instance == null) {
            throw new NullPointerException("ChannelReporter is null");
        }
        return instance;
    }

    private void setContext(Context context) {
        // Holding the application context rather than the caller's keeps a short-lived Activity
        // from being retained by this long-lived singleton.
        this.context = context.getApplicationContext();
    }

    private void setSdkVersion(String version) {
        this.version = version;
    }

    public static void init(Context context, String url, String version) {
        getInstance(url).setContext(context);
        getInstance(url).setSdkVersion(version);
    }

    public void setReportOpen(boolean reportOpen) {
        isReportOpen = reportOpen;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Starts from defaults (category "5", instid_type "2", other user fields empty) and replaces
     * them from the stored userInfo when one is set. Empty or null phone and email become "". The
     * time field is server time formatted as yyyy-MM-dd HH:mm:ss:SSS, with milliseconds after a
     * colon.
     */
    private Map<String, String> generateParams(String bizUserId, String instId) {
        String phoneNum = "";
        String email = "";
        String category = "5";
        String languageType = "2";
        String courseId = "";
        String lid = "";
        String username = "";
        String subInstId = "";
        if (userInfo != null) {
            phoneNum = userInfo.getPhoneNumber();
            if (TextUtils.isEmpty(phoneNum)) {
                phoneNum = "";
            }
            email = userInfo.getUserEmail();
            if (TextUtils.isEmpty(email)) {
                email = "";
            }
            username = userInfo.getUserName();
            // Class type as decimal text; Locale.ENGLISH keeps the digits ASCII whatever the
            // device locale.
            category = String.format(Locale.ENGLISH, "%d", userInfo.getClassInfo().getClassType());
            courseId = userInfo.getClassInfo().getCourseId();
            lid = userInfo.getClassInfo().getClassUUID();
            subInstId = userInfo.getClassInfo().getInnerInstId();
            languageType = "" + userInfo.getClassInfo().getInstType();
        }

        long timestamp = TimeUtils.getServerTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA);

        mIndexId++;
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + mIndexId);
        params.put("time", sdf.format(new Date(timestamp)));
        params.put("guid", DevicesUtils.getDeviceId(context));
        params.put("uid", bizUserId);
        params.put("uphone", phoneNum);
        params.put("utype", "student");
        params.put("uname", username);
        params.put("os", "android");
        params.put("mv", "android " + DevicesUtils.getBrand() + " " + DevicesUtils.getModel());
        params.put("osv", "android:" + DevicesUtils.getSystemVersion());
        params.put("instid", instId);
        // A non-empty inner institution id from the class info replaces the instId argument.
        if (!TextUtils.isEmpty(subInstId)) {
            params.put("instid", subInstId);
        }
        params.put("class_type", category);
        params.put("category", category);
        params.put("lid", lid);
        // course_id is left out entirely when empty, rather than sent blank.
        if (!TextUtils.isEmpty(courseId)){
            params.put("course_id", courseId);
        }
        if (null != context) {
            params.put("bundleId", context.getPackageName());
        }
        params.put("platform", "5");
        params.put("cv", Utils.getVersion(context));
        params.put("uemail", email);
        params.put("instid_type", languageType);
        params.put("version", version);
        params.put("brand", DevicesUtils.getBrand());
        return params;
    }

    private void report(String subUrl, Map<String, String> params) {
        // Adding the subscription to compositeDisposable lets destroy cancel requests still in
        // flight; the success value carries nothing and is ignored.
        compositeDisposable.add(apiService.reportDataToKibana(subUrl, params).subscribe(new Consumer<Void>() {
            @Override
            public void accept(Void s) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Relies on ChannelManager.initLog having run, since logger() returns null before
                // that.
                ChannelManager.logger().e("report error: url->%s \n params-> %s \n msg->%s", subUrl, params.toString(), throwable.getMessage());
            }
        }));
    }

    /**
     * The userInfo argument only supplies the user, lesson and institution ids; the other user
     * fields in the report still come from the instance's stored userInfo.
     */
    public void reportChannelJoinRoom(UserInfo userInfo, int state) {

        if (!isReportOpen || context == null) {
            return;
        }

        if (userInfo == null)
            return;

        reportChannelJoinRoom(userInfo.getUserId(), userInfo.getClassInfo().getClassUUID(), userInfo.getClassInfo().getInstitutionID(), state);
    }

    public void reportClassState(String bizUserId, String LID, String instId, String state) {
        if (!isReportOpen || context == null) {
            return;
        }

        // Checks the stored userInfo, not any argument, so class-state reports are dropped until
        // setUserInfo has been called with a non-null value.
        if (userInfo == null)
            return;

        Map<String, String> params = generateParams(bizUserId, instId);
        params.put("lid", LID);
        params.put("opt", state);

        report("critical.gif", params);
    }

    public void reportChannelJoinRoom(String bizUserId, String LID, String instId, int state) {
        if (!isReportOpen || context == null) {
            return;
        }

        Map<String, String> params = generateParams(bizUserId, instId);
        params.put("lid", LID);
        params.put("opt", "channel_join");
        params.put("mode", "" + state);

        report("critical.gif", params);
    }

    /**
     * Does not check isReportOpen or context itself; reportChannelJoinRoomRetInner does.
     */
    public void reportChannelJoinRoomRet(final UserInfo userInfo, final int state, final int resultCode) {
        if (userInfo == null)
            return;

        reportChannelJoinRoomRetInner(userInfo.getUserId(), userInfo.getClassInfo().getClassUUID(), userInfo.getClassInfo().getInstitutionID(), state, resultCode);
    }

    public void reportChannelJoinRoomRetInner(String bizUserId, String LID, String instId, int state, int resultCode) {
        if (!isReportOpen || context == null) {
            return;
        }

        Map<String, String> params = generateParams(bizUserId, instId);
        params.put("lid", LID);
        params.put("opt", "channel_join_ret");
        params.put("mode", "" + state);
        params.put("status", "" + resultCode);

        report("critical.gif", params);
    }

    public void reportChannelDisconnect(String bizUserId, String LID, String instId) {
        if (!isReportOpen || context == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params = generateParams(bizUserId, instId);
        params.put("lid", LID);
        params.put("opt", "channel_disconnect");

        report("critical.gif", params);
    }

    public void reportResendCacheMessage(String bizUserId, String LID, String instId, int count) {
        if (!isReportOpen || context == null) {
            return;
        }

        Map<String, String> params = generateParams(bizUserId, instId);
        params.put("lid", LID);
        params.put("opt", "channel_resend");
        params.put("count", "" + count);

        report("critical.gif", params);
    }

    public static void destroy() {
        // clear disposes every pending request but leaves the composite usable, so the singleton
        // can keep reporting afterwards.
        if (instance != null && instance.compositeDisposable != null) {
            instance.compositeDisposable.clear();
        }
    }
}
