/*
 * Holds one section parsed by Gson, with each property filled from the JSON key in its
 * SerializedName annotation and its entries as a list of SectionItemEntity.
 */
package com.brateren.qiangfenedu.data.entity.section

import com.google.gson.annotations.SerializedName
import com.brateren.qiangfenedu.data.entity.channel.SectionItemEntity

/**
 * Gson matches the annotated keys rather than the property names, so a Kotlin property can be
 * renamed without changing the JSON it reads.
 */
data class SectionDetailEntity(
    @SerializedName("id")
    val id: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("sub_title")
    val subTitle: String,

    @SerializedName("title_uniq")
    val titleUniq: String,

    @SerializedName("show_num")
    val showNum: Int,

    @SerializedName("section_type")
    val sectionType: String,

    @SerializedName("show_head")
    val showHead: String,

    @SerializedName("show_more")
    val showMore: String,

    @SerializedName("items")
    val items: List<SectionItemEntity>
)
