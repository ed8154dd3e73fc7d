/*
 * Shows a title, a number and an optional unit, each settable from XML attributes or from code.
 * Every setter writes both its backing field and the text view. The getters read the view itself,
 * so they reflect text set directly on the binding, and isNeedUnit reports the unit view's
 * visibility.
 */
package com.brateren.qiangfenedu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.databinding.WidgetLearnStatusBinding
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.show

/**
 * @description 用户的学习状态(标题、数量、单位)
 */

class LearnStatusView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	val viewBinding = WidgetLearnStatusBinding.inflate(LayoutInflater.from(context), this, true)

	var title = ""
		get() {
			return viewBinding.learnStatusTitle.text.toString()
		}
		set(value) {
			field = value
			viewBinding.learnStatusTitle.text = field
		}

	var num = ""
		get() {
			return viewBinding.learnStatusNum.text.toString()
		}
		set(value) {
			field = value
			viewBinding.learnStatusNum.text = field
		}

	var unit = ""
		get() {
			return viewBinding.learnStatusUnit.text.toString()
		}
		set(value) {
			field = value
			viewBinding.learnStatusUnit.text = field
		}

	var isNeedUnit = false
		get() {
			return viewBinding.learnStatusUnit.isVisible
		}
		set(value) {
			field = value
			if (value) {
				viewBinding.learnStatusUnit.show()
			} else {
				viewBinding.learnStatusUnit.hide()
			}
		}

	init {

		// Missing string attributes become empty strings and the unit is hidden by default; the
		// TypedArray is recycled once all values are read.
		context.obtainStyledAttributes(attrs, R.styleable.LearnStatusView).apply {
			title = getString(R.styleable.LearnStatusView_learnStatusTitle) ?: ""
			num = getString(R.styleable.LearnStatusView_learnStatusNum) ?: ""
			unit = getString(R.styleable.LearnStatusView_learnStatusUnit) ?: ""
			isNeedUnit = getBoolean(R.styleable.LearnStatusView_isNeedUnit, false)
			recycle()
		}
	}
}
