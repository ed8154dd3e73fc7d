package com.brateren.qiangfenedu.data.entity.category

import com.google.gson.annotations.SerializedName

/**
 * 二级分类：其下的三级分类标签
 */
data class CategorySecondEntity(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("third_node")
    val thirdNode: List<CategoryThirdEntity>
)
