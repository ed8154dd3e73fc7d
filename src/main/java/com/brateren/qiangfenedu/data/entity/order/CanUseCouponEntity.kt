/*
 * Gson binds one available-coupon JSON object to this class, mapping each snake_case key to a
 * camelCase property through @SerializedName. Field types follow the JSON as sent: validBegTime
 * and validEndTime are Long, consumeTime is Int, totalFeeLimit and score stay String, and discount
 * is Float. The products array reuses CouponEntity.ProductEntity, and pivot holds its own nested
 * object.
 */
package com.brateren.qiangfenedu.data.entity.order

import com.google.gson.annotations.SerializedName
import com.brateren.qiangfenedu.data.entity.card.CouponEntity

/**
 * 介绍:可使用的优惠券
 */
data class CanUseCouponEntity(
    @SerializedName("auto_id") val autoId: Int,
    @SerializedName("create_time") val createTime: String,
    @SerializedName("update_time") val updateTime: String,
    @SerializedName("consume_time") val consumeTime: Int,
    @SerializedName("card_id") val cardId: String,
    @SerializedName("card_type") val cardType: Int,
    @SerializedName("is_valid") val isValid: Int,
    @SerializedName("is_claim") val isClaim: Int,
    @SerializedName("is_product_limit") val isProductLimit: Int,
    @SerializedName("valid_beg_time") val validBegTime: Long,
    @SerializedName("valid_end_time") val validEndTime: Long,
    @SerializedName("total_fee_limit") val totalFeeLimit: String,
    @SerializedName("score") val score: String,
    @SerializedName("discount") val discount: Float,
    @SerializedName("author") val author: String,
    @SerializedName("flag") val flag: String,
    @SerializedName("expiration_time") val expirationTime: String,
    @SerializedName("products") val products: List<CouponEntity.ProductEntity>,
    @SerializedName("pivot") val pivot: Pivot
) {
    /**
     * Nested pivot object that pairs g_user_id with a card_id key of the same name as the outer
     * one.
     */
    data class Pivot(
        @SerializedName("g_user_id") val gUserId: String,
        @SerializedName("card_id") val cardId: String
    )
}
