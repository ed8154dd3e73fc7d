/*
 * A button drawn by an inner shadow layout with a text label, configured from ShadowButton
 * attributes. The constructor reads text, colours, corner radius and four paddings, then applies
 * them through the public setters. Those setters can also be called later to restyle the button.
 * Clicks are taken from the inner layout.
 */
package com.brateren.qiangfenedu.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.blankj.utilcode.util.ColorUtils
import com.brateren.library_base.ktx.getDp
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.databinding.WidgetShadowButtonBinding

class ShadowButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val viewBinding = WidgetShadowButtonBinding.inflate(LayoutInflater.from(context), this)

    init {


        val arrays =
            context.obtainStyledAttributes(attrs, R.styleable.ShadowButton, defStyleAttr, defStyleRes)

        // Attributes are read by styleable index, so these numbers must match the order of the
        // generated R.styleable.ShadowButton array.
        val text = arrays.getString(7)
        val textColor = arrays.getColor(8, Color.TRANSPARENT)

        val backgroundColor = arrays.getColor(0, Color.TRANSPARENT)

        // Without its own attribute, this colour is the background with alpha 0.8, e.g.
        // transparent 0x00000000 becomes 0xCC000000.
        val backgroundColorTrue =
            arrays.getColor(1, ColorUtils.setAlphaComponent(backgroundColor, 0.8F))

        val shadowRadius =
            arrays.getDimensionPixelSize(2, getDp(5))

        val paddingHorizon =
            arrays.getDimensionPixelSize(4, getDp(15))

        val paddingVertical =
            arrays.getDimensionPixelSize(6, getDp(10))

        val enableVerticalPadding =
            arrays.getDimensionPixelSize(5, getDp(15))

        val enableHorizonPadding =
            arrays.getDimensionPixelSize(3, getDp(10))

        arrays.recycle()

        setTextColor(textColor)
        setText(text)
        setLayoutBackgroundColor(backgroundColor)
        setLayoutBackgroundTrueColor(backgroundColorTrue)
        setCornerRadius(shadowRadius)
        // Arguments map to left, top, right and bottom, so the defaults give getDp(15) left and
        // right and getDp(10) top and bottom.
        setInnerPadding(
            paddingHorizon,
            paddingVertical,
            enableVerticalPadding,
            enableHorizonPadding
        )

    }


    fun setText(text: String?) {
        viewBinding.textView.text = text
    }

    fun setTextColor(@ColorInt textColor: Int) {
        viewBinding.textView.setTextColor(textColor)
    }

    fun setInnerPadding(left: Int, top: Int, right: Int, bottom: Int) {
        viewBinding.shadowLayout.setPadding(left, top, right, bottom)
    }

    fun setCornerRadius(cornerRadius: Int) {
        viewBinding.shadowLayout.setCornerRadius(cornerRadius)
    }

    fun setLayoutBackgroundColor(color: Int) {
        viewBinding.shadowLayout.setLayoutBackground(color)
    }

    fun setLayoutBackgroundTrueColor(color: Int) {
        viewBinding.shadowLayout.setLayoutBackgroundTrue(color)
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        // The listener is attached to the inner layout and receives that layout as its view.
        // Passing null still installs a wrapper that does nothing.
        viewBinding.shadowLayout.setOnClickListener {
            l?.onClick(it)
        }
    }
}
