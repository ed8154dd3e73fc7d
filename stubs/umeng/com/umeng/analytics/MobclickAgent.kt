/*
 * Stand-in for Umeng analytics (com.umeng.analytics), a cloud service that cannot run here: page
 * and event calls are taken and record nothing.
 */
package com.umeng.analytics

import android.content.Context

object MobclickAgent {
    @JvmStatic
    fun onResume(context: Context) {}

    @JvmStatic
    fun onPause(context: Context) {}
}
