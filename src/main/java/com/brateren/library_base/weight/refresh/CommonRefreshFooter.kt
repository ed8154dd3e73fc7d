/*
 * Shows one line of text under a list that follows the load-more state of the refresh layout until
 * the list is marked as having no more data. From then on, state changes leave the text alone, and
 * it shows the shared tips text until the flag is cleared.
 */
package com.brateren.library_base.weight.refresh

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * The app's load-more footer. Once the list has no more data it shows the tips text, which is one
 * text for every footer: setTipsText changes it and resetTipsText brings back the default.
 */
class CommonRefreshFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshFooter {

    private val tipsView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#999999"))
        textSize = 13f
    }
    /**
     * While true, onStateChanged returns at once, so the tips text stays in place through every
     * state change.
     */
    private var noMoreData = false

    init {
        val padding = (16 * resources.displayMetrics.density).toInt()
        addView(tipsView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { addRule(CENTER_IN_PARENT) })
        setPadding(0, padding, 0, padding)
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (noMoreData) return
        // States not listed keep the current text, so the loading text remains after loading ends
        // until the next state named here.
        tipsView.text = when (newState) {
            RefreshState.PullUpToLoad -> "上拉加载更多"
            RefreshState.ReleaseToLoad -> "释放立即加载"
            RefreshState.Loading, RefreshState.LoadReleased -> "正在加载..."
            else -> tipsView.text
        }
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        this.noMoreData = noMoreData
        // The tips text is read at this moment, so a later setTipsText does not change a footer
        // that already shows it.
        tipsView.text = if (noMoreData) tipsText else "上拉加载更多"
        return true
    }

    companion object {
        private const val DEFAULT_TIPS_TEXT = "————没有更多了————"
        private var tipsText = DEFAULT_TIPS_TEXT

        @JvmStatic
        fun setTipsText(text: String) {
            tipsText = text
        }

        @JvmStatic
        fun resetTipsText() {
            tipsText = DEFAULT_TIPS_TEXT
        }
    }
}
