/*
 * Zips two log directories into logs.zip files and uploads them to OSS object storage with
 * temporary credentials fetched over HTTP. onHandleIntent reads the paths and the token URL from
 * the intent and zips each directory that holds .log files. getOssAuth then requests an STS token,
 * and its success callback builds an OSSClient and runs uploadTalLog and uploadTmLog. A logs.zip
 * already present from an earlier run is uploaded first, then deleted, re-zipped from the
 * directory and uploaded again. After a freshly built zip uploads, the whole directory is deleted.
 */
package com.cytato.logger.service;

import android.app.IntentService;
import android.content.Intent;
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

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

@Deprecated
public class LogFileUpLoadService extends IntentService {

    /**
     * Kept so the upload steps run from the token callback can read the paths and IDs of the
     * current intent.
     */
    private Intent innerIntent;

    public static final String KEY_TAL_PATH = "tal_path";
    public static final String KEY_TM_PATH = "tm_path";
    public static final String KEY_OSS_URL = "oss_url";

    /**
     * These IDs go into the object key, and a missing one becomes "0".
     */
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_INST_ID = "inst_id";
    public static final String KEY_TEACHER_ID = "teacher_id";
    public static final String KEY_CLASS_ID = "classid";
    /**
     * A fresh request id replaces %s, and the MD5 of the result is sent as appsign.
     */
    private static final String OSS_APPSIGN_FORMAT = "appuniqid=%s&appkey=YOUR_APP_KEY";

    /**
     * Set only in the token success callback, and uploadFile throws when it is still null.
     */
    private OssSts sts;

