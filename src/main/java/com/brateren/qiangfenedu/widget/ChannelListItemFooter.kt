/*
 * A list footer that inflates a single "more" link, lets callers change the link's label through
 * title, toggle the whole footer, and attach a click handler to the link.
 */
package com.brateren.qiangfenedu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.brateren.qiangfenedu.databinding.HomeListLayoutFooterBinding

/**
 * 列表底部的更多视图
 */
class ChannelListItemFooter constructor(
    mContext: Context,
    attr: AttributeSet?
) : FrameLayout(mContext, attr) {

    private val footerView =
        HomeListLayoutFooterBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The default is kept only in the field; the view shows the layout's own text until title is
     * assigned.
     */
    var title = "查看更多"
        set(value) {
            field = value
            footerView.tvMore.text = title
        }

    fun show() {
        visibility = View.VISIBLE
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden footer takes no space in the list.
     */
    fun hide() {
        visibility = View.GONE
    }

    /**
     * Each call replaces the previous listener on tvMore; the callback receives the tapped view.
     */
    fun setMoreClickListener(listener: (view: View) -> Unit) {
        footerView.tvMore.setOnClickListener {
            listener(it)
        }
    }
}
