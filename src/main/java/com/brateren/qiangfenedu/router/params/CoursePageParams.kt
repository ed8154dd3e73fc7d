/*
 * Same shape as CourseGroupParams: a global_id string and a buy_group_id integer from JSON,
 * carried to the course detail screen.
 */
package com.brateren.qiangfenedu.router.params

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoursePageParams(
    @SerializedName("global_id")
    val id: String, @SerializedName("buy_group_id")
    val buyGroupId: Int = -1
) : Parcelable
