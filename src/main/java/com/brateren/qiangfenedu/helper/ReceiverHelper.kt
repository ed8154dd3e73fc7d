/*
 * Startup hook taking the Application, invoked from ThirdPartyLibraryConfig.initNormal.
 */
package com.brateren.qiangfenedu.helper

import android.app.Application

object ReceiverHelper {
    fun init(application: Application) {
    }
}
