/*
 * Models the personal-center response parsed by Gson. The top level carries a phone number and two
 * nested objects, a user and an active entry, either of which may be null.
 */
package com.brateren.qiangfenedu.data.entity.user

import com.google.gson.annotations.SerializedName

/**
 * 个人中心数据返回体
 */
data class UserCenterEntity(
    @SerializedName("user")
    val user: UserEntity?,

    @SerializedName("active")
    val active: ActiveEntity?,

    @SerializedName("mobile")
    val mobile: String
) {
    /**
     * The user id comes from the g_user_id key, and nickName is the only nullable field here.
     */
    data class UserEntity(
        @SerializedName("g_user_id")
        val userId: String,

        @SerializedName("nick_name")
        val nickName: String?,

        @SerializedName("mobile")
        val mobile: String,

        @SerializedName("will_expire_cards_count")
        val willExpireCardsCount: Int
    )

    /**
     * Every field here is a non-null string in Kotlin.
     */
    data class ActiveEntity(
        @SerializedName("htmlUrl")
        val htmlUrl: String,

        @SerializedName("imageUrl")
        val imageUrl: String,

        @SerializedName("status")
        val status: String
    )
}
