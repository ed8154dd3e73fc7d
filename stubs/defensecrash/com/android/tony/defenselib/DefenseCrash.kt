/*
 * Stand-in for DefenseCrash (com.android.tony.defenselib), which no registry here serves: keeps
 * the app alive through uncaught exceptions. The main looper is run inside a catch, so an exception
 * in a main-thread message goes to the handler and the loop goes on; an activity that fails before
 * it first resumes is finished rather than left broken. Other threads' exceptions go to the
 * handler too (the thread ends).
 */
package com.android.tony.defenselib

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper

fun interface IExceptionHandler {
    /** [fromSafeMode] is true for an exception caught on the main looper, which keeps running. */
    fun onCaught(thread: Thread, throwable: Throwable, isAnrTrace: Boolean, fromSafeMode: Boolean)
}

object DefenseCrash {
    private val starting = mutableListOf<Activity>()

    @JvmStatic
    fun initialize(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                starting += activity
            }

            override fun onActivityResumed(activity: Activity) {
                starting -= activity
            }

            override fun onActivityDestroyed(activity: Activity) {
                starting -= activity
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    @JvmStatic
    fun install(handler: IExceptionHandler) {
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable -> handler.onCaught(thread, throwable, false, false) }
        // Under Robolectric the test thread drives the main looper; looping it here would never return.
        if (Build.FINGERPRINT == "robolectric") return
        Handler(Looper.getMainLooper()).post {
            while (true) {
                try {
                    Looper.loop()
                } catch (throwable: Throwable) {
                    starting.toList().forEach { it.finish() }
                    handler.onCaught(Looper.getMainLooper().thread, throwable, false, true)
                }
            }
        }
    }
}
