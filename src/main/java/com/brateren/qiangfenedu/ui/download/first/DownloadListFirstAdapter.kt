/*
 * Binds each download task row of the first-level list to its course cover and course name; no
 * other task field is shown in the row.
 */
package com.brateren.qiangfenedu.ui.download.first

import android.content.Context
import com.brateren.qiangfenedu.databinding.DownloadListFirstItemBinding
import com.brateren.qiangfenedu.db.download.CourseDownloadTaskEntity
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder
import com.brateren.qiangfenedu.ui.home.binder.base.SimpleBaseRecycleViewAdapter

class DownloadListFirstAdapter : SimpleBaseRecycleViewAdapter<DownloadListFirstItemBinding, CourseDownloadTaskEntity>() {

    override fun bind(
        context: Context,
        viewBinding: DownloadListFirstItemBinding,
        data: CourseDownloadTaskEntity,
        holder: BaseViewHolder<DownloadListFirstItemBinding>,
        position: Int
    ) {
        // The cover is loaded from its URL through the loadUrl extension each time the row is
        // bound.
        viewBinding.imgCourseCover.loadUrl(data.courseCoverUrl)
        viewBinding.tvCourseTitle.text = data.courseName
    }
}
