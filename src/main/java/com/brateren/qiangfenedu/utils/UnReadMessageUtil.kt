package com.brateren.qiangfenedu.utils

import android.view.View

/**
 * 未读消息红点：有未读时显示，没有时隐藏
 */
object UnReadMessageUtil {

    fun handleUnReadPushMessage(view: View, count: Int) {
        view.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    fun handleUnReadHXMessage(view: View, count: Int) {
        view.visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
