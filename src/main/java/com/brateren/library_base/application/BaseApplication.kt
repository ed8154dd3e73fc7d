/*
 * Stores the running Application in a static field and sets up LogUtils with output switched off.
 */
package com.brateren.library_base.application

import android.app.Application
import com.blankj.utilcode.util.LogUtils

open class BaseApplication : Application(){

    companion object {
        lateinit var globalContext: Application
    }

    override fun onCreate() {
        super.onCreate()
        // globalContext is lateinit, so reading it before onCreate runs throws.
        globalContext = this
        LogUtils.getConfig().apply {
            isLogSwitch = false
            globalTag = "QF"
            filePrefix = "QF"
            stackDeep = 5
        }
    }

}
