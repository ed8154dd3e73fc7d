/*
 * Nudges the user to turn on app notifications, at most once per 12 hours and only while they are
 * off. show() checks both conditions, stamps the time in MainMMKV, then shows a non-cancelable
 * dialog whose buttons either close it or open system settings. openSetting() tries the
 * notification settings screen and, on any exception, falls back to the app details page.
 */
package com.brateren.qiangfenedu.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.TimeUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.brateren.qiangfenedu.databinding.OpenNotificationDialogBinding
import com.brateren.qiangfenedu.mmkv.MainMMKV

class OpenNotificationDialog {

    private fun notificationEnable(): Boolean {
        return NotificationUtils.areNotificationsEnabled()
    }

    fun show(context: Context) {
        if (notificationEnable()) return
        if (!checkLastTipDate()) return

        // The time is saved before showing, so the tip counts as given even if the user just
        // dismisses it.
        MainMMKV.lastTipOpenNotificationDate = TimeUtils.getNowMills()

        val binding = OpenNotificationDialogBinding.inflate(
            LayoutInflater.from(context),
            FrameLayout(context),
            false
        )
        CustomDialog.build()
            .setMaskColor(Color.parseColor("#4D000000"))
            .setCancelable(false)
            .setCustomView(object : OnBindView<CustomDialog>(binding.root) {

                override fun onBind(dialog: CustomDialog, v: View) {
                    binding.tvDismissNotification.setOnClickListener {
                        dialog.dismiss()
                    }

                    binding.tvOpenNotification.setOnClickListener {
                        openSetting(context)
                        dialog.dismiss()
                    }
                }

            })
            .show()
    }

    /**
     * Below Android O the intent has no action, so startActivity fails and the catch branch opens
     * the app details page. A null context makes both paths launch nothing.
     */
    internal fun openSetting(context: Context?) {
        try {
            val intent = Intent()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", context?.packageName)
                intent.putExtra("android.provider.extra.CHANNEL_ID", context?.applicationInfo?.uid)
            }

            // The app_package and app_uid extras are added on every Android version, not just
            // below O.
            intent.putExtra("app_package", context?.packageName)

            intent.putExtra("app_uid", context?.applicationInfo?.uid)

            context?.startActivity(intent)

        } catch (e: Exception) {
            e.printStackTrace()
            //异常情况，进入APP设置界面
            val intent = Intent()

            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"

            //包名
            intent.data = Uri.fromParts("package", context?.packageName, null)
            context?.startActivity(intent)
        }
    }

    // 距上次提示超过12小时才再次提示
    private fun checkLastTipDate(): Boolean {
        // 3600000 * 12 is 43,200,000 ms, twelve hours, and fits in Int before widening; a tip
        // stamped at 08:00 allows the next one only after 20:00.
        return TimeUtils.getNowMills() - MainMMKV.lastTipOpenNotificationDate > 3600000 * 12
    }
}
