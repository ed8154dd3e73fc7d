/*
 * Shows a pooled X5 WebView, loads the URL from the fragment arguments, and ties the page to
 * native UI: a toolbar hidden for portal addresses, a progress bar driven by load events, and the
 * page title. When a portal page finishes loading, or the user logs in while one is shown, the
 * AndroidBridge pushes the login token into the page. File inputs are answered by a system
 * chooser, whose result comes back through onActivityResult and the saved uploadFiles callback.
 */
package com.brateren.qiangfenedu.ui.webview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import com.brateren.library_common.fragment.CommonFragmentVB
import com.brateren.qiangfenedu.databinding.WebViewSimpleFragmentBinding
import com.brateren.qiangfenedu.helper.X5Helper
import com.brateren.qiangfenedu.ktx.globalContext
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.observer.LoginStateObserver
import com.brateren.qiangfenedu.ui.webview.bridge.AndroidBridge
import com.brateren.qiangfenedu.ui.webview.util.WebViewPool
import com.brateren.qiangfenedu.ui.webview.view.QFWebView
import com.brateren.qiangfenedu.ui.webview.view.QfWebChromeClient
import com.brateren.qiangfenedu.ui.webview.view.QfWebViewClient
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

class QFWebFragment: CommonFragmentVB<WebViewSimpleFragmentBinding> () {

    companion object {
        private const val REQUEST_CHOOSER = 100
        private const val BUNDLE_URL = "url"
        fun newInstance(url: String, callBack: WebFragmentCallBack) : QFWebFragment {
            val bundle = Bundle().apply { putString(BUNDLE_URL, url) }
            return QFWebFragment().apply {
                this.callBack = callBack
                arguments = bundle
            }
        }
    }

    /**
     * Holds the page's pending file-input callback between onShowFileChooser and onActivityResult,
     * and is null when no chooser is open.
     */
    private var uploadFiles: ValueCallback<Array<Uri>>? = null
    private var callBack: WebFragmentCallBack? = null
    private val url by lazy { arguments?.getString(BUNDLE_URL) ?: "" }
    /**
     * The first access takes a view from WebViewPool for the host activity, and later accesses
     * return that same view.
     */
    val webView: QFWebView by lazy { WebViewPool.acquireWebView(activity) }
    private val androidBridge by lazy { AndroidBridge(globalContext, webView) }


    override fun enableMultiStatePage(): Boolean {
        return false
    }

    override fun initPage() {
        viewBinding.flContainer.addView(webView)
        handleNativeToolbar(url)
        X5Helper.webViewInit(webView)
        // Both clients are set before loadUrl so the first page's start, progress, title and
        // finish events reach them.
        initWebChromeClient()
        initWebViewClient()
        loadUrl(url)
    }

    private fun isPortalPage(pageUrl: String?): Boolean {
        val host = pageUrl?.let { Uri.parse(it).host } ?: return false
        return host.endsWith(".eduportal.example")
    }

    private fun handleNativeToolbar(url: String) {
        // Unlike isPortalPage, this checks the whole string, so the domain appearing anywhere in
        // the URL, even in a query, hides the toolbar.
        if (url.contains(".eduportal.example")) viewBinding.toolbar.hide()
        else viewBinding.toolbar.show()
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        viewBinding.toolbar.setBackListener {
            callBack?.handleBackEvent()
        }
    }

    override fun registerObserver() {
        LoginStateObserver.subscribe(lifecycle, null) { loginState ->
            if (loginState == LoginStateObserver.LoginState.LOGIN && isPortalPage(webView.url)) {
                androidBridge.setTokenWithFresh()
            }
        }
    }

    private fun loadUrl(url: String) {
        webView.loadUrl(url)
        webView.requestFocus()
    }

    private fun initWebViewClient() {
        webView.webViewClient = object : QfWebViewClient() {
            override fun onPageStarted(view: WebView?, s: String?, bitmap: Bitmap?) {
                super.onPageStarted(view, s, bitmap)
                viewBinding.progressView.show()
            }

            override fun onPageFinished(view: WebView?, s: String?) {
                super.onPageFinished(view, s)
                viewBinding.progressView.hide()
                // H5加载完成后向 H5 设置 token
                if (isPortalPage(s)) {
                    androidBridge.setTokenWithoutFresh()
                }
            }

            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                //页面跳转时，设置是否展示本地toolbar
                handleNativeToolbar(url)
                // Every navigation is loaded into this same WebView and claimed by returning true,
                // so links stay here and the toolbar is re-evaluated for each URL.
                loadUrl(url)
                return true
            }

            override fun onReceivedSslError(webView: WebView, handler: SslErrorHandler, error: SslError) {
               // Any certificate error stops that load instead of letting it proceed.
               handler.cancel()
            }

        }
    }

    private fun initWebChromeClient() {
        webView.webChromeClient = object : QfWebChromeClient() {
            override fun onProgressChanged(view: WebView?, progress: Int) {
                super.onProgressChanged(view, progress)
                viewBinding.progressView.progress = progress.toFloat()
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                viewBinding.toolbar.setToolbarTitle(title)
            }

            override fun onShowFileChooser(
                view: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?,
            ): Boolean {
                // Returning true claims the request, so the callback still needs a value;
                // onActivityResult supplies it.
                uploadFiles = filePathCallback
                openFileChooseProcess()
                return true
            }

        }
    }

    private fun openFileChooseProcess() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        startActivityForResult(Intent.createChooser(intent, "上传文件"), REQUEST_CHOOSER)
    }

    override fun onDestroy() {
        // Errors during teardown are printed and swallowed, so super.onDestroy still runs in
        // finally.
        try {
            webView.removeJavascriptInterface("bridgeAndroid")
            X5Helper.webViewDestroy(webView)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            super.onDestroy()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CHOOSER) {
            // A cancelled chooser or missing data sends null, so the page's pending input is still
            // completed; a picked file is sent as a one-element array.
            val result = if (resultCode == Activity.RESULT_OK) data?.data else null
            uploadFiles?.onReceiveValue(result?.let { arrayOf(it) })
            // Cleared so a later result cannot reach the same callback twice.
            uploadFiles = null
        }
    }

    interface WebFragmentCallBack {
        fun handleBackEvent()
    }
}
