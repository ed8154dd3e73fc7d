/*
 * Builds a closable window for InteractView: a full-size WcrWebView on a dark gray background,
 * with a wrap-content button pinned to the right. addIn attaches it only when it has no parent and
 * remembers the InteractView. removeFrom blanks the page, detaches it and forgets the
 * InteractView. The button does not remove the view itself; it asks the page to close through its
 * script call.
 */
package com.cytato.livecore.interaction

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import com.cytato.commonutils.webview.WcrWebView

/**
 * 可手动关闭的 H5 App
 */
class ClosableActionWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ActionWindow {

    private var iv: InteractView? = null

    private val wcrWebView = WcrWebView(context, attrs, defStyleAttr)
    override val webView: WcrWebView
        get() = wcrWebView

    override fun addIn(iv: InteractView) {
        if (parent == null) {
            iv.addView(this, LayoutParams(-1, -1))
            this.iv = iv
        }
    }

    override fun removeFrom(iv: InteractView) {
        wcrWebView.loadUrl("about:blank")
        iv.removeView(this)
        this.iv = null
    }

    init {
        setBackgroundColor(Color.DKGRAY)
        this.addView(wcrWebView, FrameLayout.LayoutParams(-1, -1))
        val button = Button(context, attrs, defStyleAttr)
        button.setOnClickListener {
            // iv is set only between addIn and removeFrom, so clicks while detached do nothing.
            iv?.apply {
                wcrWebView.evaluateJavascript("javascript:WCRDocJSSDK.CloseWindow()", null)
            }
        }
        this.addView(button, FrameLayout.LayoutParams(-2, -2, Gravity.RIGHT))
    }
}
