/*
 * Provides an overlay layer that hosts one ActionWindow per action key and displays them as H5
 * pages. register stores the Action in the presenter and a window here under the same key, so
 * incoming events and display calls address the same window. Web view operations, show, hide and
 * release are posted to the view's message queue, so they run on the main thread after the call
 * returns, in the order they were posted. unregister, by contrast, acts at once. showActions
 * records which keys have been shown: show stacks a newly shown window on top, and hide either
 * detaches it or only hides its web view. Events arrive only after attach subscribes the presenter
 * to EventSender.
 */
package com.cytato.livecore.interaction

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.ValueCallback
import android.widget.FrameLayout
import com.cytato.commonutils.webview.WcrWebView

/**
 * InteractView : 互动层，按 Action 管理并显示各 H5 App 窗口
 */
class InteractView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Maps each action key to its window; it is filled by register and emptied by unregister or
     * release.
     */
    private val map = mutableMapOf<String, ActionWindow>()
    /**
     * Holds the keys of windows that show has added and that hide has not yet removed.
     */
    private val showActions = mutableSetOf<String>()

    private var mPresenter = InteractPresenter(this)

    fun attach() {
        mPresenter.attach(EventSender)
    }

    fun send(msg: String) {
        EventSender.send(msg)
    }

    fun addJavascriptInterface(action: Action, obj: Any, name: String) {
        post {
            // If no window is registered under the key when the posted block runs, the call does
            // nothing.
            map[action.action]?.webView?.addJavascriptInterface(obj, name)
        }
    }

    fun addWebViewListener(action: Action, listener: WcrWebView.Listener) {
        post {
            map[action.action]?.webView?.addWebViewListener(listener)
        }
    }

    fun loadUrl(action: Action, url: String) {
        post {
            map[action.action]?.webView?.loadUrl(url)
        }
    }

    @JvmOverloads
    fun evaluateJavascript(action: Action, javascript: String, callback:((String)->Unit)? = null) {
        post {
            InteractionLog.d("interaction", "evaluateJavascript:主线程 tid=${Thread.currentThread().id}")
            // The Kotlin callback is adapted to a ValueCallback, and a null callback passes null
            // to the web view.
            map[action.action]?.webView?.evaluateJavascript(javascript, callback?.let {wrap ->
                ValueCallback<String>{
                    wrap(it)
                }
            })
        }
    }

    /**
     * register api 与 H5 App 关系
     * API : 指令字符串
     * ActionWindow : H5 App Display Frame
     */
    @JvmOverloads
    fun register(action: Action, window: ActionWindow? = null) {
        mPresenter.register(action.action, action)
        // Without an explicit window, a new SimpleActionWindow is created for the key.
        map[action.action] = window ?: SimpleActionWindow(context)
    }

    fun unregister(action: String) {
        mPresenter.unregister(action)
        map[action]?.removeFrom(this)
        map.remove(action)
        showActions.remove(action)
    }

    fun release() {
        post {
            mPresenter.release()
            map.clear()
            showActions.clear()
            removeAllViews()
        }
    }

    fun show(action: Action) {
        post {
            visibility = View.VISIBLE
            // Only One
            if (showActions.contains(action.action)) {
                map[action.action]?.webView?.visibility = VISIBLE
            }
            // Stack
            else {
                showActions.add(action.action)

                // addIn appends the window as the last child, so it draws above earlier ones, but
                // it does nothing if the window already has a parent.
                stackLayout(action)
                map[action.action]?.webView?.visibility = VISIBLE
            }
        }
    }

    @JvmOverloads
    fun hide(action: Action, remove: Boolean = true) {
        post {
            // Removing also drops the key from showActions, and the whole layer goes GONE once no
            // children remain.
            if (remove) {
                showActions.remove(action.action)
                map[action.action]?.removeFrom(this)
                if (childCount <= 0) {
                    visibility = View.GONE
                }
            } else {
                // The window stays attached and listed, so a later show just restores visibility.
                map[action.action]?.webView?.visibility = View.GONE
            }
        }
    }

    private fun zLayout() {
        removeAllViews()
        map.forEach {
            val name = it.key
            val view = it.value
            if (showActions.contains(name)) {
                map[name]?.addIn(this)
            }
        }
        requestLayout()
        invalidate()
    }

    private fun stackLayout(action: Action) {
        map[action.action]?.addIn(this)
        requestLayout()
        invalidate()
    }

}
