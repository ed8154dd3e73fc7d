/*
 * Holds one courseware file as Gson decodes it from JSON: its id, title, size, type string and a
 * required pivot.
 */
package com.brateren.qiangfenedu.data.entity.courses

import com.google.gson.annotations.SerializedName

data class CourseWareFileEntity (
    @SerializedName("global_id")
    val globalId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("filesize")
    val fileSize:Long,
    @SerializedName("type")
    val type: String,
    @SerializedName("pivot")
    val pivot: PivotEntity
    ){
    /**
     * Pairs the file's resource id with the id of its root resource.
     */
    data class PivotEntity(
        @SerializedName("root_res_id")
        val rootResId: String,
        @SerializedName("res_id")
        val resId: String
    )
}
