/*
 * Keeps one LogManager per tag in a static map. An instance is made on the first request for a tag
 * and reused afterwards, so callers sharing a tag share one WcrLogger and its folder and file
 * settings. Each message is formatted once, then written both to logcat and to the file logger.
 */
package com.cytato.logger.log;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The live room's loggers, one per tag, each writing through a WcrLogger into its folder as well
 * as to logcat.
 */
public class LogManager {

    private static final Map<String, LogManager> loggers = new HashMap<>();

    private final String tag;
    private final IFileLogger fileLogger = new WcrLogger();

    private LogManager(String tag) {
        this.tag = tag;
    }

    public static LogManager getLogger() {
        return getLogger("");
    }

    /**
     * Both this method and destroy are synchronized, so the HashMap is only touched under one
     * lock, and concurrent first calls for a tag get the same instance.
     */
    public static synchronized LogManager getLogger(String tag) {
        LogManager logger = loggers.get(tag);
        if (logger == null) {
            logger = new LogManager(tag);
            loggers.put(tag, logger);
        }
        return logger;
    }

    public void setFolder(String folder) {
        fileLogger.setFolder(folder);
    }

    public void setLogFile(String fileName) {
        fileLogger.setLogFile(fileName);
    }

    public void log(String format, Object... args) {
        String msg = format(format, args);
        Log.i(logcatTag(), msg);
        fileLogger.log(tag, msg);
    }

    public void e(String format, Object... args) {
        String msg = format(format, args);
        Log.e(logcatTag(), msg);
        fileLogger.log(tag, "E " + msg);
    }

    private static String format(String format, Object... args) {
        // With no args the format is passed through unparsed, so log("50%") writes 50% instead of
        // failing on the stray %.
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    private String logcatTag() {
        return TextUtils.isEmpty(tag) ? "LiveRoom" : tag;
    }

    public static synchronized void destroy() {
        for (LogManager logger : loggers.values()) {
            logger.fileLogger.destroy();
        }
        // After clearing, a later getLogger makes a fresh LogManager with a new WcrLogger whose
        // folder and file were never set through this class.
        loggers.clear();
    }
}
