/*
 * A centred TextView shows the refresh progress: onStateChanged sets the pull, release and
 * refreshing texts, and onFinish sets a done or failed text when the refresh ends.
 */
package com.brateren.library_base.weight.refresh

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * The app's pull-to-refresh header: one line of text that follows the refresh state.
 */
class CommonRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {

    private val tipsView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#999999"))
        textSize = 13f
    }

    init {
        // 16dp turned into pixels by the screen density; at density 3 that is 48 px above and
        // below the text.
        val padding = (16 * resources.displayMetrics.density).toInt()
        addView(tipsView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { addRule(CENTER_IN_PARENT) })
        setPadding(0, padding, 0, padding)
    }

    /**
     * States not named keep whatever text is showing, so the text set by onFinish is not replaced
     * by a later unnamed state.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        tipsView.text = when (newState) {
            RefreshState.PullDownToRefresh -> "下拉刷新"
            RefreshState.ReleaseToRefresh -> "释放立即刷新"
            RefreshState.Refreshing, RefreshState.RefreshReleased -> "正在刷新..."
            else -> tipsView.text
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        tipsView.text = if (success) "刷新完成" else "刷新失败"
        // The superclass decides the returned value, so only the text is changed here.
        return super.onFinish(refreshLayout, success)
    }
}
