/*
 * Stand-in for BottomBarLayout's BottomBarItem (com.chaychan.library), which no registry here
 * serves: an icon over a title, each in its normal or selected look, with an unread badge.
 */
package com.chaychan.library

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Only a Context constructor exists, so unlike the library's BottomBarItem this one cannot be
 * declared in an XML layout; items come only from Builder.create.
 */
class BottomBarItem(context: Context) : LinearLayout(context) {
    private val iconView = ImageView(context)
    private val titleView = TextView(context)
    private val unreadView = TextView(context)
    private var normalIcon = 0
    private var selectedIcon = 0
    private var normalColor = 0
    private var selectedColor = 0

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        clipChildren = false
        val density = resources.displayMetrics.density
        unreadView.apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
            gravity = Gravity.CENTER
            minWidth = (16 * density).toInt()
            minHeight = (16 * density).toInt()
            setPadding((4 * density).toInt(), 0, (4 * density).toInt(), 0)
            background = GradientDrawable().apply {
                setColor(Color.RED)
                cornerRadius = 8 * density
            }
            translationX = 8 * density
            translationY = -4 * density
            visibility = GONE
        }
    }

    fun setStatus(selected: Boolean) {
        iconView.setImageResource(if (selected) selectedIcon else normalIcon)
        titleView.setTextColor(if (selected) selectedColor else normalColor)
    }

    /** Shows the number on the badge (99+ past 99), or hides it at 0. */
    fun setUnreadNum(unreadNum: Int) {
        unreadView.visibility = if (unreadNum > 0) VISIBLE else GONE
        unreadView.text = if (unreadNum > 99) "99+" else unreadNum.toString()
    }

    class Builder(private val context: Context) {
        private var titleTextSize = 12
        private var titleNormalColor = 0
        private var titleSelectedColor = 0
        private var marginTop = 0
        private var iconWidth = LayoutParams.WRAP_CONTENT
        private var iconHeight = LayoutParams.WRAP_CONTENT

        /** In sp. */
        fun titleTextSize(titleTextSize: Int) = apply { this.titleTextSize = titleTextSize }

        /** A colour resource. */
        fun titleNormalColor(titleNormalColor: Int) = apply { this.titleNormalColor = titleNormalColor }

        /** A colour resource. */
        fun titleSelectedColor(titleSelectedColor: Int) = apply { this.titleSelectedColor = titleSelectedColor }

        /** Space between icon and title, in px. */
        fun marginTop(marginTop: Int) = apply { this.marginTop = marginTop }

        fun iconWidth(iconWidth: Int) = apply { this.iconWidth = iconWidth }

        fun iconHeight(iconHeight: Int) = apply { this.iconHeight = iconHeight }

        fun create(normalIcon: Int, selectedIcon: Int, title: String): BottomBarItem = BottomBarItem(context).apply {
            this.normalIcon = normalIcon
            this.selectedIcon = selectedIcon
            normalColor = ContextCompat.getColor(context, titleNormalColor)
            selectedColor = ContextCompat.getColor(context, titleSelectedColor)
            titleView.text = title
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize.toFloat())
            val iconBox = FrameLayout(context).apply { clipChildren = false }
            iconBox.addView(iconView, FrameLayout.LayoutParams(iconWidth, iconHeight))
            iconBox.addView(unreadView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
            addView(iconBox, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = marginTop })
            setStatus(false)
        }
    }
}
