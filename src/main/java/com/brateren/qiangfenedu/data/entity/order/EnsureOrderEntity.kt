/*
 * Holds an order's fee breakdown with its course and coupon card, which Gson fills from the
 * snake_case JSON keys named in each @SerializedName.
 */
package com.brateren.qiangfenedu.data.entity.order

import com.google.gson.annotations.SerializedName

/**
 * Each fee is kept as the String the JSON sends, so any arithmetic on fees must parse them first.
 */
data class EnsureOrderEntity(
    @SerializedName("money_fee")
    val moneyFee: String,
    @SerializedName("origin_total_fee")
    val originTotalFee: String,
    @SerializedName("total_fee")
    val totalFee: String,
    @SerializedName("card_fee")
    val cardFee: String,
    @SerializedName("admin_cut_fee")
    val adminCutFee: String,
    @SerializedName("score_fee")
    val scoreFee: String,
    @SerializedName("course")
    val course: Course,
    @SerializedName("card")
    val card: CanUseCouponEntity
) {
    /**
     * Maps the object under the course key; unlike the parent's String fees, price and originPrice
     * are Int.
     */
    data class Course(
        @SerializedName("global_id")
        val globalId: String,
        @SerializedName("img_src")
        val imgSrc: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("price")
        val price: Int,
        @SerializedName("origin_price")
        val originPrice: Int,
        @SerializedName("status")
        val status: Int
    )
}
