/*
 * Gson-mapped group details, holding separate keys for iOS and Android plus the group's name and
 * id.
 */
package com.brateren.qiangfenedu.data.entity.courses

import com.google.gson.annotations.SerializedName

data class QQGroupInfoEntity(
    @SerializedName("ios_key")
    val iosKey: String,
    @SerializedName("android_key")
    val androidKey: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("group_id")
    val groupId: String,
)
