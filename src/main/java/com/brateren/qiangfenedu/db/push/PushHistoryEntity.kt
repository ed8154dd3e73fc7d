package com.brateren.qiangfenedu.db.push

import com.blankj.utilcode.util.TimeUtils
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV

/**
 * 描述：消息推送历史
 */
data class PushHistoryEntity(
    var messageId: String,
    var title: String,
    var summary: String,
    var data: String?,
    var alreadyRead: Boolean
) {
    var coverImage: String? = null
    var id: Int = 0
    /**
     * Read at construction; body properties are left out of equals, hashCode and copy.
     */
    var userId: String? = UserInfoMMKV.getUserId()
    var createTime: String = TimeUtils.getNowString()
}
