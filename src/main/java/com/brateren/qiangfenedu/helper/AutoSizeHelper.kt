/*
 * Provides an init hook that receives the Application; its body performs no work.
 */
package com.brateren.qiangfenedu.helper

import android.app.Application

object AutoSizeHelper {
    fun init(application: Application) {
    }
}
