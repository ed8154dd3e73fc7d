/*
 * Hosts the question bank web page in an X5 WebView, loading the URL stored in MainMMKV. initPage
 * sets the WebView settings, exposes JsBridge to page scripts as bridgeAndroid, attaches the
 * clients, and only then loads the URL. A progress view tracks loading. After each finished page,
 * and again whenever the login state becomes LOGIN, the page is handed the token through
 * AndroidBridge.
 */
package com.brateren.qiangfenedu.ui.questionbank

import android.graphics.Bitmap
import com.brateren.library_base.ktx.fixOverlap
import com.brateren.library_common.fragment.CommonFragmentVBVM
import com.brateren.qiangfenedu.databinding.QuestionBankFragmentBinding
import com.brateren.qiangfenedu.helper.X5Helper
import com.brateren.qiangfenedu.ktx.globalContext
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.mmkv.MainMMKV
import com.brateren.qiangfenedu.observer.LoginStateObserver
import com.brateren.qiangfenedu.ui.webview.bridge.AndroidBridge
import com.brateren.qiangfenedu.ui.webview.bridge.JsBridge
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * 题库Fragment
 * */
class QuestionBankFragment : CommonFragmentVBVM<QuestionBankFragmentBinding, QuestionBankViewModel>() {
    /**
     * Lazy, so viewBinding already exists when the page callbacks first use it.
     */
    private val androidBridge by lazy { AndroidBridge(globalContext, viewBinding.webView) }

    override fun initPage() {
        viewBinding.webView.fixOverlap(false)

        X5Helper.webViewInit(viewBinding.webView) {
            it.settings.apply {
                cacheMode = WebSettings.LOAD_DEFAULT
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            }
        }
        //添加与js交互的桥梁
        viewBinding.webView.addJavascriptInterface(JsBridge(globalContext, viewBinding.webView), "bridgeAndroid")
        // The clients are attached before loadUrl so the first page's progress and finish events
        // are caught.
        initWebViewClient()
        initWebChromeClient()
        loadUrl(MainMMKV.questionBankUrl)
    }

    /**
     * 初始化webViewClient
     * */
    private fun initWebViewClient() {
        viewBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
                super.onPageStarted(webView, url, bitmap)
                viewBinding.progressView.show()
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                viewBinding.progressView.hide()
                // This runs after every finished page, including links opened inside the WebView,
                // so each page gets the token.
                androidBridge.setTokenWithoutFresh()
                androidBridge.fixWebViewLayoutParams()
                super.onPageFinished(webView, url)
            }

            override fun onReceivedSslError(webView: WebView, handler: SslErrorHandler, error: SslError) {
                // Any SSL error cancels the load, so the page is not shown.
                handler.cancel()
            }

            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                // Every link opens in this same WebView. Returning true tells it the load was
                // handled here.
                webView.loadUrl(url)
                return true
            }
        }
    }

    override fun registerObserver() {
        // The subscription is tied to the fragment lifecycle. Only LOGIN triggers a token refresh,
        // and all other states are ignored.
        LoginStateObserver.subscribe(lifecycle = lifecycle) {
            when (it) {
                LoginStateObserver.LoginState.LOGIN -> {
                    androidBridge.setTokenWithFresh()
                }
                else -> {
                }
            }
        }
    }

    /**
     * 初始化webChromeClient
     * */
    private fun initWebChromeClient() {
        viewBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView?, progress: Int) {
                super.onProgressChanged(webView, progress)
                // The progress arrives as an Int from 0 to 100, for example 45 becomes 45f.
                viewBinding.progressView.progress = progress.toFloat()
            }
        }
    }

    /**
     * 加载URL
     * */
    private fun loadUrl(url: String) {
        viewBinding.webView.loadUrl(url)
        // Focus is requested so the page can receive keyboard input.
        viewBinding.webView.requestFocus()
    }


}
