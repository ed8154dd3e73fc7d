/*
 * Pushes native values into the loaded H5 page by evaluating JavaScript against the page's window
 * object: the stored full token, either with or without a page reload, and the app screen height.
 */
package com.brateren.qiangfenedu.ui.webview.bridge

import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.brateren.qiangfenedu.mmkv.TokenMMKV
import com.tencent.smtt.sdk.WebView

class AndroidBridge constructor(private val context: Context, private val webView: WebView) {

    /**
     * Prefix for every script built here; each evaluateJavascript callback ignores the result.
     */
    private val bridge: String = "javascript:window"

    /**
     * 注入Token，不刷新页面
     */
    fun setTokenWithoutFresh() {
        webView.evaluateJavascript("$bridge.setTokenWithoutFresh('${TokenMMKV.fullToken}')") {}
    }

    /**
     * 注入Token，刷新H5页面
     */
    fun setTokenWithFresh() {
        webView.evaluateJavascript("$bridge.setTokenWithFresh('${TokenMMKV.fullToken}')") {}
    }

    /**
     * 修复WebView布局高度
     */
    fun fixWebViewLayoutParams() {
        webView.evaluateJavascript("$bridge.bridgeAndroid.fixWebViewLayoutParams(${ScreenUtils.getAppScreenHeight()})") { }
    }

}
