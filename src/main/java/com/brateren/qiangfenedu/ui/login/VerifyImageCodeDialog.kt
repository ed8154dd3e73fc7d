/*
 * Shows a DialogX CustomDialog built from an inflated layout and passes the typed code to onSubmit
 * along with the dialog, so the caller decides when to dismiss it.
 */
package com.brateren.qiangfenedu.ui.login

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.brateren.qiangfenedu.databinding.VerifyImageCodeDialogBinding

/**
 * 图片验证码
 */
class VerifyImageCodeDialog {

    /**
     * [dialog]提供关闭弹窗的能力
     * [String] 提供输入值
     */
    var onSubmit: ((dialog: CustomDialog, String) -> Unit)? = null

    fun show(context: Context, img: ByteArray) {
        // A throwaway FrameLayout gives the layout params a parent to resolve against without
        // attaching the view.
        val binding = VerifyImageCodeDialogBinding.inflate(
            LayoutInflater.from(context),
            FrameLayout(context),
            false
        )
        CustomDialog.build()
            // 设置背景
            .setMaskColor(Color.parseColor("#4D000000"))
            .setCustomView(object : OnBindView<CustomDialog>(binding.root) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    binding.submit.setOnClickListener {
                        // onSubmit is read on each tap, so it may be set after show; when it is
                        // null the tap does nothing. The text is passed untrimmed.
                        onSubmit?.invoke(dialog, binding.codeInput.text.toString())
                    }
                }
            })
            .show()
    }
}
