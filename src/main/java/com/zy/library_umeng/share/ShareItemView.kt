/*
 * A FrameLayout that inflates its item layout into itself, then sets the icon and title from the
 * siv_icon and siv_title XML attributes.
 */
package com.zy.library_umeng.share

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zy.library_umeng.R
import com.zy.library_umeng.databinding.WidgetShareItemBinding

/**
 * One share target: its icon over its name, both from the layout's siv_icon and siv_title.
 */
class ShareItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val viewBinding = WidgetShareItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShareItemView)
        // A missing siv_icon makes getResourceId return 0, which leaves the icon empty. A missing
        // siv_title gives null, which shows an empty title.
        viewBinding.imgIcon.setImageResource(typedArray.getResourceId(R.styleable.ShareItemView_siv_icon, 0))
        viewBinding.tvTitle.text = typedArray.getString(R.styleable.ShareItemView_siv_title)
        // recycle hands the TypedArray back for reuse, so it must come after the last read.
        typedArray.recycle()
    }
}