    public LogFileUpLoadService() {
        super("LogFileUpLoadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private File talLogFile;
    private File talLogPath;
    private File tmLogFile;
    private File tmLogPath;
    /**
     * True when logs.zip already existed before this run, which marks that zip for the
     * upload-then-rezip path.
     */
    private boolean lastTalExist;
    private boolean lastTmExist;
    private String url;
    private OSSClient ossClient;
    /**
     * Set by getOssAuth so onHandleIntent doesn't request a second token after beginUploadTalLog
     * already did.
     */
    private boolean ossAuthRequested;

    @Override
    protected void onHandleIntent(Intent intent) {
        innerIntent = intent;
        ossAuthRequested = false;
        String tal_path = intent.getStringExtra(KEY_TAL_PATH);
        String tm_path = intent.getStringExtra(KEY_TM_PATH);
        url = intent.getStringExtra(KEY_OSS_URL);
        // tm is zipped before tal because the token callback that beginUploadTalLog may trigger
        // uploads both zips.
        if (!TextUtils.isEmpty(tm_path)) {
            beginUploadTmLog(tm_path);
        }
        if (!TextUtils.isEmpty(tal_path)) {
            beginUploadTalLog(tal_path);
        }
        // Covers runs in which the tal step made no request, for example when it had no .log files
        // or its zip failed, but tm logs exist.
        if (!ossAuthRequested && !TextUtils.isEmpty(tm_path) && containsLog(tm_path, ".log")) {
            getOssAuth();
        }
    }

    private void beginUploadTmLog(String path) {
        // Only direct entries ending in ".log" count, and with none, tmLogFile keeps its earlier
        // value.
        if (!containsLog(path, ".log")) {
            return;
        }
        tmLogFile = new File(path + "/logs.zip");
        tmLogPath = new File(path);
        // An existing zip is kept as is, and the flag makes uploadTmLog upload it before
        // rebuilding it.
        if (tmLogFile.exists()) {
            lastTmExist = true;
        } else {
            boolean result = ZipUtils.zipFileAtPath(tmLogPath.getAbsolutePath(), tmLogFile.getAbsolutePath());
            Logger.d("tm日志压缩 %s", result);
        }
    }

    public void getOssAuth() {
        ossAuthRequested = true;
        // The same random id goes into the header and into the signed string, for example appsign
        // = MD5("appuniqid=<id>&appkey=YOUR_APP_KEY").
        String requestId = UUID.randomUUID().toString();
        Map<String, String> params = new HashMap<>(2);
        params.put("appid", "YOUR_APP_ID");
        params.put("appsign", MD5Util.MD5(String.format(OSS_APPSIGN_FORMAT, requestId)));

        Map<String, String> header = new HashMap<>(1);
        header.put("appuniqid", requestId);

        HttpManager.getInstance()
                .getNetworkApi(url, APIService.class)
                .getOssToken(params, header)
                .retryWhen(new ApiErrorRetry())
                .subscribe(new Consumer<OssSts>() {
                    @Override
                    public void accept(OssSts ossSts) throws Exception {
                        Logger.i("RTC获取OSS token成功");
                        sts = ossSts;
                        OSSStsTokenCredentialProvider stsProvider = new OSSStsTokenCredentialProvider(ossSts.getAccessKeyId(), ossSts.getAccessKeySecret(), ossSts.getSecurityToken());
                        ossClient = new OSSClient(getApplicationContext(), ossSts.getOssServer(), stsProvider);
                        // tal is uploaded before tm, and each step returns early when its path
                        // extra is empty.
                        uploadTalLog();
                        uploadTmLog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure is only logged, and the zips stay on disk for a later run.
                        Logger.e("RTC获取OSS token失败 %s", throwable.getMessage());
                    }
                });
    }

    private String getCurDateStr() {
        Date date = new Date();
        String format = "yyyyMMdd";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(date);
    }

    private String getCurTimeStr() {
        Date date = new Date();
        String format = "HHmmss";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * Checks only the direct entry names of the directory and returns false when the path doesn't
     * exist.
     */
    private boolean containsLog(String path, String extension) {
        File dir = new File(path);
        if (dir.exists()) {
            for (String s : dir.list()) {
                if (s.endsWith(extension)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Field order is user, date, class, inst, suffix, time, for example
     * "client_log/12_<yyyyMMdd>_7_0_tallog_<HHmmss>_android" when inst is missing.
     */
    private String createObjectKey(String suffix) {
        if (innerIntent == null) {
            return "";
        }
        String userId = getIntentString(innerIntent, KEY_USER_ID);
        String instId = getIntentString(innerIntent, KEY_INST_ID);
        String classId = getIntentString(innerIntent, KEY_CLASS_ID);
        String curDateStr = getCurDateStr();
        String curTimeStr = getCurTimeStr();
        return String.format("client_log/%s_%s_%s_%s_%s_%s_android", userId, curDateStr, classId, instId, suffix, curTimeStr);
    }

    private String getIntentString(Intent intent, String name) {
        String content = intent.getStringExtra(name);
        return TextUtils.isEmpty(content) ? "0" : content;
    }

    /**
     * putObject runs synchronously here, and SDK errors come back as ClientException or
     * ServiceException.
     */
    private void uploadFile(String objectKey, File localFile) throws ClientException, ServiceException {
        if (sts == null) {
            throw new NullPointerException("OSS client is null");
        }
        PutObjectRequest put = new PutObjectRequest(sts.getOssBucket(), objectKey,
                localFile.getAbsolutePath());
        PutObjectResult putResult = ossClient.putObject(put);
        Logger.i("%s 上传成功", localFile.getPath());
        Logger.d(putResult.getETag());
        Logger.d(putResult.getServerCallbackReturnBody());
    }

    private void uploadTalLog() {
        String tal_path = innerIntent.getStringExtra(KEY_TAL_PATH);
        if (TextUtils.isEmpty(tal_path)) {
            return;
        }
        try {
            // In the old-zip case, after this upload the zip is deleted and rebuilt, lastTalExist
            // is cleared and the method calls itself once. That second pass uploads the new zip
            // and deletes the directory.
            uploadFile(createObjectKey("tallog"), talLogFile);
            if (lastTalExist) {
                if (talLogFile.exists()) {
                    boolean delete = talLogFile.delete();
                    if (delete) {
                        lastTalExist = false;
                        boolean b = ZipUtils.zipFileAtPath(talLogPath.getAbsolutePath(), talLogFile.getAbsolutePath());
                        if (b) {
                            uploadTalLog();
                        }
                    }
                }
            } else {
                if (talLogPath != null) {
                    // Removes the whole log directory, including the zip that was just uploaded.
                    deleteDir(talLogPath);
                }
            }
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            // 服务异常
            e.printStackTrace();
            Logger.e("ErrorCode %s", e.getErrorCode());
            Logger.e("RequestId %s", e.getRequestId());
            Logger.e("HostId %s", e.getHostId());
            Logger.e("RawMessage %s", e.getRawMessage());
        }
    }

    private void uploadTmLog() {
        String tm_path = innerIntent.getStringExtra(KEY_TM_PATH);
        if (TextUtils.isEmpty(tm_path)) {
            return;
        }
        // Re-checks for logs because the directory may have been removed since onHandleIntent
        // checked it.
        if (!containsLog(tm_path, ".log")) {
            Logger.e("tm 日志不存在");
            return;
        }
        try {
            uploadFile(createObjectKey("tmlog"), tmLogFile);
            if (lastTmExist) {
                if (tmLogFile.exists()) {
                    boolean delete = tmLogFile.delete();
                    if (delete) {
                        lastTmExist = false;
                        boolean b = ZipUtils.zipFileAtPath(tmLogPath.getAbsolutePath(), tmLogFile.getAbsolutePath());
                        if (b) {
                            uploadTmLog();
                        }
                    }
                }
            } else {
                if (tmLogPath != null) {
                    deleteDir(tmLogPath);
                }
            }
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            // 服务异常
            e.printStackTrace();
            Logger.e("ErrorCode %s", e.getErrorCode());
            Logger.e("RequestId %s", e.getRequestId());
            Logger.e("HostId %s", e.getHostId());
            Logger.e("RawMessage %s", e.getRawMessage());
        }
    }

    /**
     * Unlike the tm step, this step requests the token itself, either for an existing zip or after
     * zipping succeeds.
     */
    private void beginUploadTalLog(String path) {
        if (!containsLog(path, ".log")) {
            Logger.e("tal 日志不存在");
            return;
        }
        talLogFile = new File(path + "/logs.zip");
        talLogPath = new File(path);
        if (talLogFile.exists()) {
            lastTalExist = true;
            getOssAuth();
        } else {
            boolean b = ZipUtils.zipFileAtPath(talLogPath.getAbsolutePath(), talLogFile.getAbsolutePath());
            if (b) {
                Logger.i("微端日志压缩成功");
                // The token is requested only when zipping reported success and the zip file is
                // really there.
                if (talLogFile.exists()) {
                    getOssAuth();
                }
            } else {
                Logger.e("微端日志压缩失败");
            }
        }
    }

    /**
     * Deletes depth-first, and a path that doesn't exist counts as success. It stops at the first
     * failed child and returns false, leaving the rest in place.
     */
    private boolean deleteDir(File dir) {
        if (!dir.exists()) {
            return true;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
}
