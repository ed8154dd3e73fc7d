package com.brateren.qiangfenedu.data.entity.category

import com.google.gson.annotations.SerializedName

/**
 * 一级分类：其下的二级分类
 */
data class CategoryFirstEntity(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("second_node")
    val secondNode: List<CategorySecondEntity>
)
