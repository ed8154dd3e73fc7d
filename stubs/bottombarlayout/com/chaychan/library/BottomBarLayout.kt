/*
 * Stand-in for BottomBarLayout (com.chaychan.library), which no registry here serves: a row of
 * BottomBarItems sharing the width; a tap selects an item and reports it with the previous one.
 */
package com.chaychan.library

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class BottomBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun interface OnItemSelectedListener {
        fun onItemSelected(bottomBarItem: BottomBarItem, previousPosition: Int, currentPosition: Int)
    }

    // Callers read this field by reflection under this name.
    private val mItemViews = mutableListOf<BottomBarItem>()
    private var currentItem = 0
    private var onItemSelectedListener: OnItemSelectedListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun addItem(item: BottomBarItem) {
        val position = mItemViews.size
        mItemViews.add(item)
        item.setStatus(position == currentItem)
        item.setOnClickListener { select(position) }
        addView(item, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        onItemSelectedListener = listener
    }

    fun setUnread(position: Int, unreadNum: Int) {
        mItemViews[position].setUnreadNum(unreadNum)
    }

    private fun select(position: Int) {
        if (position == currentItem) return
        val previous = currentItem
        mItemViews[previous].setStatus(false)
        currentItem = position
        mItemViews[position].setStatus(true)
        onItemSelectedListener?.onItemSelected(mItemViews[position], previous, position)
    }
}
