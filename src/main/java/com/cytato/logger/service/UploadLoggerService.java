/*
 * Uploads log directories to an OSS bucket from a background IntentService, running it in the
 * foreground on Android 8.0 and later. onHandleIntent keeps the incoming intent in innerIntent
 * and, when a tal or tm path is given, asks the token URL for temporary OSS credentials. On
 * success the callback stores the response in sts and builds ossClient, then runs the tal upload
 * and then the tm upload. Each upload zips a directory's files into logs.zip inside that directory
 * and puts it under a key built from the intent's ids and the current date and time. The source
 * files and the zip are deleted only after an upload returns without an exception.
 */
package com.cytato.logger.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.orhanobut.logger.Logger;
import com.cytato.commonutils.encryption.MD5Util;
import com.cytato.commonutils.io.ZipUtils;
import com.cytato.commonutils.network.ApiErrorRetry;
import com.cytato.commonutils.network.HttpManager;
import com.cytato.logger.R;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class UploadLoggerService extends IntentService {

    /**
     * Intent extra keys: the two path extras name the directories whose logs are uploaded, and the
     * id extras are written into the object key.
     */
    public static final String KEY_OSS_URL = "oss_url";
    public static final String KEY_TAL_PATH = "tal_path";
    public static final String KEY_TM_PATH = "tm_path";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_INST_ID = "inst_id";
    public static final String KEY_CLASS_ID = "classid";
    /**
     * The single %s takes the random appuniqid; the formatted string is MD5-hashed into the
     * appsign field of the token request.
     */
    private static final String OSS_APPSIGN_FORMAT = "appuniqid=%s&appkey=YOUR_APP_KEY";
    /**
     * Token response holding the credentials, bucket and server; uploadFile reads it and throws if
     * it was never set.
     */
    private OssSts sts;
    private OSSClient ossClient;
    /**
     * Last handled intent; the upload methods and createObjectKey read their extras from here
     * rather than from parameters, so onHandleIntent must set it first.
     */
    private Intent innerIntent;

    private String notificationId = "channelId";
    private String notificationName = "uploadlog";

    public UploadLoggerService() {
        super(UploadLoggerService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A notification channel must exist on API 26+ before a notification can be posted to it;
        // minimum importance and no vibration keep it quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_MIN);
            channel.enableVibration(false);

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }

            final Notification noti = new Notification.Builder(getApplicationContext(), notificationId)
                    .setSmallIcon(R.drawable.ic_launcher).build();
            // startForeground needs a non-zero id, and 1 is used for this single notification.
            startForeground(1, noti);
        }
    }

    @Override
    protected void onHandleIntent(Intent inIntent) {
        innerIntent = inIntent;
        String ossTokenUrl = inIntent.getStringExtra(KEY_OSS_URL);

        String tmPath = inIntent.getStringExtra(KEY_TM_PATH);
        String talPath = inIntent.getStringExtra(KEY_TAL_PATH);

        // The token request is skipped when both path extras are missing or empty, so nothing is
        // sent when there is nothing to upload.
        if (!TextUtils.isEmpty(tmPath) || !TextUtils.isEmpty(talPath)) {
            getOssAuth(ossTokenUrl);
        }
    }

    /**
     * 请求oss配置
     */
    public void getOssAuth(String ossTokenUrl) {
        // The same random id goes into the query map as is and into the signed appsign, so the two
        // parts of one request share a value.
        final String appuniqid = UUID.randomUUID().toString();
        final Map<String, String> postMap = new HashMap<>(2);
        postMap.put("appid", "YOUR_APP_ID");
        postMap.put("appsign", MD5Util.MD5(String.format(OSS_APPSIGN_FORMAT, appuniqid)));
        final Map<String, String> getMap = new HashMap<>(1);
        getMap.put("appuniqid", appuniqid);

        HttpManager
                .getInstance()
                .getNetworkApi(ossTokenUrl, APIService.class)
                .getOssToken(postMap, getMap)
                .retryWhen(new ApiErrorRetry())
                .subscribe(new Consumer<OssSts>() {
                    @Override
                    public void accept(OssSts bean) throws Exception {
                        Logger.i("%s 获取OSS token成功", getClass().getSimpleName());
                        // sts and ossClient are assigned before the uploads because uploadFile
                        // reads both.
                        sts = bean;
                        OSSStsTokenCredentialProvider credProvider = new OSSStsTokenCredentialProvider(bean.getAccessKeyId(), bean.getAccessKeySecret(), bean.getSecurityToken());
                        ossClient = new OSSClient(getApplicationContext(), bean.getOssServer(), credProvider);
                        uploadTalLog();
                        uploadTmLog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.e("%s 获取OSS token失败 %s", getClass().getSimpleName(), throwable.getMessage());
                    }
                });
    }

    /**
     * A logs.zip left over from an earlier failed run is uploaded first; after it is deleted the
     * recursive call no longer finds it and falls through to zipping any current .log files. If
     * the upload throws, the exception is printed and the zip stays for the next run.
     */
    private void uploadTmLog() {
        String tmPath = getIntentString(innerIntent, KEY_TM_PATH);
        File tmLog = new File(tmPath + "/logs.zip");
        if (tmLog.exists()) {
            try {
                uploadFile(createObjectKey("tmlog"), tmLog);
                tmLog.delete();
                uploadTmLog();
            } catch (ClientException e) {
                e.printStackTrace();
            } catch (ServiceException e) {
                e.printStackTrace();
            }
        } else if (containsLog(tmPath, ".log")) {
            // Listed before zipping, so the logs.zip created next is not in the list, and only the
            // files present at zip time are deleted afterwards.
            File[] tmFiles = new File(tmPath).listFiles();
            // The zip is written into the same directory it compresses.
            boolean tm = ZipUtils.zipFileAtPath(tmPath, tmLog.getAbsolutePath());
            Logger.d("tm 日志压缩 %s", tm);

            if (tm) {
                try {
                    uploadFile(createObjectKey("tmlog"), tmLog);
                    // This deletes the files that were zipped, and the zip, only after the
                    // upload has returned.
                    deleteFiles(tmFiles);
                    tmLog.delete();
                } catch (ClientException e) {
                    e.printStackTrace();
                } catch (ServiceException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same two-step flow as uploadTmLog, using the tal path extra and the type tallog in the
     * object key.
     */
    private void uploadTalLog() {
        String talPath = getIntentString(innerIntent, KEY_TAL_PATH);
        File talLog = new File(talPath + "/logs.zip");
        if (talLog.exists()) {
            try {
                uploadFile(createObjectKey("tallog"), talLog);
                talLog.delete();
                uploadTalLog();
            } catch (ClientException e) {
                e.printStackTrace();
            } catch (ServiceException e) {
                e.printStackTrace();
            }

        } else if (containsLog(talPath, ".log")) {
            File[] talFiles = new File(talPath).listFiles();
            boolean tal = ZipUtils.zipFileAtPath(talPath, talLog.getAbsolutePath());

            Logger.d("tal 日志压缩 %s", tal);
            if (tal) {
                try {
                    uploadFile(createObjectKey("tallog"), talLog);
                    deleteFiles(talFiles);
                    talLog.delete();
                } catch (ClientException e) {
                    e.printStackTrace();
                } catch (ServiceException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Case-sensitive suffix test on entry names: with keyword .log, app.log matches and app.log.1
     * does not. A missing path gives false.
     */
    private boolean containsLog(String path, String keyword) {
        boolean contains = false;
        File log = new File(path);
        if (log.exists()) {
            String[] dirLogs = log.list();
            for (String dirLogName : dirLogs) {
                if (dirLogName.endsWith(keyword)) {
                    contains = true;
                    break;
                }
            }
        }

        return contains;
    }

    /**
     * putObject is the OSS SDK's blocking call, so this returns only once the upload finishes.
     * Client and service exceptions are rethrown unchanged, so callers skip their deletes.
     */
    private void uploadFile(String fileName, File file) throws ClientException, ServiceException {
        if (sts == null) {
            throw new NullPointerException("OSS client is null");
        }

        PutObjectRequest put = new PutObjectRequest(sts.getOssBucket(), fileName, file.getAbsolutePath());

        try {
            PutObjectResult putResult = ossClient.putObject(put);
            Logger.i("%s 上传成功", file.getPath());
            Logger.d(putResult.getETag());
        } catch (ClientException e) {
            throw e;
        } catch (ServiceException e) {
            throw e;
        }
    }

    /**
     * Depth-first: children are removed before their parent. A missing path counts as deleted, and
     * the first child that fails stops the walk and returns false.
     */
    private boolean deleteDir(File dir) {
        if (!dir.exists()) {
            return true;
        }

        if (dir.isDirectory()) {
            String[] children = dir.list();
            //递归删除目录中的子目录下
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // 目录此时为空，可以删除
        return dir.delete();
    }

    /**
     * A null array, as listFiles returns for an unreadable path, is ignored; each entry is deleted
     * recursively and the results are not checked.
     */
    private void deleteFiles(File[] files) {
        if (files == null) {
            return;
        }
        for (File f : files) {
            deleteDir(f);
        }
    }

    /**
     * Builds keys such as client_log/42_<yyyyMMdd>_3_7_tmlog_<HHmmss>_android for user 42, class
     * 3, institution 7: class comes before institution. Missing ids become 0.
     */
    private String createObjectKey(String type) {
        if (innerIntent == null) {
            return "";
        }

        String userId = getIntentString(innerIntent, KEY_USER_ID);
        String instId = getIntentString(innerIntent, KEY_INST_ID);
        String classId = getIntentString(innerIntent, KEY_CLASS_ID);

        return String.format("client_log/%s_%s_%s_%s_%s_%s_android", userId, getCurDateStr(), classId, instId, type, getCurTimeStr());
    }

    /**
     * A missing or empty extra yields the string "0", which is how absent ids and paths appear in
     * keys and file paths.
     */
    private String getIntentString(Intent intent, String key) {
        String str = intent.getStringExtra(key);
        return TextUtils.isEmpty(str) ? "0" : str;
    }

    /**
     * Date part of the object key, yyyyMMdd.
     */
    private String getCurDateStr() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        String date = sdf.format(d);

        return date;
    }

    /**
     * Time part of the object key, HHmmss on a 24-hour clock.
     */
    private String getCurTimeStr() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmss", Locale.CHINA);
        String time = sdf.format(d);

        return time;
    }
}
