/*
 * Gson maps a channel's JSON id to channelId and keeps its title.
 */
package com.brateren.qiangfenedu.data.entity.channel

import com.google.gson.annotations.SerializedName

data class ChannelEntity(
        @SerializedName("id") val channelId: Int,
        @SerializedName("title") val title: String
)
