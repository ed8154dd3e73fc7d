/*
 * Holds the detail of one order as parsed by Gson, with money amounts kept as strings and an
 * optional group-buy block. The numeric status is turned into OrderItemEntity.OrderStatus, and
 * getStatusStr builds the label shown to the user from that enum, adding a countdown for unpaid
 * orders.
 */
package com.brateren.qiangfenedu.data.entity.order

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.annotations.SerializedName

data class OrderDetailEntity(
        @SerializedName("order_id")
        val orderId: String,
        @SerializedName("create_time")
        val createTime: String,
        @SerializedName("money_fee")
        val moneyFee: String,
        @SerializedName("status")
        val status: Int,
        @SerializedName("shut_down_time")
        val shutDownTime: String,
        @SerializedName("additional_offer_fee")
        val additionalOfferFee: String,
        @SerializedName("surplus_score_fee")
        val surplusScoreFee: String,
        @SerializedName("card_fee")
        val cardFee: String,
        @SerializedName("total_fee")
        val totalFee: String,
        @SerializedName("products")
        val products: List<ProductsEntity>,
        @SerializedName("buy_group")
        val buyGroup: BuyGroupInOrderEntity?
) {

    /**
     * 返回第一个商品，没有商品时返回null
     */
    fun getProduct(): ProductsEntity? {
        // Only the first product is returned; an empty list gives null, so callers must handle
        // null.
        return if (products.isNotEmpty()) {
            products[0]
        } else {
            null
        }
    }

    fun getStatusEnum(): OrderItemEntity.OrderStatus {
        // Goes through the enum's code lookup, so a code with no constant, such as 1, becomes ALL.
        return OrderItemEntity.OrderStatus.format(status)
    }

    /**
     * 根据状态和时间返回显示内容
     */
    fun getStatusStr(): String {
        // ALL, which is also the result for any unknown code, falls to the else branch and gives
        // an empty string.
        return when (getStatusEnum()) {
            // The remaining time is the span between shutDownTime and now from TimeUtils,
            // formatted by millis2FitTimeSpan to at most three time units.
            OrderItemEntity.OrderStatus.NON_PAY -> "等待付款 剩余：${ConvertUtils.millis2FitTimeSpan(TimeUtils.getTimeSpanByNow(shutDownTime, 1), 3)}"
            OrderItemEntity.OrderStatus.SUCCESS -> "已完成"
            OrderItemEntity.OrderStatus.REFUND -> "已退款"
            OrderItemEntity.OrderStatus.CANCEL -> "已取消"
            else -> ""
        }
    }


    /**
     * Group-buy state attached to the order; null when the order has none.
     */
    data class BuyGroupInOrderEntity(
            @SerializedName("id")
            val id: Int,
            @SerializedName("full")
            val full: Int,
            @SerializedName("number")
            val number: Int,
            @SerializedName("success_count")
            val successCount: Int,
            @SerializedName("share")
            val share: ShareEntity?
    ) {
        fun getNeedNumber(): Int {
            // People still needed, for example number 5 and successCount 3 gives 2; the result is
            // not clamped, so it goes negative if successCount exceeds number.
            return number - successCount
        }

        data class ShareEntity(
                @SerializedName("type")
                val type: Int,
                @SerializedName("title")
                val title: String,
                @SerializedName("url")
                val url: String,
                @SerializedName("imageUrl")
                val imageUrl: String,
                @SerializedName("desc")
                val desc: String?
        )
    }

}
