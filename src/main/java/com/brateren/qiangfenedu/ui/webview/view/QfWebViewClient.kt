package com.brateren.qiangfenedu.ui.webview.view

import com.tencent.smtt.sdk.WebViewClient

/**
 * Open, so each page subclasses it for its own page events; the defaults pass through to the X5
 * WebViewClient.
 */
open class QfWebViewClient : WebViewClient()
