/*
 * Turns a payment outcome into three side effects in a fixed order. It publishes the result to
 * PayResultObserver, opens PayResultActivity with the application-wide context, then toasts.
 * Success and failure use long toasts and cancel uses a short one.
 */
package com.brateren.qiangfenedu.delegate

import com.blankj.utilcode.util.ToastUtils
import com.brateren.qiangfenedu.App
import com.brateren.qiangfenedu.observer.PayResultObserver
import com.brateren.qiangfenedu.ui.pay.result.PayResult
import com.brateren.qiangfenedu.ui.pay.result.PayResultActivity

class PayResultHandleDelegate {


    fun handleResult(state: PayResult) {
        // The when covers all three PayResult cases, and each branch passes its own constant
        // rather than state.
        when (state) {
            PayResult.SUCCESS -> {
                PayResultObserver.publish(PayResult.SUCCESS)
                PayResultActivity.start(App.globalContext, PayResult.SUCCESS)
                ToastUtils.showLong("支付成功")
            }
            PayResult.CANCEL -> {
                PayResultObserver.publish(PayResult.CANCEL)
                PayResultActivity.start(App.globalContext, PayResult.CANCEL)
                ToastUtils.showShort("已取消支付")
            }
            PayResult.FAIL -> {
                PayResultObserver.publish(PayResult.FAIL)
                PayResultActivity.start(App.globalContext, PayResult.FAIL)
                ToastUtils.showLong("支付失败")
            }
        }
    }
}
