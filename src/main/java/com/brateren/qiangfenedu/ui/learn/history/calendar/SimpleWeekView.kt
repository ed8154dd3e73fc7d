/*
 * Week-row counterpart of the month view, with the same ring, bottom bar and per-state text
 * colours. Every hook gets only a horizontal offset x, because the row is one line of cells whose
 * vertical positions start at zero. onPreviewHook must run before drawing, since the radius
 * depends on mItemWidth and mItemHeight. Unlike the month view, it leaves the scheme paint's style
 * untouched and never uses the other-month text paint.
 */
package com.brateren.qiangfenedu.ui.learn.history.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView

class SimpleWeekView(context: Context?) : WeekView(context) {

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
        // Same integer-first arithmetic as the month view: min(100, 120) / 5 * 2, minus 2 dp in
        // pixels.
        mRadius = mItemWidth.coerceAtMost(mItemHeight) / 5 * 2 - dipToPx(context, 2f);
        mSelectedPaint.style = Paint.Style.STROKE;
        mSelectedPaint.color = Color.parseColor("#FFD81E20");
        mSelectedPaint.strokeWidth = dipToPx(context, 2f).toFloat();
        mSelectTextPaint.color = Color.parseColor("#FFD81E20");

        mSchemeTextPaint.color = Color.BLACK;

        mSchemeBasicPaint.isAntiAlias = true;//设置抗锯齿
        mSchemeBasicPaint.style = Paint.Style.FILL;//设置填充效果
        mSchemeBasicPaint.textAlign = Paint.Align.CENTER;//设置字体居中
        mSchemeBasicPaint.color = Color.parseColor("#FFD81E20");//设置为红色
        mSchemeBasicPaint.isFakeBoldText = true;//设置字体为粗体
    }

    /**
     * Returning false makes the base view skip the scheme bar on the selected day.
     */
    override fun onDrawSelected(
            canvas: Canvas,
            calendar: com.haibin.calendarview.Calendar,
            x: Int,
            hasScheme: Boolean
    ): Boolean {
        // The centre y is half the row height, because the row's top is the canvas origin.
        canvas.drawCircle(
                (x + mItemWidth / 2).toFloat(),
                (mItemHeight / 2).toFloat(),
                mRadius.toFloat(),
                mSelectedPaint
        )
        return false
    }

    override fun onDrawScheme(canvas: Canvas, calendar: com.haibin.calendarview.Calendar, x: Int) {
        mSchemePaint.color = calendar.schemeColor
        // The vertical edges are measured from the row top: with mItemHeight 120, mH 4 and
        // mPadding 16, the bar covers 96 to 104.
        canvas.drawRect(
                x + mItemWidth / 2 - mW / 2f,
                (mItemHeight - mH * 2 - mPadding).toFloat(),
                (x + mItemWidth / 2).toFloat() + mW / 2,
                (mItemHeight - mH - mPadding).toFloat(),
                mSchemeBasicPaint
        )
    }

    override fun onDrawText(
            canvas: Canvas,
            calendar: Calendar,
            x: Int,
            hasScheme: Boolean,
            isSelected: Boolean
    ) {
        // mTextBaseLine is used as is, with no y offset, because the row's top is the canvas
        // origin.
        val baselineY: Float = mTextBaseLine
        val cx: Int = x + mItemWidth / 2
        canvas.drawText(
                if (isSelected) {
                    calendar.day.toString()
                } else {
                    calendar.day.toString()
                }, cx.toFloat(), baselineY,
                if (isSelected) mSelectTextPaint else if (hasScheme) {
                    if (calendar.isCurrentDay) mCurDayTextPaint else if (calendar.isCurrentMonth) mCurMonthTextPaint else mSchemeTextPaint
                } else {
                    if (calendar.isCurrentDay) mCurDayTextPaint else {
                        mCurMonthTextPaint
                    }
                }
        )
    }

    companion object {
        /**
         * Converts dp to px with half-up rounding; it is used for the marker sizes and the ring
         * radius.
         */
        private fun dipToPx(context: Context, dpValue: Float): Int {
            val scale: Float = context.resources.displayMetrics.density
            return (dpValue * scale + 0.5f).toInt()
        }
    }
}
