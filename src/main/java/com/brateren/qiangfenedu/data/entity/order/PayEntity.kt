/*
 * Holds the payment data for a created order, read by Gson from the JSON keys named in
 * @SerializedName. The nested WechatAppPay groups the WeChat app payment parameters, while
 * alipayAppPay is kept as a single string.
 */
package com.brateren.qiangfenedu.data.entity.order

import com.google.gson.annotations.SerializedName

/**
 * 生成订单实体
 */
data class PayEntity(
    @SerializedName("type")
    val type: Int,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("wechatAppPay")
    val wechatAppPay: WechatAppPay,
    @SerializedName("alipayAppPay")
    val alipayAppPay: String
) {
    /**
     * package is a hard keyword in Kotlin and cannot be used as an unescaped property name, so the
     * JSON key package maps to packageX.
     */
    data class WechatAppPay(
        @SerializedName("appid")
        val appId: String, // 开发者的appid
        @SerializedName("partnerid")
        val partnerid: String, // 为相应商户开通的商户号
        @SerializedName("prepayid")
        val prepayid: String, // 预支付订单号
        @SerializedName("package")
        val packageX: String,
        @SerializedName("noncestr")
        val noncestr: String, // 随机字符串
        @SerializedName("timestamp")
        val timestamp: String, // 时间戳
        @SerializedName("sign")
        val sign: String // 签名
    )
}
