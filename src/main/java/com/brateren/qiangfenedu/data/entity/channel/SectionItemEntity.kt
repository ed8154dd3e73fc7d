/*
 * Holds one item of a channel section as Gson parses it from JSON. Each @SerializedName maps a
 * snake_case key, such as section_id, onto a camelCase property, and teachers nests TeacherEntity
 * records.
 */
package com.brateren.qiangfenedu.data.entity.channel

import com.google.gson.annotations.SerializedName

/**
 * Only updateTime, tags and groupName are declared nullable. Because params and tags are typed
 * Any, Gson fills them with whatever structure the JSON carries.
 */
data class SectionItemEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("section_id")
    val sectionId: Int,
    @SerializedName("created_at")
    val createTime: String,
    @SerializedName("updated_at")
    val updateTime: String?,
    @SerializedName("jump_type")
    val jumpType: String,
    @SerializedName("params")
    val params: Any,
    @SerializedName("title")
    val title: String,
    @SerializedName("sub_title")
    val subTitle: String,
    @SerializedName("cover_image_url")
    val coverImageUrl: String,
    @SerializedName("origin_price")
    val originPrice: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("tags")
    val tags: Any?,
    @SerializedName("resource_teachers")
    val teachers: List<TeacherEntity>,
    @SerializedName("infomation_auto_change")
    val infomationAutoChange: Int,
    @SerializedName("group_name")
    val groupName: String?
)
