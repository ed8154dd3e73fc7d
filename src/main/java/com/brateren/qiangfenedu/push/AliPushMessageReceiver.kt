package com.brateren.qiangfenedu.push

import android.content.Context
import com.alibaba.sdk.android.push.MessageReceiver
import com.blankj.utilcode.util.AppUtils
import com.brateren.qiangfenedu.db.db
import com.brateren.qiangfenedu.db.push.PushHistoryEntity
import com.brateren.qiangfenedu.mmkv.MainMMKV
import java.util.UUID

/**
 * 阿里云推送接收：收到的通知存入推送记录并计入未读，点开的通知交给 AliPushOpenedObserver
 */
class AliPushMessageReceiver : MessageReceiver() {

    override fun onNotification(context: Context, title: String, summary: String, extraMap: Map<String, String>) {
        db.pushHistoryDao().insert(
            PushHistoryEntity(
                messageId = UUID.randomUUID().toString(),
                title = title,
                summary = summary,
                data = extraMap["url"],
                alreadyRead = false
            ).apply { coverImage = extraMap["cover_image"] }
        )
        MainMMKV.addUnReadPushMessageNumber()
    }

    override fun onNotificationOpened(context: Context, title: String, summary: String, extraMap: Map<String, String>) {
        AliPushOpenedObserver.publish(AliPushOpenedObserver.PushData(title, summary, extraMap))
        // 应用不在前台时打开应用，MainActivity 启动后分发
        if (!AppUtils.isAppForeground()) {
            AppUtils.launchApp(context.packageName)
        }
    }
}
