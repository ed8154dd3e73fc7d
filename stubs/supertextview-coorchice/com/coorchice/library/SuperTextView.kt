/*
 * Stand-in for the coorchice SuperTextView (com.coorchice.library), which no registry here serves:
 * a text view drawn on a solid, optionally stroked shape whose chosen corners are rounded.
 */
package com.coorchice.library

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class SuperTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val mRadii = FloatArray(8)
    private var mSolid: Int
    private val mStrokeWidth: Float
    private val mStrokeColor: Int
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mPath = Path()
    private val mRect = RectF()

    init {
        // Only the corner, solid and stroke attributes are read, so the library's state drawables,
        // gradient shader and text stroke attributes are ignored by this stub.
        val a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView)
        val corner = a.getDimension(R.styleable.SuperTextView_stv_corner, 0f)
        val corners = intArrayOf(
            R.styleable.SuperTextView_stv_left_top_corner, R.styleable.SuperTextView_stv_right_top_corner,
            R.styleable.SuperTextView_stv_right_bottom_corner, R.styleable.SuperTextView_stv_left_bottom_corner
        ).map { a.getBoolean(it, false) }
        // With no corner named, all four are rounded.
        corners.forEachIndexed { i, on ->
            val r = if (on || corners.none { it }) corner else 0f
            mRadii[i * 2] = r
            mRadii[i * 2 + 1] = r
        }
        mSolid = a.getColor(R.styleable.SuperTextView_stv_solid, Color.TRANSPARENT)
        mStrokeWidth = a.getDimension(R.styleable.SuperTextView_stv_stroke_width, 0f)
        mStrokeColor = a.getColor(R.styleable.SuperTextView_stv_stroke_color, Color.BLACK)
        a.recycle()
    }

    fun setSolid(color: Int): SuperTextView {
        mSolid = color
        invalidate()
        return this
    }

    override fun onDraw(canvas: Canvas) {
        if (mSolid != Color.TRANSPARENT || mStrokeWidth > 0f) {
            val half = mStrokeWidth / 2
            mRect.set(half, half, width - half, height - half)
            mPath.reset()
            mPath.addRoundRect(mRect, mRadii, Path.Direction.CW)
            if (mSolid != Color.TRANSPARENT) {
                mPaint.style = Paint.Style.FILL
                mPaint.color = mSolid
                canvas.drawPath(mPath, mPaint)
            }
            if (mStrokeWidth > 0f) {
                mPaint.style = Paint.Style.STROKE
                mPaint.strokeWidth = mStrokeWidth
                mPaint.color = mStrokeColor
                canvas.drawPath(mPath, mPaint)
            }
        }
        super.onDraw(canvas)
    }
}
