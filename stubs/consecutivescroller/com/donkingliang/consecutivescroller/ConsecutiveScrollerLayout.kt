/*
 * Stand-in for ConsecutiveScroller's ConsecutiveScrollerLayout (com.donkingliang), which no
 * registry here serves: its children one under another.
 */
package com.donkingliang.consecutivescroller

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class ConsecutiveScrollerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
    }
}
