/*
 * Stand-in for ShadowLayout (com.lihang), which no registry here serves: a frame drawn as a
 * rounded card in its background colour (the "true" colour while pressed or selected) with a
 * shadow of shadowLimit around it; the children sit inside the shadow and are clipped to the card.
 */
package com.lihang

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout

open class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var userPadding: IntArray? = null
    private var layoutBackground: Int
    private var layoutBackgroundTrue: Int
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val clip = Path()

    var shadowLimit: Int = 0
        set(value) {
            field = value
            applyPadding()
            invalidate()
        }
    var shadowColor: Int = 0x2A000000
        set(value) {
            field = value
            invalidate()
        }

    // Callers use both `cornerRadius = x` and `setCornerRadius(x)`.
    var cornerRadius: Int = 0
        @JvmName("changeCornerRadius") set(value) {
            field = value
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout)
        cornerRadius = a.getDimensionPixelSize(R.styleable.ShadowLayout_hl_cornerRadius, 0)
        shadowColor = a.getColor(R.styleable.ShadowLayout_hl_shadowColor, shadowColor)
        layoutBackground = a.getColor(R.styleable.ShadowLayout_hl_layoutBackground, Color.WHITE)
        layoutBackgroundTrue = a.getColor(R.styleable.ShadowLayout_hl_layoutBackground_true, layoutBackground)
        userPadding = intArrayOf(paddingLeft, paddingTop, paddingRight, paddingBottom)
        shadowLimit = a.getDimensionPixelSize(R.styleable.ShadowLayout_hl_shadowLimit, 0)
        a.recycle()
        setWillNotDraw(false)
        // Before API 28 only software drawing has shadow layers.
        if (Build.VERSION.SDK_INT < 28) setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setCornerRadius(cornerRadius: Int) {
        this.cornerRadius = cornerRadius
    }

    fun setLayoutBackground(color: Int) {
        layoutBackground = color
        invalidate()
    }

    fun setLayoutBackgroundTrue(color: Int) {
        layoutBackgroundTrue = color
        invalidate()
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        userPadding = intArrayOf(left, top, right, bottom)
        applyPadding()
    }

    // The children are laid out inside the shadow.
    private fun applyPadding() {
        val p = userPadding ?: return
        super.setPadding(p[0] + shadowLimit, p[1] + shadowLimit, p[2] + shadowLimit, p[3] + shadowLimit)
    }

    private fun cardRect() = rect.apply {
        set(shadowLimit.toFloat(), shadowLimit.toFloat(), (width - shadowLimit).toFloat(), (height - shadowLimit).toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = if (isPressed || isSelected) layoutBackgroundTrue else layoutBackground
        // The shadow is drawn centred under the card with no offset, because this stub never reads
        // the library's hl_shadowOffsetX and hl_shadowOffsetY attributes, so those offsets have no
        // effect.
        if (shadowLimit > 0) paint.setShadowLayer(shadowLimit.toFloat(), 0f, 0f, shadowColor) else paint.clearShadowLayer()
        canvas.drawRoundRect(cardRect(), cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
    }

    override fun dispatchDraw(canvas: Canvas) {
        clip.reset()
        clip.addRoundRect(cardRect(), cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(clip)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }
}
