/*
 * Stand-in for the allen SuperTextView (com.allen.library), which no registry here serves: a row
 * with a text on the left and a text (and an optional icon) on the right.
 */
package com.allen.library

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

open class SuperTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val leftTextView = TextView(context)
    private val rightTextView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val density = resources.displayMetrics.density
        if (paddingLeft == 0 && paddingRight == 0) setPadding((15 * density).toInt(), paddingTop, (15 * density).toInt(), paddingBottom)
        // Only the left and right texts and the right icon are read here; the library's centre
        // text, left icon and divider attributes have no effect in this stub.
        val a = context.obtainStyledAttributes(attrs, R.styleable.AllenSuperTextView)
        leftTextView.text = a.getString(R.styleable.AllenSuperTextView_sLeftTextString)
        leftTextView.setTextColor(a.getColor(R.styleable.AllenSuperTextView_sLeftTextColor, Color.parseColor("#FF373737")))
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.AllenSuperTextView_sLeftTextSize, 15 * density))
        rightTextView.text = a.getString(R.styleable.AllenSuperTextView_sRightTextString)
        rightTextView.setTextColor(a.getColor(R.styleable.AllenSuperTextView_sRightTextColor, Color.parseColor("#FF999999")))
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.AllenSuperTextView_sRightTextSize, 13 * density))
        val icon = a.getResourceId(R.styleable.AllenSuperTextView_sRightIconRes, 0)
        a.recycle()
        addView(leftTextView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        if (icon != 0) {
            addView(ImageView(context).apply { setImageResource(icon) },
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { leftMargin = (5 * density).toInt() })
        }
    }

    fun setRightString(rightString: String?): SuperTextView {
        rightTextView.text = rightString
        return this
    }
}
