/*
 * Fills each course comment row with an avatar, a name, a line naming the commented user's mobile,
 * a tag, and a nested list of the comment's modules rendered by CourseCommentInnerAdapter.
 * getItemCount limits how many rows appear according to the login and purchase flags given at
 * construction. One decoration instance is shared by every nested list this adapter sets up.
 */
package com.brateren.qiangfenedu.ui.course.comment.adapter

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.brateren.library_base.ktx.dp
import com.brateren.library_base.ktx.getDp
import com.brateren.library_base.weight.decoration.LinearDecoration
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.data.entity.courses.CommentEntity
import com.brateren.qiangfenedu.databinding.CourseDetailCommentListItemBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder
import com.brateren.qiangfenedu.ui.home.binder.base.SimpleBaseRecycleViewAdapter

class CourseCommentAdapter(val isBuy: Boolean, val isLogin: Boolean) :
    SimpleBaseRecycleViewAdapter<CourseDetailCommentListItemBinding, CommentEntity>() {

    /**
     * Created once and passed to each inner recycler on every bind, giving 3.dp spacing between
     * module entries.
     */
    private val linearDecoration = LinearDecoration(true, true, 3.dp)

    override fun bind(
        context: Context,
        viewBinding: CourseDetailCommentListItemBinding,
        data: CommentEntity,
        holder: BaseViewHolder<CourseDetailCommentListItemBinding>,
        position: Int
    ) {
        // Without an adminUser, or with an empty URL, the avatar falls back to the bundled header
        // image.
        if (data.adminUser == null) viewBinding.avatar.setImageResource(R.mipmap.user_header_no1)
        data.adminUser?.run {
            if (!avatar.isNullOrEmpty()) {
                viewBinding.avatar.loadUrl(avatar)
            } else {
                viewBinding.avatar.setImageResource(R.mipmap.user_header_no1)
            }
        }
        // The name and tag use fixed fallback labels when adminUser or the field is null, so the
        // text is always overwritten on a recycled view.
        viewBinding.teacherName.text = data.adminUser?.nickName ?: "抢分助教"
        viewBinding.commentTarget.text = "对${data.user.mobile}的评价"
        viewBinding.teacherTag.text = data.adminUser?.type ?: "助教"
        // The inner list gets a new CourseCommentInnerAdapter built from a copy of modules on each
        // bind, replacing whatever a recycled holder showed before.
        viewBinding.innerRecycler.init(
            CourseCommentInnerAdapter(data.modules.toMutableList()),
            LinearLayoutManager(context),
            linearDecoration
        )
    }

    override fun getItemCount(): Int {
        // The cap applies only when data exceeds it, and isBuy is ignored when logged out. With 25
        // comments: logged out gives 10; logged in without purchase gives 25; at 40 comments that
        // case gives 30; once bought, all are shown.
        return if (!isLogin && data.size > MAX_COUNT_UN_LOGIN) { //未登录最多显示10条
            MAX_COUNT_UN_LOGIN
        } else if (isLogin && !isBuy && data.size > MAX_COUNT_UN_BUY) {//登录了没购买最多显示30条
            MAX_COUNT_UN_BUY
        } else {
            super.getItemCount()
        }
    }

    companion object {
        const val MAX_COUNT_UN_LOGIN = 10
        const val MAX_COUNT_UN_BUY = 30
    }
}
