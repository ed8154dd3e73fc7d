/*
 * Shows a bottom-sheet-style share prompt for an unfinished group purchase and wires its buttons
 * to send the group's share link through QQ or WeChat. The order entity drives both the red
 * "people still needed" count and the share payload; a null share leaves only the close button
 * working. A separate share() sends a fixed WeChat mini program card straight through the WeChat
 * API instead of ShareManager.
 */
package com.brateren.qiangfenedu.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.SpanUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.brateren.qiangfenedu.data.entity.order.OrderDetailEntity
import com.brateren.qiangfenedu.databinding.PayResultShareDialogBinding
import com.brateren.qiangfenedu.helper.WeiXinHelper
import com.brateren.qiangfenedu.mmkv.DebugMMKV
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zy.library_umeng.share.ShareManager

class BuyGroupShareDialog {

    fun show(activity: Activity, buyGroupEntity: OrderDetailEntity.BuyGroupInOrderEntity) {
        // Activity is already a Context; the upcast only lets the later calls take the plainer
        // type.
        val context = activity as Context
        // The throwaway FrameLayout lets the root's layout params resolve, and attachToRoot false
        // keeps the view free so CustomDialog can add it.
        val binding = PayResultShareDialogBinding.inflate(
            LayoutInflater.from(context),
            FrameLayout(context),
            false
        )
        CustomDialog.build()
            .setMaskColor(Color.parseColor("#4D000000"))
            .setCustomView(object : OnBindView<CustomDialog>(binding.root) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    // SpanUtils colours only the segment appended just before setForegroundColor,
                    // so with getNeedNumber() of 3 the text reads 还差3人，赶快邀请好友来参团吧！ with just the 3
                    // in red.
                    SpanUtils.with(binding.tvContent)
                        .append("还差")
                        .append(buyGroupEntity.getNeedNumber().toString())
                        .setForegroundColor(Color.RED)
                        .append("人，赶快邀请好友来参团吧！")
                        .create()

                    // Without share data none of the three share buttons gets a listener, so
                    // tapping them does nothing.
                    buyGroupEntity.share?.let { share ->
                        val umImage = ShareManager.buildShareImage(activity, share.imageUrl)
                        // The web card falls back to an empty description when desc is null.
                        val umWeb =
                            ShareManager.buildShareWeb(share.url, share.title, umImage, share.desc ?: "")
                        // The mini program card falls back to "desc" instead when desc is null.
                        val umMinApp = ShareManager.buildShareMinApp(
                            share.title,
                            umImage,
                            share.desc ?: "desc",
                            "YOUR_MINI_PROGRAM_ID",
                            share.url
                        )
                        // QQ receives the plain web link, while both WeChat targets below receive
                        // the mini program card.
                        binding.shareQqFriend.setOnClickListener {
                            ShareManager.shareLink(activity, SHARE_MEDIA.QQ, umWeb)
                        }
                        binding.shareWxCircle.setOnClickListener {
                            // DebugMMKV.offline is passed through unchanged to ShareManager.
                            ShareManager.shareMinApp(
                                activity,
                                SHARE_MEDIA.WEIXIN_CIRCLE,
                                umMinApp,
                                DebugMMKV.offline
                            )
                        }
                        binding.shareWxFriend.setOnClickListener {
                            ShareManager.shareMinApp(
                                activity,
                                SHARE_MEDIA.WEIXIN,
                                umMinApp,
                                DebugMMKV.offline
                            )
                        }

                    }

                    binding.imgClose.setOnClickListener {
                        dialog.dismiss()
                    }
                }

            }).show()
    }

    /**
     * Builds the payload inside out: mini program object, then the message wrapping it, then the
     * request carrying the message. sendReq then hands the request to WeChat.
     */
    fun share() {
        // The lazy delegate defers reading WeiXinHelper.WXAPI until sendReq first uses it.
        val api by lazy { WeiXinHelper.WXAPI }

        val obj = WXMiniProgramObject().also {
            it.webpageUrl = "http://www.qq.com" // 低版本微信拉不起小程序时，跳到该web页面。
            it.miniprogramType = 1
            it.userName = "YOUR_MINI_PROGRAM_ID"  //小程序的原始id
            it.path = "" //若需要打开指定页面，此路径写到定制页面。若打开默认首页，此处写空。
        }
        val msg = WXMediaMessage(obj).also {
            it.title = "小程序消息Title"
            it.description = "小程序消息Desc"
            it.thumbData = ByteArray(0) // 小程序消息缩略图的大小不能超过128k，否则分享无法成功。
        }
        val req = SendMessageToWX.Req().also {
            it.transaction = "miniProgram"
            it.message = msg
            // WXSceneSession sends to a single chat rather than to the moments feed.
            it.scene = SendMessageToWX.Req.WXSceneSession
        }
        api.sendReq(req)
    }
}
