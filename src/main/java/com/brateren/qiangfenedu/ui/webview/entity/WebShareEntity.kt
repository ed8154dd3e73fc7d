/*
 * Holds a web page's share request as Gson maps it from JSON, each non-null string property bound
 * by @SerializedName to its snake_case key.
 */
package com.brateren.qiangfenedu.ui.webview.entity

import com.google.gson.annotations.SerializedName

data class WebShareEntity(
    @SerializedName("title")
    val title: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("target_url")
    val targetUrl: String,
    @SerializedName("share_data")
    val shareData: String,
    @SerializedName("share_type")
    val shareType: String,
    @SerializedName("activity")
    val activity: String
)
