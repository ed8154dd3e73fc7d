package com.brateren.qiangfenedu.data.entity.courses

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 讲义的地址；预览页通过页面参数收到它
 */
@Parcelize
data class RealCourseWareUrl(
    @SerializedName("url")
    val url: String
) : Parcelable
