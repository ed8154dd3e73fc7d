/*
 * Holds one record parsed by Gson from the JSON keys named in @SerializedName, with a nested Pivot
 * object pairing a res_id with its root_res_id.
 */
package com.brateren.qiangfenedu.data.entity.coursegroup

import com.google.gson.annotations.SerializedName

data class RecordEntity(
    @SerializedName("title") val title: String,
    @SerializedName("price") val price: Double,
    @SerializedName("img_src") val imgSrc: String,
    @SerializedName("pivot") val pivot: Pivot,
    @SerializedName("jump_type") val jumpType: String,
    @SerializedName("global_id") val globalId: String,
) {
    data class Pivot(
        @SerializedName("root_res_id") val rootResId: String,
        @SerializedName("res_id") val resId: String,
    )
}
