/*
 * Shows a title-and-content row whose content can optionally be copied. init reads the styled
 * attributes and recycles the array, then applies text, colors, alignment and copy-button
 * visibility. The properties write to the text views and read their values back from them.
 */
package com.brateren.qiangfenedu.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.blankj.utilcode.util.ClipboardUtils
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.databinding.WidgetOrderTextItemBinding
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.ktx.toast

/**
 * @description 下订单的封装 title : content(可复制)
 */
class OrderTextView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	val viewBinding = WidgetOrderTextItemBinding.inflate(LayoutInflater.from(context), this, true)

	var title = ""
		get() {
			return viewBinding.title.text.toString()
		}
		set(value) {
			field = value
			viewBinding.title.text = value
		}

	var content = ""
		get() {
			return viewBinding.content.text.toString()
		}
		set(value) {
			field = value
			viewBinding.content.text = field
		}

	init {
		context.obtainStyledAttributes(attrs, R.styleable.OrderTextView).apply {
			val contentAlign = getInt(R.styleable.OrderTextView_contentAlign, 0)
			val titleColor = getColor(R.styleable.OrderTextView_titleColor, Color.parseColor("#949494"))
			val contentColor = getColor(R.styleable.OrderTextView_contentColor, Color.BLACK)
			val title = getString(R.styleable.OrderTextView_title) ?: ""
			val content = getString(R.styleable.OrderTextView_content) ?: ""
			// Read by raw index 2 of the styleable array; false hides the copy button.
			val needCopy = getBoolean(2, false)
			recycle()
			this@OrderTextView.title = title
			this@OrderTextView.content = content
			viewBinding.title.setTextColor(titleColor)
			viewBinding.content.setTextColor(contentColor)
			// An alignment of 0 puts the content at the start; every other value aligns it to the
			// end.
			viewBinding.content.gravity = if (contentAlign == 0) Gravity.START else Gravity.END
			if (needCopy) viewBinding.copy.show() else viewBinding.copy.hide()
		}

		viewBinding.copy.setOnClickListener {
			// Refers to the property, not the local read inside apply, so it copies whatever the
			// content view shows at the moment of the tap.
			ClipboardUtils.copyText(content)
			toast("已复制")
		}
	}

}
