package com.brateren.qiangfenedu.utils.pay

/**
 * Description：支付方式
 * info is the label shown on the order screens; value is sent as the form field "type"
 * (orders come back with it as PayEntity.type).
 */
enum class PayType(val info: String, val value: Int) {
    ALI_PAY_APP("支付宝支付", 1),
    WX_PAY_APP("微信支付", 2)
}
