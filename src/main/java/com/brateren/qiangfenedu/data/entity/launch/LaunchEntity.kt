package com.brateren.qiangfenedu.data.entity.launch

import com.google.gson.annotations.SerializedName

/**
 * 介绍:闪屏页实体
 */
data class LaunchEntity(
    @SerializedName("imageUrl") val imgUrl: String,
    @SerializedName("jumpUrl") val jumpUrl: String,
    @SerializedName("shutDown") val shutDown: Int
)
