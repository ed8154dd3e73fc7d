/*
 * Registers the app's two notification channels through the compat notification manager, which is
 * bound to the global app context. initAll is the only entry point. It does nothing below Android
 * O, where channels don't exist. Each init method builds one high-importance channel with green
 * lights and vibration, then passes it to createChannel.
 */
package com.brateren.qiangfenedu.manage

import android.app.NotificationChannel
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.brateren.qiangfenedu.App

object QFNotificationChannelManager {
    fun initAll() {
        // NotificationChannel is an API 26 class, so both builders may only run behind this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initAliPushChannel()
            initHxPushChannel()
        }
    }

    private fun initAliPushChannel() {
        val importance = NotificationManagerCompat.IMPORTANCE_HIGH//重要性级别
        val channel = NotificationChannel("id_1", "移动推送", importance).apply {
            description = "信息通知"
            enableLights(true)
            lightColor = Color.GREEN
            //振动
            enableVibration(true)
        }
        createChannel(channel)
    }

    private fun initHxPushChannel() {
        val importance = NotificationManagerCompat.IMPORTANCE_HIGH//重要性级别
        val channel = NotificationChannel(
            "hx", "客服信息", importance
        ).apply {
            description = "客服通知"
            enableLights(true)
            lightColor = Color.GREEN
            //振动
            enableVibration(true)
            // The pattern alternates off and on durations in milliseconds: wait 100, then vibrate
            // 100.
            vibrationPattern = longArrayOf(100, 100)
        }
        createChannel(channel)
    }


    private fun createChannel(channel: NotificationChannel) {
        //通知管理器
        val notificationManager = NotificationManagerCompat.from(App.globalContext)
        // Creating a channel whose id is already registered adds no second channel, so initAll can
        // run on each launch.
        notificationManager.createNotificationChannel(channel)
    }
}
