/*
 * Shows subject strings as rows with at most one row selected. Tapping a different row moves the
 * selection, redraws every row and then passes the new index and string to selectChangeListener.
 * setCurrent moves the selection by value and does not call the listener.
 */
package com.brateren.qiangfenedu.ui.course.mark

import android.annotation.SuppressLint
import android.content.Context

import com.brateren.qiangfenedu.databinding.CourseDetailMarksItemBinding
import com.brateren.qiangfenedu.ui.home.binder.base.BaseRecycleViewAdapter
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

@SuppressLint("NotifyDataSetChanged")
class MarkSubjectsAdapter : BaseRecycleViewAdapter<CourseDetailMarksItemBinding, String, BaseViewHolder<CourseDetailMarksItemBinding>>() {

    var selectChangeListener: ((Int, String) -> Unit)? = null

    override fun bind(context: Context, viewBinding: CourseDetailMarksItemBinding, data: String, holder: BaseViewHolder<CourseDetailMarksItemBinding>, position: Int) {
        viewBinding.courseMark.text = data
        viewBinding.root.isSelected = currentSelectPosition == position

        viewBinding.root.setOnClickListener {
            // Tapping the row that is already selected does nothing, so the listener fires only
            // when the selection changes.
            if (currentSelectPosition != position) {
                currentSelectPosition = position
                notifyDataSetChanged()
                selectChangeListener?.invoke(currentSelectPosition, data)
            }
        }

    }

    private var currentSelectPosition = 0

    fun setCurrent(currentSubject: String?) {
        // Only the first matching string is selected. A null or unmatched subject leaves the
        // selection and the list as they were.
        data.forEachIndexed { index, s ->
            if (currentSubject == s) {
                currentSelectPosition = index
                notifyDataSetChanged()
                return
            }
        }
    }
}
