/*
 * Stand-in for Aliyun mobile push's receiver base (com.alibaba.sdk.android.push, not served: the
 * push cloud cannot be reached from here). The app's subclass gets the pushes that
 * CloudPushService.deliver sends: onNotification when one arrives, onNotificationOpened when its
 * notification is tapped.
 */
package com.alibaba.sdk.android.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class MessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        val summary = intent.getStringExtra(EXTRA_SUMMARY).orEmpty()
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val extraMap = intent.getSerializableExtra(EXTRA_MAP) as? Map<String, String> ?: emptyMap()
        when (intent.action) {
            ACTION_NOTIFICATION -> onNotification(context, title, summary, extraMap)
            ACTION_NOTIFICATION_OPENED -> onNotificationOpened(context, title, summary, extraMap)
        }
    }

    open fun onNotification(context: Context, title: String, summary: String, extraMap: Map<String, String>) {}

    open fun onNotificationOpened(context: Context, title: String, summary: String, extraMap: Map<String, String>) {}

    companion object {
        const val ACTION_NOTIFICATION = "com.alibaba.sdk.android.push.RECEIVE"
        const val ACTION_NOTIFICATION_OPENED = "com.alibaba.sdk.android.push.OPENED"
        internal const val EXTRA_TITLE = "title"
        internal const val EXTRA_SUMMARY = "summary"
        internal const val EXTRA_MAP = "extraMap"
    }
}
