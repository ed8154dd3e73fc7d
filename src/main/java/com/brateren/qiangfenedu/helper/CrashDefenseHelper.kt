/*
 * Installs DefenseCrash so that uncaught exceptions are intercepted, printed and sent to Bugly.
 * init is the only entry point, and it creates a throwaway instance just to call the private
 * install.
 */
package com.brateren.qiangfenedu.helper

import android.app.Application
import com.android.tony.defenselib.DefenseCrash
import com.tencent.bugly.crashreport.CrashReport

class CrashDefenseHelper {
    private fun install(application: Application) {
        //安装crash
        DefenseCrash.initialize(application)

        //uncaughtException happens
        DefenseCrash.install { thread, throwable, isAnrTrace, fromSafeMode ->
            throwable.printStackTrace()
            // The crashing thread is passed along so the report records it; isAnrTrace and
            // fromSafeMode are not used.
            CrashReport.postCatchedException(throwable, thread)
        }
    }

    companion object {
        @JvmStatic
        fun init(application: Application) {
            CrashDefenseHelper().install(application)
        }
    }
}
