/*
 * Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly.crashreport). The served 4.1.9 AAR
 * uploads to Bugly's servers from initCrashReport on and runs getprop/logcat, so it cannot run
 * here. Crash reporting records nothing: a caught exception goes to the log only.
 */
package com.tencent.bugly.crashreport

import android.content.Context
import android.util.Log

object CrashReport {
    private const val TAG = "CrashReport"

    class UserStrategy(context: Context) {
        fun setUploadProcess(uploadProcess: Boolean) {}
    }

    @JvmStatic
    fun initCrashReport(context: Context, appId: String, isDebug: Boolean, strategy: UserStrategy) {}

    @JvmStatic
    fun setUserId(userId: String) {}

    @JvmStatic
    fun postCatchedException(throwable: Throwable) {
        Log.w(TAG, "caught exception", throwable)
    }

    @JvmStatic
    fun postCatchedException(throwable: Throwable, thread: Thread) {
        Log.w(TAG, "caught exception on ${thread.name}", throwable)
    }
}
