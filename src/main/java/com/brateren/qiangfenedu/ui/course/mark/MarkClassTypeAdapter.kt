/*
 * Shows a list of strings as single-choice items, marking the root view of the item at
 * currentSelectPosition as selected. A tap on another item moves the selection, redraws every row
 * and reports the position and text to selectChangeListener. setCurrent moves the selection by
 * value without reporting.
 */
package com.brateren.qiangfenedu.ui.course.mark

import android.content.Context
import com.brateren.qiangfenedu.databinding.CourseDetailMarksItemBinding
import com.brateren.qiangfenedu.ui.home.binder.base.BaseRecycleViewAdapter
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class MarkClassTypeAdapter :
    BaseRecycleViewAdapter<CourseDetailMarksItemBinding, String, BaseViewHolder<CourseDetailMarksItemBinding>>() {
    /**
     * Starts at 0, so the first item shows as selected until a tap or setCurrent changes it.
     */
    private var currentSelectPosition = 0

    var selectChangeListener: ((Int, String) -> Unit)? = null

    override fun bind(
        context: Context,
        viewBinding: CourseDetailMarksItemBinding,
        data: String,
        holder: BaseViewHolder<CourseDetailMarksItemBinding>,
        position: Int
    ) {
        viewBinding.courseMark.text = data
        viewBinding.root.isSelected = currentSelectPosition == position
        viewBinding.root.setOnClickListener {
            // Tapping the item that is already selected does nothing and fires no listener.
            if (currentSelectPosition != position) {
                currentSelectPosition = position
                notifyDataSetChanged()
                selectChangeListener?.invoke(position, data)
            }
        }

    }

    fun setCurrent(currentClassType: String?) {
        // The first equal entry wins, and if none matches, the selection is left unchanged.
        data.forEachIndexed { index, it ->
            if (currentClassType == it) {
                this.currentSelectPosition = index
                notifyDataSetChanged()
                return
            }
        }
    }
}
