/*
 * The three outcomes a payment can end in, shown by PayResultActivity.
 */
package com.brateren.qiangfenedu.ui.pay.result

enum class PayResult {
    SUCCESS,FAIL,CANCEL
}
