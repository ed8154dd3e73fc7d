/*
 * A sort toggle with a title and a status icon that cycles through normal, descending and
 * ascending, then back to normal, on each click. setCurrentSortState stores the state and updates
 * the icon and title colour. The click handler then reports the new state through changeCallBack.
 * reset returns to normal without notifying the callback.
 */
package com.brateren.qiangfenedu.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.databinding.WidgetSortViewBinding
import com.brateren.qiangfenedu.ktx.getLayoutInflate

class SortView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val viewBinding = WidgetSortViewBinding.inflate(getLayoutInflate(), this, true)

    /**
     * The getter reads the label text, and the setter stores and displays the value.
     */
    var title = ""
        get() = viewBinding.title.text.toString()
        set(value) {
            field = value
            viewBinding.title.text = value
        }

    companion object {
        const val SORT_NORMAL = 1
        const val SORT_DESC = 2
        const val SORT_ASC = 3
    }


    /**
     * Starts as SORT_NORMAL without calling setCurrentSortState, so the icon and colour come from
     * the layout until the first change.
     */
    private var currentSortState = SORT_NORMAL

    @JvmField
    var changeCallBack: ((state: Int) -> Unit)? = null

    fun setChangeCallBack(listener: (state: Int) -> Unit) {
        changeCallBack = listener
    }

    private fun setCurrentSortState(state: Int) {
        currentSortState = state
        // Values outside the three constants are stored but change nothing on screen.
        when (currentSortState) {
            SORT_NORMAL -> {
                viewBinding.status.setImageResource(R.mipmap.search_sort_normal)
                viewBinding.title.setTextColor(Color.GRAY)
            }
            SORT_DESC -> {
                viewBinding.status.setImageResource(R.mipmap.search_sort_desc)
                viewBinding.title.setTextColor(Color.RED)
            }
            SORT_ASC -> {
                viewBinding.status.setImageResource(R.mipmap.search_sort_asc)
                viewBinding.title.setTextColor(Color.RED)
            }
        }
    }

    fun reset() {
        setCurrentSortState(SORT_NORMAL)
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SortView)

        typedArray.getString(0).also {
            // A missing title attribute leaves an empty title.
            title = it ?: ""
        }
        typedArray.recycle()

        setOnClickListener {
            // E.g. from SORT_DESC (2), a click shows the ascending icon in red and passes 3 to the
            // callback.
            when (currentSortState) {
                SORT_NORMAL -> {
                    setCurrentSortState(SORT_DESC)
                    changeCallBack?.invoke(SORT_DESC)
                }
                SORT_DESC -> {
                    setCurrentSortState(SORT_ASC)
                    changeCallBack?.invoke(SORT_ASC)
                }
                SORT_ASC -> {
                    setCurrentSortState(SORT_NORMAL)
                    changeCallBack?.invoke(SORT_NORMAL)
                }
            }
        }
    }
}
