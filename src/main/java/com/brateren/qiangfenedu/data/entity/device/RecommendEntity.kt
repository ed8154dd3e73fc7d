/*
 * Gson fills RecommendEntity from the "recommend" object of DeviceEntity, with image, url and an
 * integer open value.
 */
package com.brateren.qiangfenedu.data.entity.device

import com.google.gson.annotations.SerializedName

data class RecommendEntity(
    @SerializedName("img")
    val img: String,

    @SerializedName("url")
    val url: String,

    @SerializedName("open")
    val open: Int
)
