/*
 * Describes one course item parsed by Gson, where id is read from the global_id key and
 * permissionKey may be null.
 */
package com.brateren.qiangfenedu.data.entity.user

import com.google.gson.annotations.SerializedName

data class UserCourseEntity(
    @SerializedName("title")
    val title: String,

    @SerializedName("global_id")
    val id: String,

    @SerializedName("img_src")
    val imgSrc: String,

    @SerializedName("duration")
    val duration: Long,

    @SerializedName("jump_type")
    val jumpType: String,

    @SerializedName("permission_key")
    val permissionKey: String?
) {
    /**
     * Declared outside the constructor, so equals and hashCode ignore it.
     */
    var checked: Boolean = false
}
