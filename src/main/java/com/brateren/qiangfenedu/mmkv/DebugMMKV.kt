/*
 * Keeps the "debug" store's record of which server environment, online or offline, the app uses,
 * and switches it on request. A switch persists the choice, points the shared network base URL at
 * the matching server, and relaunches the launch activity in a cleared task. Reads always go to
 * the store and default to online when nothing was saved.
 */
package com.brateren.qiangfenedu.mmkv

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.brateren.library_common.net.Url
import com.brateren.qiangfenedu.ktx.globalContext

import kotlin.system.exitProcess

object DebugMMKV : BaseMMKV("debug") {
    enum class ENV(val value: String) {
        ONLINE("online"), OFFLINE("offline")
    }

    /**
     * The getter ignores the backing field and reads "env" each time, so the choice survives
     * restarts. The setter writes both the field and the store.
     */
    private var currentEnv: String = ""
        get() = decodeString("env", ENV.ONLINE.value)
        private set(value) {
            field = value
            encode("env", value)
        }

    val online: Boolean
        get() {
            return currentEnv == ENV.ONLINE.value
        }

    val offline: Boolean
        get() {
            return currentEnv == ENV.OFFLINE.value
        }


    /**
     * The choice is persisted before the relaunch, so the new task reads the new environment from
     * the store.
     */
    fun checkEnv(env: ENV) {
        currentEnv = env.value
        Url.baseUrl =
            if (env == ENV.ONLINE) "https://api.learnhub.example/api/v1/" else "https://dev-api.learnhub.example/api/v1/"
        restartApp2()
    }


    fun toggleEnv() {
        // Any stored value other than online, including an unrecognised one, switches to online.
        if (currentEnv == ENV.ONLINE.value) {
            checkEnv(ENV.OFFLINE)
        } else {
            checkEnv(ENV.ONLINE)
        }
    }

    /**
     * Schedules the launch activity half a second ahead through an alarm, then ends the process so
     * the app starts cold.
     */
    private fun restartApp() {
        val intent = globalContext.packageManager
            .getLaunchIntentForPackage(globalContext.packageName)
        val restartIntent = PendingIntent.getActivity(
            globalContext,
            0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val mgr =
            globalContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        mgr[AlarmManager.RTC, System.currentTimeMillis() + 500] =
            restartIntent // 0.5秒钟后重启应用
        exitProcess(0)
    }

    private fun restartApp2() {
        val intent = globalContext.packageManager
            .getLaunchIntentForPackage(globalContext.packageName)
        // CLEAR_TASK together with NEW_TASK drops the existing activity stack, so the app restarts
        // from its launch screen while the process keeps its in-memory state.
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        globalContext.startActivity(intent)
    }

}
