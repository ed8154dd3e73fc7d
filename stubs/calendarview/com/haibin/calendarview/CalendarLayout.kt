/*
 * Stand-in for the haibin CalendarLayout (com.haibin.calendarview), which no registry here serves:
 * a column holding a CalendarView over a content view; dragging up shrinks the calendar to the
 * selected week, dragging down (with the content scrolled to its top) shows the whole month again.
 */
package com.haibin.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import kotlin.math.abs

open class CalendarLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val contentViewId: Int
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    init {
        orientation = VERTICAL
        val a = getContext().obtainStyledAttributes(attrs, R.styleable.CalendarLayout)
        contentViewId = a.getResourceId(R.styleable.CalendarLayout_calendar_content_view_id, View.NO_ID)
        a.recycle()
    }

    private val calendarView: CalendarView?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is CalendarView } as CalendarView?

    private val contentView: View?
        get() = (if (contentViewId != View.NO_ID) findViewById(contentViewId) else null)
            ?: (0 until childCount).map { getChildAt(it) }.firstOrNull { it !is CalendarView }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                if (abs(dy) > touchSlop && abs(dy) > abs(ev.x - downX)) return switchMode(dy < 0)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = event.x
            downY = event.y
            return true
        }
        if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            val dy = event.y - downY
            if (abs(dy) > touchSlop) switchMode(dy < 0)
        }
        return true
    }

    /** Up shrinks a month to its week; down shows the month if the content is at its top. */
    private fun switchMode(up: Boolean): Boolean {
        val calendar = calendarView ?: return false
        if (up && calendar.isMonthMode) calendar.setMonthMode(false)
        else if (!up && !calendar.isMonthMode && contentView?.canScrollUp() != true) calendar.setMonthMode(true)
        else return false
        return true
    }

    private fun View.canScrollUp(): Boolean =
        canScrollVertically(-1) || (this is ViewGroup && children.any { it.isShown && it.canScrollUp() })
}
