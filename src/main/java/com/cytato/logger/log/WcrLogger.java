/*
 * Queues log lines and appends them, on a dedicated background thread, to hourly, size-capped
 * files in a folder, either as plain text or as AES-encrypted records. log() formats each message
 * under a lock and posts it to a handler bound to a HandlerThread. The handler picks a file
 * through getFile and writes the message there. The thread starts only once a folder is known,
 * either from the folder constructor or from the first setFolder call with a non-empty folder.
 * Until then log() drops every message. The key bytes are built once in init, which every
 * constructor calls.
 */
package com.cytato.logger.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class WcrLogger implements IFileLogger {

    /**
     * Byte threshold (1024 * 500 = 512000) checked by getFile before each write, so one file can
     * end slightly above it.
     */
    private static final int MAX_BYTES = 1024 * 500;

    /**
     * Serialises the thread-alive check with the posting of a message in log.
     */
    private final Object lock = new Object();
    /**
     * Created together with handler in startLogThread, so both stay null until a folder is set.
     */
    private HandlerThread handlerThread;
    private WriteHandler handler;
    private String folder;
    private String logFile;
    private boolean encrypt;
    private byte[] finalKey;

    /**
     * Only builds the key, so logging does nothing until setFolder supplies a folder.
     */
    public WcrLogger() {
        init();
    }

    public WcrLogger(String folder) {
        this.folder = folder;
        init();
        startLogThread(folder);
    }

    private void startLogThread(String folder) {
        // The thread name is the folder plus "-log", for example "/data/logs" gives
        // "/data/logs-log".
        handlerThread = new HandlerThread(folder + "-log");
        handlerThread.start();
        handler = new WriteHandler(this, handlerThread.getLooper());
    }

    /**
     * Does nothing, so the write thread and its queued messages live on.
     */
    @Override
    public void destroy() {
    }

    @Override
    public void setFolder(String folder) {
        // Only the first non-empty folder is accepted, which keeps a second HandlerThread from
        // being started.
        if (!TextUtils.isEmpty(this.folder)) {
            return;
        }
        this.folder = folder;
        startLogThread(folder);
    }

    @Override
    public void setLogFile(String fileName) {
        // A null or empty name makes the handler use the prefix "log-".
        this.logFile = fileName;
    }

    @Override
    public void setEncrypt(boolean enable) {
        // The handler reads this flag at write time, so a change also affects messages still
        // waiting in the queue.
        this.encrypt = enable;
    }

    @Override
    @SuppressWarnings("all")
    public void log(String tag, String msg) {
        // When no folder is set, handlerThread is null; returning here keeps the isAlive call
        // below from running on null.
        if (TextUtils.isEmpty(folder)) {
            return;
        }
        synchronized (lock) {
            if (!handlerThread.isAlive()) {
                return;
            }
            // For example, tag "Net" and msg "ok" give "Net: ok\n", and a null tag gives "ok\n".
            msg = TextUtils.isEmpty(tag) ? "" + msg : tag + ": " + msg;
            msg += "\n";
            Message m = handler.obtainMessage();
            m.what = 0;
            m.obj = msg;
            // The handler's single looper writes messages in the order they were sent.
            handler.sendMessage(m);
        }
    }

    @Override
    public void log(String msg) {
        log(null, msg);
    }

    @Override
    public void log(String format, Object... args) {
        log(null, createMessage(format, args));
    }

    private String createMessage(String format, Object... args) {
        // With no arguments, the format is returned as is, so a literal '%' in a plain message is
        // not parsed.
        if (args == null || args.length == 0) {
            return format;
        }
        return String.format(format, args);
    }

    /**
     * Returns null on any cipher error, and writeEncryptLog then skips the message.
     */
    private byte[] encrypt(String content, byte[] key) {
        byte[] result = null;
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/ZeroBytePadding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            result = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Big-endian, for example 300 gives the bytes 00 00 01 2C.
     */
    private byte[] intToByteBig(int n) {
        byte[] b = new byte[4];
        b[0] = (byte) (n >> 24 & 0xff);
        b[1] = (byte) (n >> 16 & 0xff);
        b[2] = (byte) (n >> 8 & 0xff);
        b[3] = (byte) (n & 0xff);
        return b;
    }

    /**
     * Static and holding only a weak reference, so queued messages don't keep the logger
     * reachable; after it is collected, messages are dropped.
     */
    private static class WriteHandler extends Handler {

        private WeakReference<WcrLogger> host;

        public WriteHandler(WcrLogger host, Looper looper) {
            super(looper);
            this.host = new WeakReference<>(host);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WcrLogger host = this.host.get();
            if (host == null) {
                return;
            }
            if (msg.obj == null) {
                return;
            }
            String msgStr = (String) msg.obj;
            if (host.encrypt) {
                writeEncryptLog(host, msgStr);
            } else {
                writePlainTxtLog(host, msgStr);
            }
        }

        private void writePlainTxtLog(WcrLogger host, String msgStr) {
            // The name is "<prefix>-yyyy-MM-dd-HH", and getFile appends "_<index>.log".
            File logFile = host.getFile(host.folder,
                    ((TextUtils.isEmpty(host.logFile) ? "log-" : host.logFile + "-") + host.getCurrentDate()));
            FileWriter fileWriter = null;
            try {
                try {
                    // The true flag opens the file in append mode, so earlier lines are kept.
                    fileWriter = new FileWriter(logFile, true);
                    fileWriter.append(msgStr);
                    fileWriter.flush();
                    fileWriter.close();
                    // The finally block still runs after this return and closes again, ignoring
                    // any IOException.
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } finally {
                if (fileWriter != null) {
                    try {
                        fileWriter.flush();
                        fileWriter.close();
                    } catch (IOException e) {
                    }
                }
            }

        }

        private void writeEncryptLog(WcrLogger host, String msgStr) {
            // Each message is encrypted as one unit, giving one length-prefixed record per
            // message.
            byte[] data = host.encrypt(msgStr, host.finalKey);
            if (data == null || data.length == 0) {
                return;
            }
            File logFile = host.getFile(host.folder,
                    ((TextUtils.isEmpty(host.logFile) ? "log-" : host.logFile + "-") + host.getCurrentDate()));
            FileOutputStream writer = null;
            try {
                try {
                    writer = new FileOutputStream(logFile, true);
                    // each record: 4-byte big-endian length followed by the encrypted bytes
                    writer.write(host.intToByteBig(data.length));
                    writeLog(data, writer);
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } finally {
                if (writer != null) {
                    try {
                        writer.flush();
                        writer.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        private void writeLog(byte[] data, FileOutputStream stream) throws IOException {
            stream.write(data);
        }
    }

    /**
     * Joins A with the Base64-decoded B, then Base64-decodes the joined string twice to get the
     * raw key bytes. A key length that AES rejects makes encrypt return null, so encrypted writes
     * are dropped.
     */
    private void init() {
        String A = "SzM0VkZpaXUwcWFy";
        String B = "T1hoWFNVTmpPVkJRUVQwOQ==";
        String tempKey = String.format("%s%s", A, decode64(B));
        finalKey = Base64.decode(decode64(tempKey), Base64.DEFAULT);
    }

    private String decode64(String content) {
        return new String(Base64.decode(content, Base64.DEFAULT));
    }

    /**
     * The hour-level format starts a new file series every hour.
     */
    private String getCurrentDate() {
        Date date = new Date();
        String format = "yyyy-MM-dd-HH";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(date);
    }

    // Returns the last existing indexed log file, or the next index once that one reaches MAX_BYTES.
    private File getFile(String path, String logSuffix) {
        // Creates the folder, and any missing parents, on first use.
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        int index = 0;
        File logIndex = new File(dir, String.format("%s_%s.log", logSuffix, index));
        File log = null;
        // For example, with _0 and _1 present, the loop ends with log at _1 and logIndex at _2. It
        // returns _1 while it is under MAX_BYTES, otherwise _2. If no file exists, it returns _0.
        while (logIndex.exists()) {
            log = logIndex;
            index++;
            logIndex = new File(dir, String.format("%s_%s.log", logSuffix, index));
        }
        if (log != null && log.length() < MAX_BYTES) {
            return log;
        }
        return logIndex;
    }
}
