/*
 * Binds one courseware row: it writes the file title and picks a type icon from the file's type
 * string. The rows' click handling is set by the fragment that owns the adapter.
 */
package com.brateren.qiangfenedu.ui.course.desc

import android.content.Context
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.data.entity.courses.CourseWareFileEntity
import com.brateren.qiangfenedu.databinding.CourseDetailDesCourseWareItemBinding
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder
import com.brateren.qiangfenedu.ui.home.binder.base.SimpleBaseRecycleViewAdapter

class CourseWareListAdapter : SimpleBaseRecycleViewAdapter<CourseDetailDesCourseWareItemBinding, CourseWareFileEntity>() {
    override fun bind(
        context: Context,
        viewBinding: CourseDetailDesCourseWareItemBinding,
        data: CourseWareFileEntity,
        holder: BaseViewHolder<CourseDetailDesCourseWareItemBinding>,
        position: Int
    ) {
        viewBinding.tvWareName.text = data.title
        with(viewBinding.imgWareTypeIcon) {
            // The match is exact and case-sensitive: "pdf", "ppt", "xls", "doc" and "txt" each get
            // their own icon. Any other value, such as "PDF" or "docx", falls back to the doc
            // icon. The "xls" case uses the resource named course_ware_file_type_xsl.
            when (data.type) {
                "pdf" -> {
                    setImageResource(R.mipmap.course_ware_file_type_pdf)
                }
                "ppt" -> {
                    setImageResource(R.mipmap.course_ware_file_type_ppt)
                }
                "xls" -> {
                    setImageResource(R.mipmap.course_ware_file_type_xsl)
                }
                "doc" -> {
                    setImageResource(R.mipmap.course_ware_file_type_doc)
                }
                "txt" -> {
                    setImageResource(R.mipmap.course_ware_file_type_txt)
                }
                else -> {
                    setImageResource(R.mipmap.course_ware_file_type_doc)
                }
            }
        }
    }
}
