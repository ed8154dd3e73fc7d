/*
 * Shows a list of teacher WeChat contacts in a DialogX custom dialog. The adapter is created
 * before the dialog, then attached and filled in onBind. Tapping an item copies that contact's
 * wechat value to the clipboard, toasts, and dismisses the dialog. About 300 ms later it tries to
 * launch the WeChat app. If the app is not installed, only the copy and the toast take effect.
 */
package com.brateren.qiangfenedu.dialog

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ClipboardUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.brateren.qiangfenedu.data.entity.courses.WeChatInfo
import com.brateren.qiangfenedu.databinding.CourseAddWechatDialogBinding
import com.brateren.qiangfenedu.databinding.CourseAddWechatItemBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.toast
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder
import com.brateren.qiangfenedu.ui.home.binder.base.SimpleBaseRecycleViewAdapter

class AddWeChatDialog(val context: Context) {

    fun show(wechats: List<WeChatInfo>) {
        // Inflating against a throwaway FrameLayout with attach false gives the root layout params
        // without adding it to that parent.
        val inflate = CourseAddWechatDialogBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        val adapter = WeChatAdapter()
        CustomDialog.build()
            .setMaskColor(Color.parseColor("#4D000000"))
            .setCustomView(object : OnBindView<CustomDialog>(inflate.root) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val wechatList = inflate.wechatList
                    wechatList.init(
                        adapter,
                        LinearLayoutManager(context)
                    )
                    adapter.refreshData(wechats)
                    adapter.setItemClickListener { _, data ->
                        ClipboardUtils.copyText(data.wechat)
                        toast("老师微信已复制到剪切板，请前往微信添加")
                        dialog.dismiss()
                        // Posting on the list view runs the app launch on the UI thread 300 ms
                        // after the dismiss call.
                        wechatList.postDelayed({
                            openWeChat()
                        },300)
                    }
                }
            }).show()
    }

    private fun openWeChat() {
        // getLaunchIntentForPackage returns null when the package is not installed, so the let
        // block is skipped.
        context.packageManager.getLaunchIntentForPackage("com.tencent.mm")?.let {
            it.action = "android.intent.action.VIEW"
            it.data = Uri.parse("weixin://")
            context.startActivity(it)
        }
    }

    class WeChatAdapter : SimpleBaseRecycleViewAdapter<CourseAddWechatItemBinding, WeChatInfo>() {
        override fun bind(
            context: Context,
            viewBinding: CourseAddWechatItemBinding,
            data: WeChatInfo,
            holder: BaseViewHolder<CourseAddWechatItemBinding>,
            position: Int
        ) {
            // Only the name is displayed, while the click handler copies the separate wechat
            // field.
            viewBinding.itemAddWechat.text = data.name
        }
    }
}
