/*
 * Forwards a payment result to each registered callback by calling it directly with the same
 * PayResult.
 */
package com.brateren.qiangfenedu.observer

import com.brateren.library_base.observer.BaseObserver
import com.brateren.qiangfenedu.ui.pay.result.PayResult

object PayResultObserver : BaseObserver<(PayResult) -> Unit>() {

    fun publish(result: PayResult) {
        subscriberList.forEach { it(result) }
    }

}
