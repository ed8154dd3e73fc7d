/*
 * Binds user course rows with an image, a title and a checkbox shown only in edit mode. Tapping a
 * checkbox toggles that course's checked flag in the adapter data, and the checked courses are
 * later read back as the selection.
 */
package com.brateren.qiangfenedu.ui.learn.center

import android.content.Context
import android.view.View
import com.brateren.qiangfenedu.data.entity.user.UserCourseEntity
import com.brateren.qiangfenedu.databinding.LearnCenterUserCoursesItemBinding
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ktx.toast
import com.brateren.qiangfenedu.ui.home.binder.base.BaseRecycleViewAdapter
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class UserCoursesListAdapter :
    BaseRecycleViewAdapter<LearnCenterUserCoursesItemBinding, UserCourseEntity, BaseViewHolder<LearnCenterUserCoursesItemBinding>>() {

    /**
     * Setting it redraws every row so checkbox and spacer visibility follow the new mode.
     */
    var isEdit: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun bind(
        context: Context,
        viewBinding: LearnCenterUserCoursesItemBinding,
        data: UserCourseEntity,
        holder: BaseViewHolder<LearnCenterUserCoursesItemBinding>,
        position: Int
    ) {
        with(viewBinding) {
            image.loadUrl(data.imgSrc)
            title.text = data.title

            checkbox.also {
                it.visibility = if (isEdit) View.VISIBLE else View.GONE
                it.isChecked = data.checked
                // The listener captures the bind position, so it toggles whichever item was at
                // that row when it was bound.
                it.onRadioClickListener = {
                    checkTarget(position)
                }
            }

            space.visibility = if (isEdit) View.VISIBLE else View.GONE
        }
    }

    fun checkTarget(pos: Int) {
        // Items with no permission key are refused with a toast and keep their checked state.
        if (data[pos].permissionKey == null) {
            toast(msg = "一卡通课程暂不支持删除，请联系客服")
            return
        }
        data[pos].checked = data[pos].checked.not()
        notifyItemChanged(pos)
    }

    /**
     * Returns the checked courses in list order, or an empty list when none are checked.
     */
    fun getSelectCourse() = data.filter { it.checked }
}
