/*
 * Stand-in for the legacy WeChat SDK's pay request (com.tencent.mm.sdk, not served): the prepay
 * fields the server issues. Sending it pays nothing here (see IWXAPI).
 */
package com.tencent.mm.sdk.modelpay

import com.tencent.mm.sdk.modelbase.BaseReq

class PayReq : BaseReq() {
    @JvmField var appId: String? = null
    @JvmField var partnerId: String? = null
    @JvmField var prepayId: String? = null
    @JvmField var packageValue: String? = null
    @JvmField var nonceStr: String? = null
    @JvmField var timeStamp: String? = null
    @JvmField var sign: String? = null
}
