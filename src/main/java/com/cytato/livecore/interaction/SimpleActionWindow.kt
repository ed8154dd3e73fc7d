/*
 * Provides the default ActionWindow, where the WcrWebView is itself the window. It joins an
 * InteractView at full size only when it has no parent, and it loads about:blank before it is
 * removed. It keeps no reference to the InteractView.
 */
package com.cytato.livecore.interaction

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.cytato.commonutils.webview.WcrWebView

class SimpleActionWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WcrWebView(context, attrs, defStyleAttr), ActionWindow {

    override val webView: WcrWebView
        get() = this

    override fun addIn(iv: InteractView) {
        if (parent == null) {
            iv.addView(this, ViewGroup.LayoutParams(-1, -1))
        }
    }

    override fun removeFrom(iv: InteractView) {
        this.loadUrl("about:blank")
        iv.removeView(this)
    }


}
