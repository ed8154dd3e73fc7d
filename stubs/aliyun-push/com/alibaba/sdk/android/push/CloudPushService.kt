/*
 * Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push, not served): pushes come from
 * Aliyun's cloud, which cannot be reached from here. register and bindAccount answer success on
 * the main thread. A push reaches the app only through deliver, which a test or the start harness
 * calls: the app's MessageReceiver (declared in the manifest or registered, for
 * MessageReceiver.ACTION_NOTIFICATION / ACTION_NOTIFICATION_OPENED) gets onNotification, and a
 * notification is posted on channel "id_1" whose tap (its content intent) gives onNotificationOpened.
 */
package com.alibaba.sdk.android.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import java.util.UUID

class CloudPushService internal constructor() {
    private val main = Handler(Looper.getMainLooper())
    private var notificationId = 0

    val deviceId: String = UUID.randomUUID().toString().replace("-", "")

    fun register(context: Context, callback: CommonCallback) {
        main.post { callback.onSuccess(deviceId) }
    }

    fun bindAccount(account: String, callback: CommonCallback) {
        main.post { callback.onSuccess(account) }
    }

    /** Delivers a notification push, as the cloud would. */
    fun deliver(context: Context, title: String, summary: String, extraMap: Map<String, String>) {
        context.sendBroadcast(intent(context, MessageReceiver.ACTION_NOTIFICATION, title, summary, extraMap))
        val id = ++notificationId
        val opened = PendingIntent.getBroadcast(
            context, id, intent(context, MessageReceiver.ACTION_NOTIFICATION_OPENED, title, summary, extraMap),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = Notification.Builder(context, "id_1")
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(title)
            .setContentText(summary)
            .setContentIntent(opened)
            .setAutoCancel(true)
            .build()
        context.getSystemService(NotificationManager::class.java).notify(id, notification)
    }

    private fun intent(context: Context, action: String, title: String, summary: String, extraMap: Map<String, String>) =
        Intent(action).setPackage(context.packageName)
            .putExtra(MessageReceiver.EXTRA_TITLE, title)
            .putExtra(MessageReceiver.EXTRA_SUMMARY, summary)
            .putExtra(MessageReceiver.EXTRA_MAP, HashMap(extraMap))
}
