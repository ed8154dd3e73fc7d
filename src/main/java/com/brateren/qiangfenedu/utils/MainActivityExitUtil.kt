/*
 * Implements press-back-twice-to-exit: the first press shows a toast and records its time, and a
 * second press within 2000 ms is let through. Both methods share firstTime.
 */
package com.brateren.qiangfenedu.utils

import android.view.KeyEvent

import com.brateren.qiangfenedu.ktx.toast

/**
 * Description：双击退出
 */
object MainActivityExitUtil {

    private var firstTime: Long = 0L

    fun dispatchBack(keyCode: Int): Boolean {
        // Other keys return false at once; true means the first press was consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && System.currentTimeMillis() - firstTime >= 2000) {
            toast("再按一次返回键退出")
            firstTime = System.currentTimeMillis()
            return true
        }
        return false
    }

    fun dispatchBack(): Boolean {
        // A second press within 2000 ms returns false, letting the exit go ahead.
        return if (System.currentTimeMillis() - firstTime < 2000) {
            false
        } else {
            toast("再按一次返回键退出")
            firstTime = System.currentTimeMillis()
            true
        }
    }
}
