/*
 * Stand-in for the Umeng SDK's start-up (com.umeng.commonsdk), a cloud analytics service that
 * cannot run here: it keeps the key and channel it is given and sends nothing.
 */
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1
    var appKey: String? = null
        private set
    var channel: String? = null
        private set
    var isInit = false
        private set

    @JvmStatic
    fun preInit(context: Context, appKey: String, channel: String) {
        this.appKey = appKey
        this.channel = channel
    }

    @JvmStatic
    fun init(context: Context, appKey: String, channel: String, deviceType: Int, pushSecret: String?) {
        preInit(context, appKey, channel)
        isInit = true
    }
}
