/*
 * Shows the header/detail pairs of a form-type comment module as rows, each with a title and a
 * content text whose alignment depends on the detail value. The given list is copied into the
 * adapter.
 */
package com.brateren.qiangfenedu.ui.course.comment.adapter

import android.content.Context
import android.view.Gravity

import com.brateren.qiangfenedu.data.entity.courses.CommentEntity
import com.brateren.qiangfenedu.databinding.CourseDetailCommentListFormItemBinding
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder
import com.brateren.qiangfenedu.ui.home.binder.base.SimpleBaseRecycleViewAdapter

class CourseCommentFormAdapter(content: List<CommentEntity.ModelEntity.Content>) :
    SimpleBaseRecycleViewAdapter<CourseDetailCommentListFormItemBinding, CommentEntity.ModelEntity.Content>(
        content.toMutableList()
    ) {
    override fun bind(
        context: Context,
        viewBinding: CourseDetailCommentListFormItemBinding,
        data: CommentEntity.ModelEntity.Content,
        holder: BaseViewHolder<CourseDetailCommentListFormItemBinding>,
        position: Int
    ) {
        viewBinding.title.text = data.header
        // A detail equal to this exact placeholder is centered, and any other detail, including an
        // empty one, is start-aligned and vertically centered. Gravity is set in both branches so
        // a recycled row does not keep a previous alignment.
        if (data.detail == "无") {
            viewBinding.content.gravity = Gravity.CENTER
        } else {
            viewBinding.content.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
        viewBinding.content.text = data.detail
    }
}
