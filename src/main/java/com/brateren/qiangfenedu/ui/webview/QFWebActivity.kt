/*
 * Hosts one QFWebFragment that loads the URL passed through the intent's router parameters. Both
 * the system back key and the fragment's toolbar back button go through onBackPressed, so either
 * one steps back through the page history before the screen closes.
 */
package com.brateren.qiangfenedu.ui.webview

import com.blankj.utilcode.util.FragmentUtils
import com.gyf.immersionbar.ImmersionBar
import com.brateren.library_common.activity.CommonActivityVB
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.databinding.WebviewSimpleActivityBinding
import com.brateren.qiangfenedu.router.params.WebViewParams

class QFWebActivity : CommonActivityVB<WebviewSimpleActivityBinding>(),
    QFWebFragment.WebFragmentCallBack {

    private val param: WebViewParams? by lazy { intent.getParcelableExtra("router_params_data") }
    /**
     * A missing parameter gives an empty URL, which is still handed to the fragment.
     */
    private val url by lazy { param?.url ?: ""}
    private val fragment by lazy { QFWebFragment.newInstance(url, this) }

    override fun enableMultiStatePage(): Boolean {
        return false
    }

    override fun initPage() {
        FragmentUtils.replace(supportFragmentManager, fragment, R.id.fl_container)
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig().fitsSystemWindows(true)
    }

    override fun onBackPressed() {
        if (fragment.webView.canGoBack()) {
            fragment.webView.goBack()
        } else
            super.onBackPressed()
    }

    override fun handleBackEvent() {
        onBackPressed()
    }
}
