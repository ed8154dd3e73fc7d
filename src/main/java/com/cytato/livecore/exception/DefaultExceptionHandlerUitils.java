/*
 * Installs a process-wide uncaught-exception handler that writes the stack trace and a short
 * device summary to logcat and to a "crash" log file. Afterwards it passes the exception on to
 * whichever handler was the default before it. If there was none, it ends the process itself.
 */
package com.cytato.livecore.exception;

import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.cytato.livecore.LiveRoomManager;
import com.cytato.logger.log.LogManager;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DefaultExceptionHandlerUitils {

    private static LogManager logger;
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String TAG = "DefaultExceptionHandler";

    public static void registerCrash() {
        // The static logger is set here and used by handleException, so crash logging works only
        // after this call; LiveRoomManager.init must have set the log folder first.
        logger = LogManager.getLogger(TAG);
        logger.setFolder(LiveRoomManager.getLogFolder());
        logger.setLogFile("crash");
        // The handler that was the default before is kept, so the exception is still passed on to
        // it after logging.
        Thread.setDefaultUncaughtExceptionHandler(MyExceptionHandler.getInstance(Thread.getDefaultUncaughtExceptionHandler()));
    }


    static class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

        private Thread.UncaughtExceptionHandler defaultExceptionHandler;

        private static final MyExceptionHandler INSTANCE = new MyExceptionHandler();

        private MyExceptionHandler() {

        }

        public static MyExceptionHandler getInstance(Thread.UncaughtExceptionHandler handler) {
            // One shared instance; each call replaces the handler it forwards to, unless that handler is itself.
            if (handler != INSTANCE) {
                // Skipping itself matters when registerCrash runs twice; otherwise the handler
                // would forward to itself and recurse without end.
                INSTANCE.defaultExceptionHandler = handler;
            }
            return INSTANCE;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            // A failure while logging is caught, so the exception is still forwarded or the
            // process still ends.
            try {
                handleException(thread, throwable);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (defaultExceptionHandler != null) {
                defaultExceptionHandler.uncaughtException(thread, throwable);
            } else {
                // With no earlier handler to defer to, the process ends here.
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        }

        private void handleException(final Thread thread, Throwable throwable) {
            //获取异常的调用栈信息
            String info = getErrorInfo(throwable);
            Log.e(TAG, "LiveClass exception: ==========>" + info);
            logger.e(dumpPhoneInfo());
            logger.e("exception: =======>\n %s", info);
        }

        private String dumpPhoneInfo() {
            StringBuilder sb = new StringBuilder();
            sb.append("\nSDK Version: ")
                    .append("0.4.6-210508")
                    .append("_")
                    .append("1")
                    .append("\nOS Version: ")
                    .append(Build.VERSION.RELEASE)
                    .append("_")
                    .append(Build.VERSION.SDK_INT)
                    .append("\nVendor: ")
                    .append(Build.MANUFACTURER)
                    .append("\nModel: ")
                    .append(Build.MODEL)
                    .append("\nCPU ABI: ")
                    .append(Build.CPU_ABI)
                    .append("\n");
            return sb.toString();
        }

        private String getErrorInfo(Throwable ex) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            // printStackTrace writes the full trace, including any chain of causes, into the
            // string buffer.
            ex.printStackTrace(printWriter);
            printWriter.close();
            return stringWriter.toString();
        }

    }
}
