/*
 * A settings-style row with a title, an editable value, an optional chevron and optional top and
 * bottom divider lines. It is set up from XML attributes when constructed, and later through
 * properties whose setters push each change straight into the inflated views. The value and hint
 * getters read back from the EditText, so they show what is on screen rather than the backing
 * field. Taps on the text field are passed to the row's own click handler, which in edit mode
 * focuses the field, moves the cursor to the end and opens the soft keyboard.
 */
package com.brateren.qiangfenedu.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.databinding.WidgetUserInfoItemBinding
import com.brateren.qiangfenedu.ktx.getLayoutInflate
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.show

class UserInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before every other property and before init, so the binding exists when the setters
     * below are first run from init; attachToRoot true makes the layout's views children of this
     * FrameLayout.
     */
    val viewBinding = WidgetUserInfoItemBinding.inflate(getLayoutInflate(), this, true)

    var title = ""
        set(value) {
            field = value
            viewBinding.tvTitle.text = value
        }

    var titleColor = Color.BLACK
        set(value) {
            field = value
            viewBinding.tvTitle.setTextColor(value)
        }

    /**
     * The getter ignores the backing field and returns the EditText's live text, so anything the
     * user typed is returned here; the field only keeps the last value set in code.
     */
    var value: String = ""
        get() = viewBinding.etValue.text.toString()
        set(value) {
            field = value
            viewBinding.etValue.setText(value)
        }

    var hintText = ""
        get() {
            return viewBinding.etValue.hint.toString()
        }
        set(value) {
            field = value
            viewBinding.etValue.hint = value
        }

    var hideChevron = false
        set(value) {
            field = value
            if (value) {
                viewBinding.imgChevron.hide()
            } else {
                viewBinding.imgChevron.show()
            }
        }

    var topLine = false
        set(value) {
            if (value) {
                viewBinding.topLine.show()
            } else {
                viewBinding.topLine.hide()
            }
            field = value
        }

    var bottomLine = false
        set(value) {
            if (value) {
                viewBinding.bottomLine.show()
            } else {
                viewBinding.bottomLine.hide()
            }
            field = value
        }

    /**
     * While false, the EditText cannot take focus, so a tap on it does not start editing and only
     * reaches its click listener.
     */
    var editMode = false
        set(value) {
            field = value
            viewBinding.etValue.isFocusable = value
            viewBinding.etValue.isFocusableInTouchMode = value
        }

    init {
        // Each assignment below runs the matching setter, so the views reflect the XML straight
        // away. Missing strings become empty, booleans default to false and the title colour
        // defaults to black.
        val a = context.obtainStyledAttributes(attrs, R.styleable.UserInfoItemView)
        title = a.getString(R.styleable.UserInfoItemView_uii_title) ?: ""
        value = a.getString(R.styleable.UserInfoItemView_uii_value) ?: ""
        hintText = a.getString(R.styleable.UserInfoItemView_uii_hint_text) ?: ""
        hideChevron = a.getBoolean(R.styleable.UserInfoItemView_uii_hide_chevron, false)
        topLine = a.getBoolean(R.styleable.UserInfoItemView_uii_top_line, false)
        bottomLine = a.getBoolean(R.styleable.UserInfoItemView_uii_bottom_line, false)
        editMode = a.getBoolean(R.styleable.UserInfoItemView_uii_edit_mode, false)
        titleColor = a.getColor(R.styleable.UserInfoItemView_uii_title_color, Color.BLACK)
        a.recycle()

        // Passing the field's clicks to callOnClick makes a tap on the text area behave like a tap
        // on the row.
        viewBinding.etValue.setOnClickListener {
            callOnClick()
        }

        // A later setOnClickListener on this row replaces this handler, and the focus and keyboard
        // behaviour goes with it.
        setOnClickListener {
            if (editMode) {
                viewBinding.etValue.requestFocus()
                // Places the cursor after the existing text; for example, "abc" gives selection 3.
                viewBinding.etValue.setSelection(viewBinding.etValue.text.length)
                KeyboardUtils.showSoftInput()
            }
        }
    }

}
