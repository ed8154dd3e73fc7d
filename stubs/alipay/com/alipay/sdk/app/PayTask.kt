/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): paying needs the Alipay app and
 * Alipay's servers, which are not here. It ALWAYS answers unpaid: the order goes to [PayTask.alipayApp],
 * and the one given here answers "6001" (the user cancelled), as Alipay does when it is left
 * without paying. Nothing contacts the network.
 */
package com.alipay.sdk.app

import android.app.Activity

class PayTask(private val activity: Activity) {
    /** Blocks like the SDK's call and returns its result map: resultStatus, result, memo. */
    fun payV2(orderInfo: String, showPayLoading: Boolean): Map<String, String> =
        alipayApp.pay(activity, orderInfo)

    /** The Alipay app that takes the order. */
    fun interface AlipayApp {
        fun pay(activity: Activity, orderInfo: String): Map<String, String>
    }

    companion object {
        /** The one payment app here: none is installed, so every order ends cancelled (unpaid). */
        @JvmField
        var alipayApp = AlipayApp { _, _ ->
            mapOf("resultStatus" to "6001", "result" to "", "memo" to "支付宝未安装，支付已取消")
        }
    }
}
