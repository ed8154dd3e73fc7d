/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): paying needs the Alipay app and
 * Alipay's servers, which are not here. It always answers unpaid: "6001" (the user cancelled), as
 * Alipay does when it is left without paying. Nothing contacts the network.
 */
package com.alipay.sdk.app

import android.app.Activity

class PayTask(private val activity: Activity) {
    /** Blocks like the SDK's call and returns its result map: resultStatus, result, memo. */
    fun payV2(orderInfo: String, showPayLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to "6001", "result" to "", "memo" to "支付宝未安装，支付已取消")
}
