/*
 * Stand-in for the haibin CalendarView (com.haibin.calendarview), which no registry here serves:
 * what MonthView and WeekView share: the paints and cell sizes their subclasses draw with, the
 * days they show, and taps on a day.
 */
package com.haibin.calendarview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View

abstract class BaseView(context: Context?) : View(context) {
    protected val mCurMonthTextPaint = textPaint()
    protected val mOtherMonthTextPaint = textPaint()
    protected val mCurDayTextPaint = textPaint()
    protected val mSchemeTextPaint = textPaint()
    protected val mSelectTextPaint = textPaint()
    protected val mSelectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    protected val mSchemePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    protected var mItemWidth = 0
    protected var mItemHeight = 0
    protected var mTextBaseLine = 0f

    internal lateinit var calendarView: CalendarView
    internal var items: List<Calendar> = emptyList()

    private fun textPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    /** Called before each drawing, once the cell sizes are known. */
    open fun onPreviewHook() {}

    /** Called before each day is drawn, with its cell's corner. */
    open fun onLoopStart(x: Int, y: Int) {}

    protected abstract fun drawDay(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean)

    private val rows get() = (items.size + 6) / 7

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), rows * calendarView.itemHeight)
    }

    override fun onDraw(canvas: Canvas) {
        val style = calendarView.style
        style.apply(mCurMonthTextPaint, style.currentMonthTextColor)
        style.apply(mOtherMonthTextPaint, style.otherMonthTextColor)
        style.apply(mCurDayTextPaint, style.currentDayTextColor)
        style.apply(mSchemeTextPaint, style.schemeTextColor)
        style.apply(mSelectTextPaint, style.selectedTextColor)
        mSelectedPaint.color = style.selectedThemeColor
        mItemWidth = width / 7
        mItemHeight = calendarView.itemHeight
        val metrics = mCurMonthTextPaint.fontMetrics
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2
        onPreviewHook()
        items.forEachIndexed { i, calendar ->
            val x = i % 7 * mItemWidth
            val y = i / 7 * mItemHeight
            calendarView.applyScheme(calendar)
            onLoopStart(x, y)
            val hasScheme = calendar.hasScheme()
            if (hasScheme) mSchemePaint.color = if (calendar.schemeColor != 0) calendar.schemeColor else style.schemeThemeColor
            drawDay(canvas, calendar, x, y, hasScheme, calendar == calendarView.selected)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Lifting a finger over any day shown chooses it. This stub has no long-press report and
        // no check against a selectable range, unlike the library's CalendarView, which offers
        // both through its long-click and intercept listeners.
        if (event.action == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            val index = (event.y.toInt() / mItemHeight) * 7 + (event.x.toInt() / mItemWidth).coerceIn(0, 6)
            items.getOrNull(index)?.let { calendarView.onDayClick(it) }
            performClick()
        }
        return true
    }
}
