/*
 * Extends the X5 WebView so that each instance, from code or XML, is set up by X5Helper and then
 * exposes a JsBridge to page scripts.
 */
package com.brateren.qiangfenedu.ui.webview.view

import android.content.Context
import android.util.AttributeSet

import com.brateren.qiangfenedu.helper.X5Helper
import com.brateren.qiangfenedu.ui.webview.bridge.JsBridge
import com.tencent.smtt.sdk.WebView

/**
 * Description：自定义WebView
 */
class QFWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    init {
        X5Helper.webViewInit(this)

        // Runs after X5Helper setup; page scripts reach the bridge through the name bridgeAndroid.
        addJavascriptInterface(JsBridge(context, this), "bridgeAndroid")
    }
}
