/*
 * Exposes a WeChat API handle; every read of WXAPI creates a new instance from the global context.
 */
package com.brateren.qiangfenedu.helper

import com.brateren.qiangfenedu.App
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeiXinHelper {
    val WXAPI: IWXAPI get() {
        return WXAPIFactory.createWXAPI(App.globalContext, "YOUR_WX_APP_ID")
    }
}
