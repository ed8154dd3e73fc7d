/*
 * Gson reads one search hit into this class. tags, teachers and markGroup may be absent and are
 * nullable, while price and originPrice are plain floats.
 */
package com.brateren.qiangfenedu.data.entity.search

import com.brateren.qiangfenedu.data.entity.channel.TeacherEntity
import com.google.gson.annotations.SerializedName

/**
 * 搜索结果：课程或课程组，点击按 jumpType 打开
 */
data class SearchResultItemEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("jump_type")
    val jumpType: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("tags")
    val tags: List<String>?,
    @SerializedName("price")
    val price: Float,
    @SerializedName("origin_price")
    val originPrice: Float,
    @SerializedName("resource_teachers")
    val resourceTeachers: List<TeacherEntity>?,
    @SerializedName("mark_group")
    val markGroup: MarkGroup?
) {
    /**
     * The nested object under mark_group; only desc is mapped, and it too may be null.
     */
    data class MarkGroup(
        @SerializedName("desc")
        val desc: String?
    )
}
