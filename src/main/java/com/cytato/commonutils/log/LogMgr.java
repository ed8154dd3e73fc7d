/*
 * Forwards info-level messages to Android's Log under the caller's tag.
 */
package com.cytato.commonutils.log;

import android.util.Log;

public class LogMgr {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
