/*
 * Exposes native actions to page JavaScript through @JavascriptInterface methods: login reset,
 * token lookup, toasts, image sharing, routing, back navigation, tab-bar visibility and WebView
 * resizing. JavaScript interface calls arrive off the main thread, so most methods queue their
 * work on the WebView through post, while getToken answers synchronously. The image share reuses
 * one lazily built wait dialog and ties its download to the WebView's lifecycle.
 */
package com.brateren.qiangfenedu.ui.webview.bridge

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.brateren.qiangfenedu.mmkv.TokenMMKV
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV
import com.brateren.qiangfenedu.observer.live.LiveEventBusCenter
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.ui.webview.entity.WebShareEntity
import com.rxjava.rxlife.lifeOnMain
import com.tencent.smtt.sdk.WebView
import com.zy.library_dialog.dialog.WaitDialog
import com.zy.library_umeng.share.ImageShareEntity
import com.zy.library_umeng.share.ShareContentType
import com.zy.library_umeng.share.ShareManager
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import rxhttp.RxHttp

class JsBridge constructor(val context: Context, val webView: WebView) {

    companion object {
        /**
         * Same name AndroidBridge addresses as window.bridgeAndroid.
         */
        const val JS_BRIDGE_NAME = "bridgeAndroid"
    }

    /**
     * Built on the first image share only, then reused, so show and dismiss act on the same
     * builder.
     */
    private val dialog by lazy { WaitDialog.Builder(context) }

    @JavascriptInterface
    fun appLogin() {
        post {
            try {
                // Stored user info and token are cleared before the login screen opens; any
                // exception is only printed, so the page gets no failure signal.
                UserInfoMMKV.clear()
                TokenMMKV.clear()
                Router.simpleRouter().login()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    fun getToken(): String? {
        val token = TokenMMKV.fullToken
        // Empty or whitespace-only tokens come back to the page as null instead of a string.
        return if (token.isBlank() || token.isEmpty()) null else token
    }

    @JavascriptInterface
    fun toast(string: String) {
        post { ToastUtils.showLong(string) }
    }

    /**
     * 分享功能：目前只处理图片分享
     */
    @JavascriptInterface
    fun share(s: String) {
        post {
            // Only image shares are handled; a non-Activity context or another share type drops
            // the request without feedback.
            val entity = GsonUtils.fromJson(s, WebShareEntity::class.java)
            if (context is Activity) {
                val shareType = ShareContentType.format(entity.shareType)
                if (shareType == ShareContentType.IMAGE) {//分享图片，需先下载
                    dialog.show()
                    //文件名
                    val fileName = entity.shareData.run {
                        val index = indexOf("?")
                        if (index > 0)//取去除url参数后的字符
                            substring(
                                startIndex = lastIndexOf('/', index) + 1,
                                endIndex = index
                            )
                        else
                            substring(lastIndexOf('/') + 1)
                    }
                    //文件目录
                    val fileDir =
                        "${context.externalCacheDir}${File.separator}share${File.separator}image"
                    //下载目标文件
                    val file = File(fileDir, fileName)
                    // doFinally dismisses the dialog after success, error or disposal; lifeOnMain
                    // delivers on the main thread and disposes with the WebView.
                    RxHttp.get(entity.shareData).toDownloadObservable(file.absolutePath)
                        .doFinally { dialog.dismiss() }
                        .lifeOnMain(webView)
                        .subscribe(Consumer {
                            // Runs only after the download completes, so the file is complete when
                            // the share image is built.
                            val qrCodeImage =
                                ShareManager.buildShareImage(
                                    context,
                                    file = file
                                )
                            val imageShareEntity = ImageShareEntity(entity.title, qrCodeImage)
                            ShareManager.shareDialog(
                                context,
                                shareContentType = ShareContentType.IMAGE,
                                shareContentEntity = imageShareEntity
                            )
                        }, Consumer {
                            it.printStackTrace()
                            // Goes through this class's toast, which posts again to the WebView.
                            toast("文件下载失败,请重试")
                        })
                }
            }
        }
    }

    @JavascriptInterface
    fun router(s: String) {
        post {
            try {
                // Whatever string the page sends is parsed and routed; parse or navigation errors
                // are printed and swallowed.
                val uri = Uri.parse(s)
                Router.navigation(context = context, uri = uri)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    fun goBack() {
        post {
            try {
                // WebView history is used first; the hosting Activity finishes only when no
                // history remains.
                if (webView.canGoBack())
                    webView.goBack()
                else {
                    if (context is Activity) context.finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    fun hideTabBar(isHide: Boolean) {
        // Forwards isHide unchanged to homeNavBarVisibleEvent subscribers.
        post { LiveEventBusCenter.homeNavBarVisibleEvent.post(isHide) }
    }

    @JavascriptInterface
    fun fixWebViewLayoutParams(param: Int) {
        try {
            webView.post {
                val layoutParams = webView.layoutParams as LinearLayout.LayoutParams
                // Height is taken as pixels, matching the pixel screen height AndroidBridge sends;
                // reassigning layoutParams triggers a new layout.
                layoutParams.height = param
                layoutParams.width = ScreenUtils.getAppScreenWidth()
                webView.layoutParams = layoutParams
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Callers return to JavaScript before r runs on the UI thread.
     */
    private fun post(r: () -> Unit) {
        webView.post { r() }
    }
}
