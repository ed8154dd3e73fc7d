/*
 * Gson builds each section of a channel from JSON, with display flags, an optional pivot and an
 * optional list of items. The flags arrive as strings and become booleans through showHeader and
 * showMore. Pivot and items may be null, so callers must check them before use.
 */
package com.brateren.qiangfenedu.data.entity.channel

import com.google.gson.annotations.SerializedName

data class SectionEntity(
        @SerializedName("id") val id: Int,
        @SerializedName("title") val title: String,
        @SerializedName("sub_title") val subTitle: String,
        @SerializedName("title_uniq") val titleUniq: String,
        @SerializedName("show_num") val showNum: Int,
        @SerializedName("section_type") val sectionType: String,
        @SerializedName("show_head") val showHead: String,
        @SerializedName("show_more") val showMore: String,
        @SerializedName("pivot") val pivot: PivotEntity?,
        @SerializedName("items") val items: List<ItemEntity>?
) {

    /**
     * True only when show_head is exactly the string "1"; "0", "true" or any other value gives
     * false.
     */
    fun showHeader(): Boolean {
        return showHead == "1"
    }

    /**
     * Reads the showMore string property, which Kotlin keeps apart from this same-named function;
     * only "1" returns true.
     */
    fun showMore(): Boolean {
        return showMore == "1"
    }

    /**
     * Ties the section to a channel by channel and section id, repeating the section type.
     */
    data class PivotEntity(
            @SerializedName("channel_id") val channelId: Int,
            @SerializedName("section_id") val sectionId: Int,
            @SerializedName("section_type") val sectionType: String
    )

    /**
     * One item in a section; params is typed Any, so Gson fills it with whatever structure the
     * JSON holds, while updated_at, tags and group_name may be null.
     */
    data class ItemEntity(
            @SerializedName("id") val id: Int,
            @SerializedName("section_id") val sectionId: Int,
            @SerializedName("created_at") val createTime: String,
            @SerializedName("updated_at") val updateTime: String?,
            @SerializedName("jump_type") val jumpType: String,
            @SerializedName("params") val params: Any,
            @SerializedName("title") val title: String,
            @SerializedName("sub_title") val subTitle: String,
            @SerializedName("cover_image_url") val coverImageUrl: String,
            @SerializedName("origin_price") val originPrice: Float,
            @SerializedName("price") val price: Float,
            @SerializedName("tags") val tags: List<String>?,
            @SerializedName("resource_teachers") val teachers: List<TeacherEntity>,
            @SerializedName("infomation_auto_change") val infomationAutoChange: Int,
            @SerializedName("group_name") val groupName: String?
    )
}
