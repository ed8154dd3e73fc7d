/*
 * Binds each downloaded courseware entity as a row with its name and a file-type icon. In normal
 * mode tapping a row opens the file at its download path; in edit mode tapping toggles the row's
 * selection. Selection is held both in each entity's isSelect flag and in selectList, and every
 * path that changes one also changes the other. The activity reads selectList when deleting, and
 * checkAll and uncheckAll update every item in data before redrawing all rows.
 */
package com.brateren.qiangfenedu.ui.course.courseware.second

import android.content.Context
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.databinding.CourseWareLocalSecondListItemBinding
import com.brateren.qiangfenedu.db.couorseware.CourseWareDownloadEntity
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder
import com.brateren.qiangfenedu.ui.home.binder.base.SimpleBaseRecycleViewAdapter
import com.brateren.qiangfenedu.utils.FileOpenUtil

class CourseWareSecondListAdapter :
    SimpleBaseRecycleViewAdapter<CourseWareLocalSecondListItemBinding, CourseWareDownloadEntity>() {
    /**
     * Every change redraws all rows, because bind chooses the click action and select icon from
     * this flag.
     */
    var editMode: Boolean = false
        set(value) {
            notifyDataSetChanged()
            field = value
        }

    val selectList = mutableListOf<CourseWareDownloadEntity>()

    override fun bind(
        context: Context,
        viewBinding: CourseWareLocalSecondListItemBinding,
        data: CourseWareDownloadEntity,
        holder: BaseViewHolder<CourseWareLocalSecondListItemBinding>,
        position: Int
    ) {
        // Set on every bind because row views are reused and would otherwise keep another item's
        // state.
        viewBinding.imgSelect.isSelected = data.isSelect
        if (editMode) {
            viewBinding.imgSelect.show()
            holder.viewBinding.root.setOnClickListener {
                if (data.isSelect) {
                    data.isSelect = false
                    holder.viewBinding.imgSelect.isSelected = false
                    // The contains checks keep selectList free of duplicates even if a row is
                    // toggled repeatedly.
                    if (selectList.contains(data)) {
                        selectList.remove(data)
                    }
                } else {
                    holder.viewBinding.imgSelect.isSelected = true
                    data.isSelect = true
                    if (!selectList.contains(data)) {
                        selectList.add(data)
                    }
                }
            }
        } else {
            viewBinding.imgSelect.hide()
            viewBinding.root.setOnClickListener {
                FileOpenUtil.open(
                    context,
                    data.downloadFilePath
                )
            }
        }
        viewBinding.title.text = data.courseWareName
        // Only exact lowercase types are matched; for example "docx" maps to the doc icon, while
        // "pptx" matches no branch and also falls back to the doc icon.
        viewBinding.imgIcon.setImageResource(
            when (data.courseWareType) {
                "doc", "docx" -> {
                    R.mipmap.course_ware_file_type_doc
                }
                "ppt" -> {
                    R.mipmap.course_ware_file_type_ppt
                }
                "txt" -> {
                    R.mipmap.course_ware_file_type_txt
                }
                "xls" -> {
                    R.mipmap.course_ware_file_type_xsl
                }
                "pdf" -> {
                    R.mipmap.course_ware_file_type_pdf
                }
                else -> {
                    R.mipmap.course_ware_file_type_doc
                }
            }
        )

    }

    /**
     * Adds only entities not already present, so calling it twice leaves one copy of each in
     * selectList.
     */
    fun checkAll() {
        data.forEach {
            it.isSelect = true
            if (!selectList.contains(it)) {
                selectList.add(it)
            }
        }
        notifyDataSetChanged()
    }

    fun uncheckAll() {
        data.forEach {
            it.isSelect = false
            if (selectList.contains(it)) {
                selectList.remove(it)
            }
        }
        notifyDataSetChanged()
    }
}
