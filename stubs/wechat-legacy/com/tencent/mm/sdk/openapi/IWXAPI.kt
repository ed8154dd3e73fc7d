/*
 * Stand-in for the legacy WeChat SDK's API (com.tencent.mm.sdk, not served): WeChat and its pay
 * servers cannot run here. WeChat counts as not installed, so registerApp and sendReq answer false
 * and no pay request is sent: a payment through it never happens (unpaid).
 */
package com.tencent.mm.sdk.openapi

import com.tencent.mm.sdk.modelbase.BaseReq

interface IWXAPI {
    fun registerApp(appId: String): Boolean
    fun sendReq(req: BaseReq): Boolean
}
