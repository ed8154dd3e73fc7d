/*
 * A custom Toolbar that inflates its own layout as children and offers back, close and end slots
 * plus a title. XML attributes are read once in init to set the title, end icon, end text and
 * close visibility, and the view id is forced to R.id.toolbar. Clicks on the three slots go to
 * optional lambdas that the setters store, each receiving this toolbar; until a setter runs,
 * clicks do nothing. The back icon resource is cached in lastBackIconRes so the image reloads only
 * when the mode changes.
 */
package com.brateren.library_base.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import com.brateren.library_base.R
import com.brateren.library_base.databinding.WidgetToolbarBinding

class BaseToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr) {
    /**
     * attachToParent is true, so the inflated views become children of this toolbar; this
     * initializer runs before init because it is declared first.
     */
    val viewBinding: WidgetToolbarBinding =
        WidgetToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    private var backListener: ((BaseToolBar) -> Unit)? = null
    private var closeListener: ((BaseToolBar) -> Unit)? = null
    private var endListener: ((BaseToolBar) -> Unit)? = null
    /**
     * true selects the black drawable and false the white one; the setter skips setImageResource
     * when lastBackIconRes already matches.
     */
    var backIconDarkMode: Boolean = true
        set(value) {
            if (value) {
                if (lastBackIconRes != R.drawable.app_toolbar_back_black) {
                    viewBinding.toolBarBackIcon.setImageResource(R.drawable.app_toolbar_back_black)
                    lastBackIconRes = R.drawable.app_toolbar_back_black
                }
            } else {
                if (lastBackIconRes != R.drawable.app_toolbar_back_white) {
                    viewBinding.toolBarBackIcon.setImageResource(R.drawable.app_toolbar_back_white)
                    lastBackIconRes = R.drawable.app_toolbar_back_white
                }
            }
            field = value
        }
    var lastBackIconRes: Int = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseToolBar)
        val title = typedArray.getString(R.styleable.BaseToolBar_toolbar_title)
        // With no attribute set, the transparent fallback still goes through setEndIcon, which
        // makes the end slot visible.
        val endIconId = typedArray.getResourceId(
            R.styleable.BaseToolBar_toolbar_end_icon,
            android.R.color.transparent
        )
        val endText = typedArray.getString(R.styleable.BaseToolBar_toolbar_end_text)
        val isShowClose = typedArray.getBoolean(R.styleable.BaseToolBar_toolbar_show_close, false)
        typedArray.recycle()
        id = R.id.toolbar
        setToolbarTitle(title)
        setEndIcon(endIconId)
        setEndText(endText)
        backIconDarkMode = true

        if (isShowClose) {
            viewBinding.flClose.visibility = VISIBLE
        } else {
            viewBinding.flClose.visibility = GONE
        }

        // Listeners are read at click time, so they can be registered any time after construction.
        viewBinding.flBack.setOnClickListener {
            backListener?.invoke(this)
        }
        viewBinding.flClose.setOnClickListener {
            closeListener?.invoke(this)
        }
        viewBinding.flEnd.setOnClickListener {
            endListener?.invoke(this)
        }
    }

    fun setBackListener(listener: (BaseToolBar) -> Unit) {
        backListener = listener
    }

    fun setCloseListener(listener: (BaseToolBar) -> Unit) {
        closeListener = listener
    }

    fun setEndListener(listener: (BaseToolBar) -> Unit) {
        endListener = listener
    }

    fun setToolbarTitle(title: String?) {
        viewBinding.toolBarTitle.text = title
    }

    fun setEndIcon(@DrawableRes endIcon: Int) {
        viewBinding.toolBarEndIcon.setImageResource(endIcon)
        showEnd()
    }

    /**
     * A null argument keeps the current text, but the view is still made visible.
     */
    fun setEndText(endString: String?) {
        if (endString != null) {
            viewBinding.toolBraEndText.text = endString
        }
        viewBinding.toolBraEndText.visibility = VISIBLE
    }

    fun getEndText(): CharSequence {
        return viewBinding.toolBraEndText.text
    }


    /**
     * INVISIBLE keeps the slot's layout space, unlike GONE.
     */
    fun hideEnd() {
        viewBinding.flEnd.visibility = INVISIBLE
    }

    fun showEnd() {
        viewBinding.flEnd.visibility = VISIBLE
    }


    fun hideTitle() {
        viewBinding.toolBarTitle.visibility = INVISIBLE
    }

    fun showTitle() {
        viewBinding.toolBarTitle.visibility = VISIBLE
    }

    /**
     * flClose is not touched here, so the close slot keeps its current visibility.
     */
    fun showAll() {
        viewBinding.flBack.visibility = VISIBLE
        viewBinding.flEnd.visibility = VISIBLE
        viewBinding.toolBarTitle.visibility = VISIBLE
    }

}
