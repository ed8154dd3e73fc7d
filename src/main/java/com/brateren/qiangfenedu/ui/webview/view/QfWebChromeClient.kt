/*
 * Abstract base for X5 chrome clients whose progress hook just forwards to the superclass.
 */
package com.brateren.qiangfenedu.ui.webview.view

import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

abstract class QfWebChromeClient : WebChromeClient() {
    override fun onProgressChanged(webView: WebView?, progress: Int) {

        // 网页加载进度变化

        super.onProgressChanged(webView, progress)
    }
}
