/*
 * Fills one row of the course-record list: the base adapter calls bind for each row it shows and
 * passes that row's RecordEntity, which supplies the cover image URL, the title and the price.
 */
package com.brateren.qiangfenedu.ui.group.record

import android.content.Context

import com.brateren.qiangfenedu.data.entity.coursegroup.RecordEntity
import com.brateren.qiangfenedu.databinding.CourseGroupRecordItemBinding
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder
import com.brateren.qiangfenedu.ui.home.binder.base.SimpleBaseRecycleViewAdapter

class CourseRecordAdapter :
    SimpleBaseRecycleViewAdapter<CourseGroupRecordItemBinding, RecordEntity>() {
    override fun bind(
        context: Context,
        viewBinding: CourseGroupRecordItemBinding,
        data: RecordEntity,
        holder: BaseViewHolder<CourseGroupRecordItemBinding>,
        position: Int
    ) {
        viewBinding.imgCourseCover.loadUrl(data.imgSrc)
        viewBinding.tvCourseTitle.text = data.title
        // The price is appended unformatted after the yuan sign, so a price whose text is 99 shows
        // as ¥99, with no rounding or decimal handling here.
        viewBinding.tvCoursePrice.text = "¥" + data.price
    }
}
