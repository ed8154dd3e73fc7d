package com.brateren.qiangfenedu.data.entity.category

import com.google.gson.annotations.SerializedName

/**
 * 三级分类标签：点击后按它的 id 搜索
 */
data class CategoryThirdEntity(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String
)
