package com.brateren.qiangfenedu.data.entity.courses

import com.google.gson.annotations.SerializedName

/**
 * 视频的播放地址
 */
data class RealVideoUrlEntity(
    @SerializedName("url")
    val url: String
)
