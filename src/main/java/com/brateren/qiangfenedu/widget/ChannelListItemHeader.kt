/*
 * A list section header with a title and a "more" link. The link's click is wired once in init and
 * reads moreClickListener at tap time, so the listener can be set or replaced at any point. The
 * link can be hidden on its own, separately from the whole header.
 */
package com.brateren.qiangfenedu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.brateren.qiangfenedu.databinding.HomeListLayoutHeaderBinding

/**
 * 列表头部的更多视图
 */
class ChannelListItemHeader constructor(
    mContext: Context,
    attr: AttributeSet?
) : FrameLayout(mContext, attr) {

    private val headerView =
        HomeListLayoutHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * JvmField exposes this as a plain public field to Java callers; while it is null, tapping the
     * link does nothing.
     */
    @JvmField
    var moreClickListener: (() -> Unit)? = null

    fun setMoreClickListener(listener: () -> Unit) {
        moreClickListener = listener
    }

    /**
     * As with the footer, the default is not written to the view until title is assigned.
     */
    var title = "抢分"
        set(value) {
            field = value
            headerView.tvHeaderTitle.text = title
        }

    init {
        headerView.tvMore.setOnClickListener { moreClickListener?.invoke() }
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    /**
     * Hides only the link; the header and its title stay visible.
     */
    fun hideMore() {
        headerView.tvMore.visibility = View.GONE
    }

    fun showMore() {
        headerView.tvMore.visibility = View.VISIBLE
    }
}
