/*
 * Shows a dialog with fixed group-purchase help text and a close icon. A new binding and dialog
 * are created on each show, so nothing is kept between calls.
 */
package com.brateren.qiangfenedu.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.brateren.qiangfenedu.databinding.CourseBuyGroupHelpDialogBinding
import android.widget.FrameLayout

class BuyGroupHelpDialog (val context: Context) {
    /**
     * Four numbered rules separated by blank lines, shown verbatim in tvContent.
     */
    private val helperStr =
        "1.点击下方拼团购买按钮，付款成功即开团。\n\n" +
                "2.将拼团活动页面通过微信/QQ等分享给好友，在有效期内满足成团人数即拼团成功。\n\n" +
                "3.超过有效期未满足成团人数即拼团失败，系统会在2个工作日内自动退款。\n\n" +
                "4.拼团成功后3分钟之内开通课程。"
    fun show(){
        val binding = CourseBuyGroupHelpDialogBinding.inflate(
            LayoutInflater.from(context),
            FrameLayout(context),
            false
        )
        CustomDialog.build()
            .setMaskColor(Color.parseColor("#4D000000"))
            .setCustomView(object : OnBindView<CustomDialog>(binding.llContainer) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    binding.tvContent.text = helperStr
                    // The close icon only dismisses the dialog; there is no state to reset.
                    binding.imgClose.setOnClickListener {
                        dialog.dismiss()
                    }
                }

            })
            .show()
    }
}
