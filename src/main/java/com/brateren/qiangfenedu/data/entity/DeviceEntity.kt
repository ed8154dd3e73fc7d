package com.brateren.qiangfenedu.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Description :app版本信息
 */
data class DeviceEntity(
    @SerializedName("checking")
    val checking: Boolean,
    @SerializedName("update")
    val update: Boolean,
    @SerializedName("update_address")
    val updateAddress: String,
    @SerializedName("force")
    val force: Boolean,
    @SerializedName("update_content")
    val updateContent: List<String>
)
