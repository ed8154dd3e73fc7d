/*
 * Sets up Bugly crash reporting and forwards caught exceptions to it.
 */
package com.brateren.qiangfenedu.helper

import android.content.Context
import com.blankj.utilcode.util.ProcessUtils
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV
import com.tencent.bugly.crashreport.CrashReport

object BuglyHelper {
    fun init(applicationContext: Context, appId: String) {
        val userStrategy = CrashReport.UserStrategy(applicationContext)
        // Reports are uploaded only from the main process.
        userStrategy.setUploadProcess(ProcessUtils.isMainProcess())
        CrashReport.initCrashReport(applicationContext, appId, false, userStrategy)
        // The user id is the stored mobile number. It is set only when a number is present at init
        // time.
        if (UserInfoMMKV.mobile.isNotEmpty()) {
            CrashReport.setUserId(UserInfoMMKV.mobile)
        }
    }

    fun report(throwable: Throwable) {
        CrashReport.postCatchedException(throwable)
    }
}
