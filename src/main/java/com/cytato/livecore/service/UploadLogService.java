/*
 * Zips two sets of log files and uploads them to Alibaba OSS from a background IntentService.
 * onHandleIntent keeps the intent, whose extras name the uploaded objects. beginUploadWcr then
 * zips the live-room log folder, or reuses a leftover logs.zip, and asks the API for temporary STS
 * credentials. When they arrive, the success callback builds the OSSClient and uploads the room
 * logs first and the zego logs second, deleting local files only after a successful upload. The
 * fields sts, ossClient, wcrZip and lastWcrExist carry state between these steps, so the
 * credential callback must run before any upload.
 */
package com.cytato.livecore.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.orhanobut.logger.Logger;
import com.cytato.commonutils.io.StorageDirUtils;
import com.cytato.commonutils.io.ZipUtils;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.R;
import com.cytato.livecore.model.OssSts;
import com.cytato.livecore.network.ApiManger;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UploadLogService extends IntentService {

    private String notificationId = "channelId";
    private String notificationName = "zhiboyun";
    private OssSts sts;
    private File wcrFolder;
    /**
     * True while the zip being uploaded is a leftover from an earlier run rather than a fresh one;
     * uploadWcr uses it to decide whether to re-zip and upload again.
     */
    private boolean lastWcrExist;
    private String wcrZip;
    private OSSClient ossClient;
    private Intent innerIntent;

    /**
     * Intent extra keys; createObjectKey reads the user, institution and class ids from them.
     */
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_INST_ID = "inst_id";
    public static final String KEY_CLASS_ID = "classid";
    public static final String KEY_TEACHER_ID = "teacher_id";

    public UploadLogService() {
        super("UploadLogService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On Android O and later the service runs in the foreground under a minimal-importance,
        // non-vibrating notification channel; on older versions it stays a plain background
        // service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_MIN);
            channel.enableVibration(false);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null)
                manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), notificationId).setSmallIcon(R.drawable.ic_launcher).build();
            startForeground(1, notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Kept so that createObjectKey, called later from the credential callback, can read the
        // extras.
        innerIntent = intent;
        beginUploadWcr();
    }

    private void beginUploadWcr() {
        wcrFolder = new File(LiveRoomManager.getLogFolder());
        wcrZip = LiveRoomManager.getLogFolder() + "/logs.zip";
        File fileZip = new File(wcrZip);
        // A logs.zip left from a previous run is uploaded first as it is; lastWcrExist makes
        // uploadWcr then zip and upload the current folder too.
        if (fileZip.exists()) {
            lastWcrExist = true;
            getOssAuth();
        } else {
            // With no leftover zip, only an existing, non-empty folder is zipped. Otherwise
            // nothing is uploaded, zego logs included, because those are uploaded only from the
            // credential callback.
            if (wcrFolder.exists() && wcrFolder.isDirectory() && wcrFolder.list().length > 0) {
                boolean isZip = zipFolder();
                if (isZip) {
                    Logger.i("压缩日志成功");
                    getOssAuth();
                } else {
                    Logger.e("压缩日志文件失败");
                }
            }
        }
    }

    private void getOssAuth() {
        // Credentials arrive asynchronously. Both uploads run inside the success callback, and a
        // failure is only logged, leaving all files in place.
        ApiManger.getInstance().getOssAuth().subscribe(new Consumer<OssSts>() {
            @Override
            public void accept(OssSts ossSts) throws Exception {
                Logger.i("获取OSS token成功");
                sts = ossSts;
                OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(sts.getAccessKeyId(),
                        sts.getAccessKeySecret(), sts.getSecurityToken());
                ossClient = new OSSClient(getApplicationContext(), sts.getOssServer(), provider);
                uploadWcr();
                uploadZego();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.i("获取OSS token失败: %s", throwable.getMessage());
            }
        });
    }

    /**
     * A blocking put of one file into the bucket named by the STS response; errors come back as
     * OSS exceptions for the caller to handle.
     */
    private void uploadFile(String objectKey, File file) throws ClientException, ServiceException {
        if (sts == null) {
            throw new NullPointerException("OSS client is null");
        }
        PutObjectRequest requestWcr = new PutObjectRequest(sts.getOssBucket(), objectKey, file.getAbsolutePath());
        ossClient.putObject(requestWcr);
        Logger.i("%s 上传成功", file.getPath());
    }

    private void uploadWcr() {
        try {

            String objectKey = createObjectKey("wcrlog");

            File zip = new File(wcrZip);
            uploadFile(objectKey, zip);
            // Leftover case: delete the uploaded old zip, clear the flag, re-zip the folder and
            // recurse once, so the second pass takes the else branch. A failed delete or zip stops
            // here and keeps the folder.
            if (lastWcrExist) {
                File fileZip = new File(wcrZip);
                if (fileZip.exists()) {
                    boolean delLastLog = fileZip.delete();
                    if (delLastLog) {
                        lastWcrExist = false;
                        boolean zip_success = zipFolder();
                        if (zip_success) {
                            uploadWcr();
                        }
                    }
                }
            } else {
                // Fresh case: after the upload the whole log folder, logs.zip included, is
                // removed.
                deleteDir(wcrFolder);
            }
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            // 服务异常。
            e.printStackTrace();
            Logger.e("ErrorCode: %s", e.getErrorCode());
            Logger.e("RequestId: %s", e.getRequestId());
            Logger.e("HostId: %s", e.getHostId());
            Logger.e("RawMessage: %s", e.getRawMessage());
        }
    }

    /**
     * True when the directory exists and any entry name ends with suffix; a missing directory
     * gives false.
     */
    private boolean containsLog(String directory, String suffix) {
        File file = new File(directory);
        if (file.exists()) {
            String[] files = file.list();
            for (String file_name : files) {
                if (file_name.endsWith(suffix)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void uploadZego() {
        String directory = StorageDirUtils.getAppFileDir(this);
        // Zego logs are detected by any .txt file in the app file directory.
        boolean isTxtExist = containsLog(directory, ".txt");
        if (!isTxtExist) {
            Logger.w("zego 日志不存在");
            return;
        }
        String zipFilePath = directory + "/zegologs.zip";
        File zego_zip = new File(zipFilePath);
        try {
            // An existing zegologs.zip is uploaded and deleted without re-zipping the directory,
            // so newer txt files wait for a later run.
            if (zego_zip.exists()) {
                String objectKey = createObjectKey("zegolog");
                uploadFile(objectKey, zego_zip);
                zego_zip.delete();
            } else {
                // Zips the whole app file directory. After the upload, the zip and every entry
                // whose name contains zegoavlog are deleted, and each result is logged.
                boolean isZip = ZipUtils.zipFileAtPath(directory, zipFilePath);
                if (isZip) {
                    File zegozip = new File(zipFilePath);
                    if (zegozip.exists()) {
                        String objectKey = createObjectKey("zegolog");
                        uploadFile(objectKey, zegozip);
                        zegozip.delete();
                        for (String name : zegozip.getParentFile().list()) {
                            if (name.contains("zegoavlog")) {
                                boolean delLastLog = new File(zegozip.getParentFile(), name).delete();
                                Logger.i("%s 删除 %s", name, delLastLog);
                            }
                        }
                    }
                }
            }
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            // 服务异常。
            e.printStackTrace();
            Logger.e("ErrorCode", e.getErrorCode());
            Logger.e("RequestId", e.getRequestId());
            Logger.e("HostId", e.getHostId());
            Logger.e("RawMessage", e.getRawMessage());
        }
    }

    /**
     * Deletes depth-first: children go before their parent, and the first failure stops the walk
     * and returns false, leaving the rest in place.
     */
    private boolean deleteDir(File dir) {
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

    private String getCurDateStr() {
        Date date = new Date();
        // Compact yyyyMMdd and HHmmss forms of the device clock; both go into the object key.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        return sdf.format(date);
    }

    private String getCurTimeStr() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmss", Locale.CHINA);
        return sdf.format(date);
    }

    private boolean zipFolder() {
        // Resets wcrZip to the fixed logs.zip path inside the log folder before zipping that
        // folder into it.
        wcrZip = LiveRoomManager.getLogFolder() + "/logs.zip";
        return ZipUtils.zipFileAtPath(LiveRoomManager.getLogFolder(), wcrZip);
    }

    private String createObjectKey(String objectName) {
        if (innerIntent == null) {
            return "";
        }
        String userId = innerIntent.getStringExtra(KEY_USER_ID);
        String instId = innerIntent.getStringExtra(KEY_INST_ID);
        String classId = innerIntent.getStringExtra(KEY_CLASS_ID);

        // With user u1, class c9, institution i3 and name wcrlog the key is
        // client_log/u1_<yyyyMMdd>_c9_i3_wcrlog_<HHmmss>_android; a missing extra is formatted as
        // the text null.
        return String.format("client_log/%s_%s_%s_%s_%s_%s_android", userId, getCurDateStr(), classId,
                instId, objectName, getCurTimeStr());
    }

}
