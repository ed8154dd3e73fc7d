package com.brateren.qiangfenedu.data.entity

/**
 * Summary : 图片验证码
 */
data class ImageCode(val key: String, val img: String)
