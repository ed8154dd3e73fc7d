/*
 * Stand-in for the legacy WeChat SDK's factory (com.tencent.mm.sdk, not served): it hands out an
 * IWXAPI for which WeChat is not installed, so nothing is registered or sent.
 */
package com.tencent.mm.sdk.openapi

import android.content.Context
import com.tencent.mm.sdk.modelbase.BaseReq

object WXAPIFactory {
    @JvmStatic
    fun createWXAPI(context: Context, appId: String): IWXAPI = object : IWXAPI {
        override fun registerApp(appId: String) = false
        override fun sendReq(req: BaseReq) = false
    }
}
