/*
 * Stand-in for ViewPagerIndicator's IndicatorView (com.zhpan.indicator), which no registry here
 * serves: one mark per page in a row, the current one in the checked colour. Slide mode 0 jumps,
 * 3 (worm) stretches towards the next page while the pager turns, any other slides; style 0 draws
 * circles, 2 dashes, 4 rounded bars.
 */
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mNormalColor: Int
    private val mCheckedColor: Int
    private val mRadius: Float
    private var mSlideMode: Int
    private var mStyle: Int
    private var mPageSize = 0
    private var mCurrent = 0
    private var mOffset = 0f
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mRect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView)
        mNormalColor = a.getColor(R.styleable.IndicatorView_vpi_slider_normal_color, Color.parseColor("#8C6C6D72"))
        mCheckedColor = a.getColor(R.styleable.IndicatorView_vpi_slider_checked_color, Color.WHITE)
        mRadius = a.getDimension(R.styleable.IndicatorView_vpi_slider_radius, 3 * resources.displayMetrics.density)
        mSlideMode = a.getInt(R.styleable.IndicatorView_vpi_slide_mode, 0)
        mStyle = a.getInt(R.styleable.IndicatorView_vpi_style, 0)
        a.recycle()
    }

    private val sliderWidth get() = if (mStyle == 0) mRadius * 2 else mRadius * 4
    private val gap get() = mRadius * 2

    fun setPageSize(pageSize: Int) {
        mPageSize = pageSize
        if (mCurrent >= pageSize) mCurrent = 0
        requestLayout()
        invalidate()
    }

    fun setSlideMode(slideMode: Int) {
        mSlideMode = slideMode
        invalidate()
    }

    fun setIndicatorStyle(indicatorStyle: Int) {
        mStyle = indicatorStyle
        requestLayout()
        invalidate()
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (mSlideMode == 0) return
        mCurrent = position
        mOffset = positionOffset
        invalidate()
    }

    fun onPageSelected(position: Int) {
        if (mSlideMode == 0 || mOffset == 0f) {
            mCurrent = position
            mOffset = 0f
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (mPageSize == 0) 0f else mPageSize * sliderWidth + (mPageSize - 1) * gap
        setMeasuredDimension((width + paddingLeft + paddingRight).toInt(), (mRadius * 2 + paddingTop + paddingBottom).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        if (mPageSize <= 1) return
        val corner = when (mStyle) { 0 -> mRadius; 2 -> 0f; else -> mRadius / 2 }
        val step = sliderWidth + gap
        val top = paddingTop.toFloat()
        mPaint.color = mNormalColor
        for (i in 0 until mPageSize) {
            mRect.set(paddingLeft + i * step, top, paddingLeft + i * step + sliderWidth, top + mRadius * 2)
            canvas.drawRoundRect(mRect, corner, corner, mPaint)
        }
        val current = mCurrent.coerceIn(0, mPageSize - 1)
        val start = paddingLeft + current * step
        // The page after the last one is the first again.
        val distance = if (current == mPageSize - 1) -current * step else step
        // The worm's front edge covers the way in the first half of the turn, its back edge in the second.
        val lead = (mOffset * 2).coerceIn(0f, 1f)
        val tail = ((mOffset - 0.5f) * 2).coerceIn(0f, 1f)
        // Every mode other than 0 and 3 slides here, so the library's scale (4) and colour (5)
        // modes look like plain sliding in this stub.
        val (left, right) = when {
            mSlideMode == 0 -> start to start + sliderWidth
            mSlideMode == 3 && distance > 0 -> start + distance * tail to start + sliderWidth + distance * lead
            mSlideMode == 3 -> start + distance * lead to start + sliderWidth + distance * tail
            else -> start + distance * mOffset to start + sliderWidth + distance * mOffset
        }
        mPaint.color = mCheckedColor
        mRect.set(left, top, right, top + mRadius * 2)
        canvas.drawRoundRect(mRect, corner, corner, mPaint)
    }
}
