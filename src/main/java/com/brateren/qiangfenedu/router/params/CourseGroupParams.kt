/*
 * A Parcelable course-group target, read from the JSON keys global_id and buy_group_id, then
 * carried as Router's bundle extra.
 */
package com.brateren.qiangfenedu.router.params

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CourseGroupParams(
    @SerializedName("global_id")
    val id: String, @SerializedName("buy_group_id")
    val buyGroupId: Int = -1
):Parcelable
