/*
 * Holds a coupon record parsed by Gson, with each JSON key bound to a property through
 * @SerializedName. Besides its own codes and amounts, a coupon carries a pivot tying it to a user
 * and a list of products, each with its own pivot tying that product to the coupon.
 */
package com.brateren.qiangfenedu.data.entity.card

import com.google.gson.annotations.SerializedName

/**
 * The fee threshold and deduction amount stay strings while discount is a Float, so callers
 * convert them before doing arithmetic.
 */
data class CouponEntity(
    @SerializedName("card_id")
    val cardId: String,//	立减券Id
    @SerializedName("card_type")
    val cardType: Int,//	卡券类型 2：立减券
    @SerializedName("is_valid")
    val isValid: Int,//	是否可用  1：可用 2：已使用 3：已过期
    @SerializedName("total_fee_limit")
    val totalFeeLimit: String,//	立减券满足此金额才可使用 0：可用于所有金额的订单
    @SerializedName("score")
    val score: String,//	手机优惠券的立减金额
    @SerializedName("discount")
    val discount: Float,//  折扣券(直接获得卷面所示折扣)
    @SerializedName("valid_beg_time")
    val validBegTime: Long,//	卡券有效开时间，时间戳
    @SerializedName("valid_end_time")
    val validEndTime: Long,//	卡券有效期止时间，时间戳
    @SerializedName("is_product_limit")
    val isProductLimit: Int,//	-1：不限产品 0：不可用于所有产品（仅适用于线上课） 大于0对应产品Id
    @SerializedName("pivot")
    val pivot: Pivot,
    @SerializedName("products")
    val products: List<ProductEntity>
) {
    /**
     * Links the coupon to a user through gUserId and cardId.
     */
    data class Pivot(
        @SerializedName("g_user_id")
        val gUserId: String,
        @SerializedName("card_id")
        val cardId: String
    )

    data class ProductEntity(
        @SerializedName("product_name")
        val productName: String,
        @SerializedName("pivot")
        val pivot: Pivot
    ) {
        /**
         * This nested Pivot shadows the outer one, so inside ProductEntity the bare name Pivot
         * means this product-level type.
         */
        data class Pivot(
            @SerializedName("card_id")
            val cardId: String,
            @SerializedName("product_id")
            val productId: String,
            @SerializedName("product_limit_type")
            val productLimitType: Int//品类限制类型，1：可用，0：不可用
        )
    }
}
