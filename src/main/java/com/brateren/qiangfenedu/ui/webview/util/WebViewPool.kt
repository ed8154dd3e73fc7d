/*
 * Creates QFWebView instances; nothing is kept between calls, so each call builds a new view, and
 * init only builds one view on a MutableContextWrapper and drops it.
 */
package com.brateren.qiangfenedu.ui.webview.util

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper

import com.brateren.qiangfenedu.ktx.globalContext
import com.brateren.qiangfenedu.ui.webview.view.QFWebView

/**
 * Description：WebView 创建
 */
object WebViewPool {

    fun init(context: Context) {
        acquireWebViewInternal(MutableContextWrapper(context))
    }

    fun acquireWebView(activity: Activity?): QFWebView {
        // Without an activity the view is built on globalContext, so callers still get a view.
        return if (activity == null) {
            acquireWebViewInternal(globalContext)
        } else {
            acquireWebViewInternal(activity)
        }
    }

    private fun acquireWebViewInternal(context: Context): QFWebView {
        return QFWebView(context)
    }
}
