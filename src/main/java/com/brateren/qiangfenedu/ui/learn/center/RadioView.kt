/*
 * Wraps a radio image in a frame: a click is forwarded to onRadioClickListener without changing
 * state, and the owner sets isChecked to swap between the checked and normal images.
 */
package com.brateren.qiangfenedu.ui.learn.center

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.databinding.WidgetRadioViewBinding
import com.brateren.qiangfenedu.ktx.layoutInflate

class RadioView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val viewBinding: WidgetRadioViewBinding =
        WidgetRadioViewBinding.inflate(layoutInflate, this, true)

    var onRadioClickListener: (() -> Unit)? = null

    init {
        viewBinding.radio.setOnClickListener {
            onRadioClickListener?.invoke()
        }
    }

    /**
     * The false default skips this setter, so the layout's own image shows until isChecked is
     * first assigned.
     */
    var isChecked: Boolean = false
        set(value) {
            field = value
            if (value) {
                viewBinding.radio.setImageResource(R.drawable.checkbox_checked_ic)
            } else {
                viewBinding.radio.setImageResource(R.drawable.compound_normal_ic)
            }
        }
}
