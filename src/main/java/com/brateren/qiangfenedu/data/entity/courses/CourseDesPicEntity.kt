/*
 * Holds a course description picture as Gson decodes it from JSON: its URL, its pixel width and
 * height, and an optional Params block.
 */
package com.brateren.qiangfenedu.data.entity.courses

import com.google.gson.annotations.SerializedName

data class CourseDesPicEntity(
    @SerializedName("oss_url")
    val ossUrl: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("params")
    val params: Params?
) {
    /**
     * The parent's params field stays null when the JSON has no params object.
     */
    data class Params(
        @SerializedName("ios_key")
        val iosKey: String,
        @SerializedName("android_key")
        val androidKey: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("group_id")
        val groupId: String
    )
}
