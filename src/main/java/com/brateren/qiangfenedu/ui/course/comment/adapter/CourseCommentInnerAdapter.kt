/*
 * Binds each module of a comment by setting its title and then choosing views by contentType.
 * display() sets default visibility first, and the image, form and text steps that follow may show
 * or hide views again. Because of that order, a form module with images still shows the image
 * grid. A text module shows only its first content entry, and contentHidden can hide it.
 */
package com.brateren.qiangfenedu.ui.course.comment.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.brateren.library_base.ktx.dp
import com.brateren.library_base.ktx.getDp
import com.brateren.library_base.weight.decoration.GridDecoration
import com.brateren.qiangfenedu.data.entity.courses.CommentEntity
import com.brateren.qiangfenedu.databinding.CourseDetailCommentListInnerItemBinding
import com.brateren.qiangfenedu.ktx.getCovertBoolean
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.ui.course.comment.decoration.CommentFormDecoration
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder
import com.brateren.qiangfenedu.ui.home.binder.base.SimpleBaseRecycleViewAdapter
import com.brateren.qiangfenedu.ui.preview.PreviewActivity

class CourseCommentInnerAdapter(models: List<CommentEntity.ModelEntity>) :
    SimpleBaseRecycleViewAdapter<CourseDetailCommentListInnerItemBinding, CommentEntity.ModelEntity>(
        models.toMutableList()
    ) {

    /**
     * Shared by every image grid this adapter sets up, with 2.dp spacing.
     */
    private val gridDecoration = GridDecoration(false, false, false, false, 2.dp)

    override fun bind(
        context: Context,
        viewBinding: CourseDetailCommentListInnerItemBinding,
        data: CommentEntity.ModelEntity,
        holder: BaseViewHolder<CourseDetailCommentListInnerItemBinding>,
        position: Int
    ) {
        viewBinding.commentModelTitle.text = data.title
        display(data.contentType, viewBinding)
        displayCommentImages(context, viewBinding.commentImg, data.image)
        // Types other than "form" and "text" get only the title, the image grid and the visibility
        // set by display().
        if (data.contentType == "form") {
            viewBinding.commentForm.init(
                CourseCommentFormAdapter(data.content.toMutableList()),
                LinearLayoutManager(context),
                CommentFormDecoration()
            )
        } else if (data.contentType == "text") {
            if (!data.content.isNullOrEmpty()) {
                viewBinding.commentText.show()
                // Only the first content entry is shown. SpanUtils applies setForegroundColor to
                // the preceding append, so only "#header# " takes the fixed color and the detail
                // keeps the default.
                data.content[0].apply {
                    SpanUtils.with(viewBinding.commentText)
                        .append("#${this.header}# ")
                        .setForegroundColor(Color.parseColor("#E60023"))
                        .append(this.detail)
                        .create()
                }
            } else {
                viewBinding.commentText.hide()
            }

            // Runs after the text is shown, so a hidden flag that getCovertBoolean turns into true
            // hides the text again.
            if (!data.content.isNullOrEmpty()) displayCommentContent(viewBinding.commentText, data.contentHidden)
        }
    }

    /**
     * A non-empty list shows the grid with a new three-column image adapter. Tapping a cell opens
     * PreviewActivity with the full list and the tapped position. A null or empty list hides the
     * grid.
     */
    private fun displayCommentImages(context: Context, imageGrid: RecyclerView, images: List<String>?) {
        if (!images.isNullOrEmpty()) {
            imageGrid.show()
            imageGrid.init(
                CourseCommentImageAdapter(images.toMutableList()).also { adapter ->
                    adapter.setItemClickListener { pos, _ -> PreviewActivity.start(context, images, pos) }
                },
                GridLayoutManager(context, 3),
                gridDecoration
            )
        } else {
            imageGrid.hide()
        }
    }

    private fun displayCommentContent(commentText: TextView, contentHidden: Int) {
        if (contentHidden.getCovertBoolean()) {
            commentText.hide()
        } else {
            commentText.show()
        }
    }

    /**
     * "form" shows only the form list. Any other type shows text and images, which later steps in
     * bind may hide again.
     */
    private fun display(type: String, viewBinding: CourseDetailCommentListInnerItemBinding) {
        if (type == "form") {
            viewBinding.commentForm.show()
            viewBinding.commentImg.hide()
            viewBinding.commentText.hide()
        } else {
            viewBinding.commentForm.hide()
            viewBinding.commentText.show()
            viewBinding.commentImg.show()
        }

    }
}
