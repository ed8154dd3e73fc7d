/*
 * Static entry point for the live-room library. init must run first: it selects the environment,
 * reloads the URLs for it, starts reporting and channel logging, sets the log folder under the
 * app's file directory, and then installs crash logging, which reads that folder.
 */
package com.cytato.livecore;

import android.content.Context;

import com.cytato.commonutils.io.StorageDirUtils;
import com.cytato.livecore.exception.DefaultExceptionHandlerUitils;
import com.cytato.logger.log.LogManager;
import com.cytato.msgchannel.ChannelManager;
import com.cytato.msgchannel.report.ChannelReporter;

public class LiveRoomManager {
    private static String logFolder;
    private static LogManager logManager;

    /**
     * 初始化，在使用直播间内的类前，直播间SDK一定要被先初始化。否则可能无效的情况。
     * @param app             全局的Application
     * @param environment     此SDK需要连接线上环境，还是测试环境
     */
    public static void init(Context app, URL.ENVIRONMENT_VARIABLE environment) {
        URL.environment = environment;
        URL.RELOAD();
        ChannelReporter.init(app, URL.REPORT_URL, "0.4.6-210508");
        ChannelManager.initLog(app);
        // Must be assigned before registerCrash below, which sends its crash log to this folder.
        logFolder = StorageDirUtils.getAppFileDir(app) + "/futurecloud/";
        logManager = LogManager.getLogger();
        logManager.setFolder(logFolder);
        //崩溃日志记录
        DefaultExceptionHandlerUitils.registerCrash();
    }


    public static String getLogFolder() {
        // Returns null until init has run.
        return logFolder;
    }

    /**
     * 直播间日志，保存在应用文件目录下的 futurecloud 文件夹中
     *
     * @return 日志管理类，详细用法请参考, com.cytato.logger.log.LogManager
     */
    public static LogManager logger() {
        if (logManager == null) {
            throw new NullPointerException("please call LiveRoomManager.init() first");
        }
        return logManager;
    }
}
