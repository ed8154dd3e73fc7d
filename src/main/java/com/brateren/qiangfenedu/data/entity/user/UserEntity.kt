/*
 * Describes a user record as Gson reads it from JSON, with each Kotlin property tied to its
 * snake_case key by @SerializedName so the names can differ. Times, the freeze window and
 * surplus_score arrive as strings, not parsed values.
 */
package com.brateren.qiangfenedu.data.entity.user

import com.google.gson.annotations.SerializedName

/**
 * Only email, nickName, qq, sex, userName and weChat are declared nullable, and the other fields
 * are typed as always present. As a data class it gets equals, hashCode, copy and toString over
 * all 23 properties.
 */
data class UserEntity(
    @SerializedName("auto_id")
    val autoId: Int,
    @SerializedName("cookie_num")
    val cookieNum: Int,
    @SerializedName("create_time")
    val createTime: String,
    @SerializedName("email")
    val email: String?,
    @SerializedName("exam_id")
    val examId: String,
    @SerializedName("exam_name")
    val examName: String,
    @SerializedName("exam_time")
    val examTime: String,
    @SerializedName("freeze_msg")
    val freezeMsg: String,
    @SerializedName("freeze_time_beg")
    val freezeTimeBeg: String,
    @SerializedName("freeze_time_end")
    val freezeTimeEnd: String,
    @SerializedName("g_user_id")
    val gUserId: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("nick_name")
    val nickName: String?,
    @SerializedName("offprice_code")
    val offPriceCode: String,
    @SerializedName("parent_user_id")
    val parentUserId: String,
    @SerializedName("poster_url")
    val posterUrl: String,
    @SerializedName("qq")
    val qq: String?,
    @SerializedName("register_status")
    val registerStatus: Int,
    @SerializedName("sex")
    val sex: String?,
    @SerializedName("surplus_score")
    val surplusScore: String,
    @SerializedName("user_name")
    val userName: String?,
    @SerializedName("user_type")
    val userType: Int,
    @SerializedName("wechat")
    val weChat: String?
)
