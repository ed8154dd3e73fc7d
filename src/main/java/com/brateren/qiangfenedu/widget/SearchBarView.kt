/*
 * A search input that works in one of two modes, chosen by the first SearchBarView attribute. In
 * editable mode, typing and the keyboard search action reach the text and search callbacks. In
 * read-only mode, the field takes no focus and taps go to clickCallBack. showKeyboard, setContent
 * and removeFocus drive focus, cursor and soft keyboard from outside.
 */
package com.brateren.qiangfenedu.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.databinding.WidgetSearchBarBinding
import com.brateren.qiangfenedu.ktx.getLayoutInflate

class SearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val viewBinding = WidgetSearchBarBinding.inflate(getLayoutInflate(), this, true)

    /**
     * The getter ignores the stored value and always returns the live edit-field text.
     */
    var inputContent = ""
        get() = viewBinding.editText.text.toString()

    @JvmField
    var textChangeCallBack: ((String) -> Unit)? = null

    fun setTextChangeCallBack(listener: (String) -> Unit) {
        textChangeCallBack = listener
    }

    var actionSearchCallBack: ((String) -> Unit)? = null
    @JvmField
    var clickCallBack: (() -> Unit)? = null

    fun setClickCallBack(listener: () -> Unit) {
        clickCallBack = listener
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchBarView)

        // Defaults to false, so without the attribute the bar is read-only.
        val editable = typedArray.getBoolean(0, false)

        typedArray.recycle()

        if (editable) {
            viewBinding.editText.isFocusable = true
            viewBinding.editText.isFocusableInTouchMode = true
        } else {
            viewBinding.editText.isFocusable = false
            viewBinding.editText.isFocusableInTouchMode = false
            // Only installed in read-only mode; an editable field does not report taps.
            viewBinding.editText.setOnClickListener {
                clickCallBack?.invoke()
            }
        }

        viewBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputContent = s.toString()
                textChangeCallBack?.invoke(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        viewBinding.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                actionSearchCallBack?.invoke(inputContent)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

    }

    fun showKeyboard() {
        // Focus and keyboard are requested 300 ms later through the view's message queue.
        postDelayed({
            viewBinding.editText.requestFocus()
            KeyboardUtils.showSoftInput()
        }, 300)
    }


    fun setContent(content: String) {
        viewBinding.editText.setText(content)
        // Places the cursor at the end, e.g. at index 4 after "math".
        viewBinding.editText.setSelection(content.length)
    }

    fun removeFocus() {
        viewBinding.editText.clearFocus()
        // Focus moves to the root view so the field is left unfocused.
        viewBinding.root.requestFocus()
        KeyboardUtils.hideSoftInput(this)
    }
}
