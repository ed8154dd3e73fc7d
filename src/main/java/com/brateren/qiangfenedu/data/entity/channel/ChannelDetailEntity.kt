/*
 * Gson maps a channel's detail JSON here: its id, title and list of SectionEntity sections.
 */
package com.brateren.qiangfenedu.data.entity.channel

import com.google.gson.annotations.SerializedName

data class ChannelDetailEntity(
        @SerializedName("id") val id: Int,
        @SerializedName("title") val title: String,
        @SerializedName("sections") val sections: List<SectionEntity>
)
