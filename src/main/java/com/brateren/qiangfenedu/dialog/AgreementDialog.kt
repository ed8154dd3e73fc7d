/*
 * Shows a consent dialog with agreement text and agree/disagree buttons. Four document titles in
 * the text are clickable and open web pages through Router with JumpType.WEB_VIEW. The dialog
 * cannot be cancelled, so it closes only through the agree button. Agree runs its callback and
 * then dismisses. Disagree only runs its callback and leaves the dialog open, so the caller
 * decides what happens next.
 */
package com.brateren.qiangfenedu.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SpanUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.brateren.qiangfenedu.databinding.LaunchAgreementDialogBinding
import com.brateren.qiangfenedu.router.JumpType
import com.brateren.qiangfenedu.router.Router

class AgreementDialog(val context: Context) {

    fun show(
        agree: () -> Unit,
        disagree: () -> Unit
    ) {
        val inflate = LaunchAgreementDialogBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        CustomDialog.build()
            .setMaskColor(Color.parseColor("#4D000000"))
            .setCancelable(false)
            .setCustomView(object : OnBindView<CustomDialog>(inflate.root) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    // Each setClickSpan applies to the segment appended just before it, using the
                    // color resource named app_main_color with underline enabled.
                    SpanUtils.with(inflate.content)
                        .append("感谢您使用${AppUtils.getAppName()}！").appendLine()
                        .append("我们非常重视您的个人信息和隐私保护 为了更好地保障您的个人权益,在您使用我们的产品前,请认真阅读")
                        .append("《用户协议》").setClickSpan(
                            ColorUtils.getColor(ResourceUtils.getColorIdByName("app_main_color")),
                            true
                        ) {
                            // The target page is passed to the router as a url entry in the
                            // parameter map.
                            Router.navigation(context, JumpType.WEB_VIEW, mapOf("url" to "https://app-web.example/agreement/PrivilegePrivacy/"))
                        }
                        .append("、")
                        .append("《隐私政策》").setClickSpan(
                            ColorUtils.getColor(ResourceUtils.getColorIdByName("app_main_color")),
                            true
                        ) {
                            Router.navigation(context, JumpType.WEB_VIEW, mapOf("url" to "https://app-web.example/agreement/PrivacyClause/"))
                        }
                        .append("、")
                        .append("《个人信息清单》").setClickSpan(
                            ColorUtils.getColor(ResourceUtils.getColorIdByName("app_main_color")),
                            true
                        ) {
                            Router.navigation(context, JumpType.WEB_VIEW, mapOf("url" to "https://app-web.example/agreement/Information"))
                        }
                        .append("、")
                        .append("《第三方信息清单》").setClickSpan(
                            ColorUtils.getColor(ResourceUtils.getColorIdByName("app_main_color")),
                            true
                        ) {
                            Router.navigation(context, JumpType.WEB_VIEW, mapOf("url" to "https://app-web.example/agreement/ThirdParty"))
                        }.append("如您同意以上协议内容,请点击同意并继续 开始使用我们的产品和服务")
                        .create()

                    // The agree callback runs before dismiss, so it executes while the dialog is
                    // still on screen.
                    inflate.tvAgree.setOnClickListener { agree.invoke();dialog.dismiss() }
                    // Disagree does not dismiss, so the dialog stays visible unless the callback
                    // closes the screen.
                    inflate.tvDisagree.setOnClickListener { disagree.invoke() }
                }
            }).show()
    }
}
