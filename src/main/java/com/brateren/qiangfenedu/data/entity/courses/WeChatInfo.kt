/*
 * Plain holder pairing a display name with a WeChat identifier.
 */
package com.brateren.qiangfenedu.data.entity.courses

data class WeChatInfo(
    val name: String,
    val wechat: String,
)
