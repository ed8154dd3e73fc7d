/*
 * Holds one order row as parsed by Gson, with labelled fee, status and close-time fields.
 * statusEnum turns the numeric status into OrderStatus, whose constants each pair a code with a
 * label and whose companion finds a constant by code.
 */
package com.brateren.qiangfenedu.data.entity.order

import com.google.gson.annotations.SerializedName

data class OrderItemEntity(
        /**
         * 订单id
         */
        @SerializedName("order_id")
        val orderId: String,
        /**
         * 订单时间
         */
        @SerializedName("create_time")
        val createTime: String,
        /**
         * 实付金额
         */
        @SerializedName("money_fee")
        val moneyFee: String,
        /**
         * 点券抵扣
         */
        @SerializedName("card_fee")
        val cardFee: String,
        /**
         * 积分抵扣
         */
        @SerializedName("surplus_score_fee")
        val surplusScoreFee: String,
        /**
         * 订单状态
         */
        @SerializedName("status")
        val status: Int,
        /**
         * 订单追加金额
         */
        @SerializedName("additional_offer_fee")
        val additionalOfferFee: Float,
        /**
         * 订单关闭时间
         */
        @SerializedName("shut_down_time")
        val shutDownTime: String?,
        @SerializedName("products")
        val products: List<ProductsEntity>

) {
    /**
     * 获取状态enum
     */
    fun statusEnum(): OrderStatus {
        // Mirrors OrderStatus.format by hand, so both must change together when codes are added;
        // code 1 and any other unlisted value give ALL.
        return when (status) {
            0 -> OrderStatus.NON_PAY
            2 -> OrderStatus.SUCCESS
            3 -> OrderStatus.REFUND
            4 -> OrderStatus.CANCEL
            else -> OrderStatus.ALL
        }
    }

    /**
     * ALL uses -1, which no listed order code uses, and is the fallback for unknown codes.
     */
    enum class OrderStatus private constructor(val status: Int, val msg: String) {
        //全部 -1
        ALL(-1, "全部"),

        //代付款 0
        NON_PAY(0, "代付款"),

        //已支付 2
        SUCCESS(2, "已支付"),

        //已退款 3
        REFUND(3, "已退款"),

        //已取消 4
        CANCEL(4, "已取消");

        companion object {
            /**
             * Built once when the companion loads, keyed by each constant's status code; two
             * constants sharing a code would leave only the later one.
             */
            private val map = mutableMapOf<Int, OrderStatus>().also {
                OrderStatus.values().forEach { s ->
                    it[s.status] = s
                }
            }

            fun format(status: Int): OrderStatus {
                // A missing key falls back to ALL, so format(7) returns ALL rather than throwing.
                return map[status] ?: ALL
            }
        }
    }
}
