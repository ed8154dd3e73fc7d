/*
 * Stand-in for the haibin CalendarView (com.haibin.calendarview), which no registry here serves:
 * one week in a row; a subclass draws each day.
 */
package com.haibin.calendarview

import android.content.Context
import android.graphics.Canvas

abstract class WeekView(context: Context?) : BaseView(context) {

    /** Draws the selection; returning true lets the day's mark be drawn over it too. */
    protected abstract fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean): Boolean

    protected abstract fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int)

    protected abstract fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean, isSelected: Boolean)

    override fun drawDay(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        val drawScheme = if (isSelected) onDrawSelected(canvas, calendar, x, hasScheme) else true
        if (hasScheme && drawScheme) onDrawScheme(canvas, calendar, x)
        onDrawText(canvas, calendar, x, hasScheme, isSelected)
    }
}
