/*
 * Wraps the X5 (TBS) SDK: it starts the SDK environment, applies default WebView settings, tears a
 * WebView down and opens local files in the SDK's file reader. init must run before any X5 WebView
 * or the file reader is used. webViewInit and webViewDestroy are meant to bracket a WebView's
 * life.
 */
package com.brateren.qiangfenedu.helper

import android.app.Application
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import java.io.File
import java.util.HashMap

object X5Helper {
    fun init(application: Application) {
        val map: HashMap<String, Any> = HashMap()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        // The TBS settings are applied before initX5Environment so that the loader options are
        // already in place when the core starts.
        QbSdk.initTbsSettings(map)
        QbSdk.initX5Environment(application, object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(p0: Boolean) {
                // p0 reports whether the X5 view core loaded; the value is only logged.
                Log.e("TAG", "onViewInitFinished: $p0")
            }

            override fun onCoreInitFinished() {

            }
        })
    }

    /**
     * 配置X5 WebView
     */
    fun webViewInit(webView: WebView, option: ((webView: WebView) -> Unit) ?= null) {
        with(webView.settings) {
            this.javaScriptEnabled = true
            this.javaScriptCanOpenWindowsAutomatically = true
            this.allowFileAccess = true
            this.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            this.setSupportZoom(true)
            this.builtInZoomControls = true
            this.useWideViewPort = true
            this.loadWithOverviewMode = true
            this.setSupportMultipleWindows(false)
            this.setAppCacheEnabled(true)
            this.domStorageEnabled = true
            this.setGeolocationEnabled(true)
            this.setAppCacheMaxSize(Long.MAX_VALUE)
            this.setPluginState(WebSettings.PluginState.ON_DEMAND)
            this.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE)
            // mix mode
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // The caller's option runs after the defaults, so it can override any of them.
        option?.invoke(webView)
    }

    fun webViewDestroy(webView: WebView) {
        (webView.parent as ViewGroup?)?.removeView(webView)
        webView.stopLoading()
        webView.settings.javaScriptEnabled = false
        webView.clearHistory()
        webView.clearView()
        webView.removeAllViewsInLayout()
        webView.removeAllViews()
        webView.destroy()
    }

    /**
     * 开启文件阅读
     */
    fun openFileReader(context: Context, file: File, callback: ValueCallback<String>) :Int {
        val params = HashMap<String, String>()
        params["style"] = "1"
        params["local"] = "true"
        params["menuData"] = configMenu()
        // Returns the SDK's result code; menuData is the JSON object string built by configMenu.
        return QbSdk.openFileReader(context, file.absolutePath, params, callback)
    }

    private fun configMenu():String {
        return "{}"
    }

    fun closeFileReader(context: Context?) {
        QbSdk.closeFileReader(context)
    }
}
