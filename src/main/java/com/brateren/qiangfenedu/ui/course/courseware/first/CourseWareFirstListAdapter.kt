/*
 * Binds each CourseWareDownloadEntity to a list row. Only courseName is shown, and the context,
 * holder and position arguments are not used.
 */
package com.brateren.qiangfenedu.ui.course.courseware.first

import android.content.Context
import com.brateren.qiangfenedu.databinding.CourseWareLocalFirstListItemBinding
import com.brateren.qiangfenedu.db.couorseware.CourseWareDownloadEntity
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder
import com.brateren.qiangfenedu.ui.home.binder.base.SimpleBaseRecycleViewAdapter

class CourseWareFirstListAdapter :
        SimpleBaseRecycleViewAdapter<CourseWareLocalFirstListItemBinding, CourseWareDownloadEntity>() {
    override fun bind(
            context: Context,
            viewBinding: CourseWareLocalFirstListItemBinding,
            data: CourseWareDownloadEntity,
            holder: BaseViewHolder<CourseWareLocalFirstListItemBinding>,
            position: Int
    ) {
        viewBinding.title.text = data.courseName
    }

}
