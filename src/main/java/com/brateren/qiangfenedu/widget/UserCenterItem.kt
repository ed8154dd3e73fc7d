/*
 * A row for the user center with an icon, a title, a detail text and optional top and bottom
 * divider lines. Every constructor passes its arguments on to the four-argument one. That
 * constructor reads the layout attributes, falls back to defaults where needed and applies them
 * through the public setters. After inflation, the setters can update the row again at any time.
 */
package com.brateren.qiangfenedu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.databinding.WidgetUserCenterItemBinding
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.show

class UserCenterItem : ConstraintLayout {

    /**
     * This initializer runs after the super call but before the secondary constructor body, so the
     * binding already exists when the constructor calls the setters.
     */
    val viewBinding: WidgetUserCenterItemBinding =
        WidgetUserCenterItemBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.UserCenterItem,
            defStyleAttr,
            defStyleRes
        )
        val title = typedArray.getString(R.styleable.UserCenterItem_title)
        val detailMsg = typedArray.getString(R.styleable.UserCenterItem_detailMsg)
        // If icon_src is not set, the icon falls back to the launcher background drawable. Both
        // divider flags below default to hidden.
        val icon = typedArray.getResourceId(
            R.styleable.UserCenterItem_icon_src,
            R.drawable.ic_launcher_background
        )
        val showTopLine = typedArray.getBoolean(R.styleable.UserCenterItem_showTopLine, false)
        val showBottomLine =
            typedArray.getBoolean(R.styleable.UserCenterItem_showBottomLine, false)
        setIcon(icon)
        setTitle(title)
        setDetailMsg(detailMsg)
        handleLine(showTopLine, showBottomLine)
        // All attribute values are read before the recycle call, because the TypedArray must not
        // be used after it is recycled.
        typedArray.recycle()
    }

    private fun handleLine(showTopLine: Boolean, showBottomLine: Boolean) {
        if (showTopLine) {
            viewBinding.topLine.show()
        } else {
            viewBinding.topLine.hide()
        }
        if (showBottomLine) {
            viewBinding.bottomLine.show()
        } else {
            viewBinding.bottomLine.hide()
        }
    }

    fun setIcon(@DrawableRes resId: Int) {
        viewBinding.imgIcon.setImageResource(resId)
    }

    /**
     * A null title or message is passed to the TextView just as it is.
     */
    fun setTitle(title: String?) {
        viewBinding.tvTitle.text = title
    }

    fun setDetailMsg(msg: String?) {
        viewBinding.tvDetailMsg.text = msg
    }
}
