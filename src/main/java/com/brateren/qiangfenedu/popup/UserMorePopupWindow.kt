package com.brateren.qiangfenedu.popup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.brateren.qiangfenedu.databinding.UserMorePopupBinding
import com.brateren.qiangfenedu.mmkv.MainMMKV
import com.brateren.qiangfenedu.ui.pushhistory.PushHistoryActivity
import com.brateren.qiangfenedu.ui.setting.AppSettingActivity
import com.brateren.qiangfenedu.utils.UnReadMessageUtil

/**
 * 我的页更多弹窗：消息通知（推送记录）、设置
 */
class UserMorePopupWindow(private val context: Context) : PopupWindow(context) {

    private val viewBinding = UserMorePopupBinding.inflate(LayoutInflater.from(context))

    private var popupGravity = Gravity.BOTTOM
    private var offsetX = 0
    private var offsetY = 0

    init {
        contentView = viewBinding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        UnReadMessageUtil.handleUnReadPushMessage(viewBinding.viewMsgPoint, MainMMKV.unReadPushMessageNumber)
        viewBinding.msg.setOnClickListener {
            open(PushHistoryActivity::class.java)
        }
        viewBinding.setting.setOnClickListener {
            open(AppSettingActivity::class.java)
        }
    }

    private fun open(clazz: Class<*>) {
        context.startActivity(Intent(context, clazz))
        dismiss()
    }

    /**
     * 页面销毁时关闭
     */
    fun bindLifecycleOwner(owner: LifecycleOwner): UserMorePopupWindow {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    dismiss()
                }
            }
        })
        return this
    }

    /**
     * 相对锚点的位置：START/END 在锚点左/右侧，TOP/BOTTOM 在锚点上/下方，缺省方向居中对齐
     */
    fun setPopupGravity(gravity: Int): UserMorePopupWindow {
        popupGravity = gravity
        return this
    }

    fun setOffsetX(offsetX: Int): UserMorePopupWindow {
        this.offsetX = offsetX
        return this
    }

    fun setOffsetY(offsetY: Int): UserMorePopupWindow {
        this.offsetY = offsetY
        return this
    }

    fun showPopupWindow(anchor: View) {
        val content = viewBinding.root
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupWidth = content.measuredWidth
        val popupHeight = content.measuredHeight
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)

        val horizontal = GravityCompat.getAbsoluteGravity(popupGravity, ViewCompat.getLayoutDirection(anchor)) and
                Gravity.HORIZONTAL_GRAVITY_MASK
        val x = when (horizontal) {
            Gravity.LEFT -> location[0] - popupWidth
            Gravity.RIGHT -> location[0] + anchor.width
            else -> location[0] + (anchor.width - popupWidth) / 2
        }
        val y = when (popupGravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> location[1] - popupHeight
            Gravity.BOTTOM -> location[1] + anchor.height
            else -> location[1] + (anchor.height - popupHeight) / 2
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, x + offsetX, y + offsetY)
    }
}
