/*
 * Maps one ordered product from JSON through Gson, with the nested pivot pairing an order ID with
 * a product ID.
 */
package com.brateren.qiangfenedu.data.entity.order

import com.google.gson.annotations.SerializedName

/**
 * Only productImgSrc is nullable here, so a missing image source is allowed.
 */
data class ProductsEntity(
    @SerializedName("product_name")
    val productName: String,
    @SerializedName("product_img_src")
    val productImgSrc: String?,
    @SerializedName("pivot")
    val pivot: PivotEntity
){
    data class PivotEntity(
        @SerializedName("order_id")
        val orderId: String,
        @SerializedName("product_id")
        val productId: String
    )
}
