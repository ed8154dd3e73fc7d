/*
 * Draws each day cell of the calendar library's MonthView: a ring around the selected day, a short
 * filled bar near the bottom of days with a scheme, and the day number in a paint picked by the
 * day's state. onPreviewHook sizes the ring and sets up the paints once the cell size is known.
 * The base view then calls the draw hooks for each cell, passing the cell's top-left corner as x
 * and y. The marker sizes are fixed in pixels at construction through dipToPx.
 */
package com.brateren.qiangfenedu.ui.learn.history.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView

/**
 * 描述：简洁月视图
 */
class SimpleMonthView(context: Context?) : MonthView(context) {

    /**
     * Ring radius in pixels, zero until onPreviewHook runs.
     */
    private var mRadius = 0
    private val mW: Int;//标记宽度
    private val mH: Int;//标记高度
    private val mPadding: Int; //标记距离底边的距离
    private val mSchemeBasicPaint = Paint();

    init {
        mW = dipToPx(getContext(), 8f);
        mH = dipToPx(getContext(), 2f);
        mPadding = dipToPx(getContext(), 8f);
    }

    override fun onPreviewHook() {
        // The integer division runs before the multiply: a 100 by 120 px cell at density 2 gives
        // 100 / 5 * 2 - 4 = 36.
        mRadius = mItemWidth.coerceAtMost(mItemHeight) / 5 * 2 - dipToPx(context, 2f);
        mSchemePaint.style = Paint.Style.STROKE;
        mSelectedPaint.style = Paint.Style.STROKE;
        mSelectedPaint.color = Color.parseColor("#FFD81E20");
        mSelectedPaint.strokeWidth = dipToPx(context,2f).toFloat();
        mSelectTextPaint.color = Color.parseColor("#FFD81E20");

        mSchemeTextPaint.color = Color.BLACK;

        mSchemeBasicPaint.isAntiAlias = true;//设置抗锯齿
        mSchemeBasicPaint.style = Paint.Style.FILL;//设置填充效果
        mSchemeBasicPaint.textAlign = Paint.Align.CENTER;//设置字体居中
        mSchemeBasicPaint.color = Color.parseColor("#FFD81E20");//设置为红色
        mSchemeBasicPaint.isFakeBoldText = true;//设置字体为粗体
    }

    override fun onLoopStart(x: Int, y: Int) {

    }

    /**
     * Returning false tells the base view to leave out the scheme bar on a selected day.
     */
    override fun onDrawSelected(
            canvas: Canvas,
            calendar: Calendar,
            x: Int,
            y: Int,
            hasScheme: Boolean
    ): Boolean {
            canvas.drawCircle(
                (x + mItemWidth / 2).toFloat(),
                (y + mItemHeight / 2).toFloat(),
                mRadius.toFloat(),
                mSelectedPaint
            )
        return false
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
        mSchemePaint.color = calendar.schemeColor
        // The bar is mW wide, centred on the cell, and mH tall, with its bottom mH + mPadding
        // above the cell bottom. For a 120 px cell with mH 4 and mPadding 16 it spans y + 96 to y
        // + 104. It is filled with mSchemeBasicPaint.
        canvas.drawRect(
                x + mItemWidth / 2 - mW / 2f,
                (y + mItemHeight - mH * 2 - mPadding).toFloat(),
                (x + mItemWidth / 2).toFloat() + mW / 2,
                (y + mItemHeight - mH - mPadding).toFloat(),
                mSchemeBasicPaint
        )
    }

    override fun onDrawText(
            canvas: Canvas,
            calendar: Calendar,
            x: Int,
            y: Int,
            hasScheme: Boolean,
            isSelected: Boolean
    ) {
        val baselineY: Float = mTextBaseLine + y
        val cx: Int = x + mItemWidth / 2
        canvas.drawText(
                if (isSelected) {
                    calendar.day.toString()
                } else {
                    calendar.day.toString()
                }, cx.toFloat(), baselineY,
                if (isSelected) mSelectTextPaint else if (hasScheme) {
                    if (calendar.isCurrentDay) mCurDayTextPaint else if (calendar.isCurrentMonth) mSchemeTextPaint else mOtherMonthTextPaint
                } else {
                    if (calendar.isCurrentDay) mCurDayTextPaint else if (calendar.isCurrentMonth) mCurMonthTextPaint else mOtherMonthTextPaint
                }
        )
    }

    companion object {
        private fun dipToPx(context: Context, dpValue: Float): Int {
            val scale: Float = context.resources.displayMetrics.density
            // Rounds half up: 8 dp at density 2.75 gives 22.5, which becomes 22.
            return (dpValue * scale + 0.5f).toInt()
        }
    }
}
