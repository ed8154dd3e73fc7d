/*
 * Shows a course's comments in a paged, pull-to-refresh list that can switch between all comments
 * and only the user's own. Every trigger (refresh, load more and the two tab buttons) goes through
 * getData, which marks the selected tab and asks CommentViewModel to fetch. The view model's
 * LiveData then feeds the adapter or ends paging. isMe keeps the current tab so that later
 * refreshes and loads use the same filter, and the footer tip text is static state that is set
 * here and reset in onDestroy.
 */
package com.brateren.qiangfenedu.ui.course.comment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brateren.library_base.ktx.getDp
import com.brateren.library_base.weight.decoration.LinearDecoration
import com.brateren.library_base.weight.refresh.CommonRefreshFooter
import com.brateren.library_common.fragment.CommonFragmentVBVM
import com.brateren.qiangfenedu.databinding.CourseDetailCommentListFragmentBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ui.course.comment.adapter.CourseCommentAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import zlc.season.bracer.mutableParams

class CommentFragment : CommonFragmentVBVM<CourseDetailCommentListFragmentBinding, CommentViewModel>() {
    private var isMe = false
    private val linearDecoration = LinearDecoration(
        true,
        true,
        getDp(5)
    )
    /**
     * Lazy, so isBuy and isLogin are read only after newInstance has set them, not while the
     * fragment is being constructed.
     */
    private val adapter: CourseCommentAdapter by lazy {
        CourseCommentAdapter(isBuy, isLogin)
    }

    /**
     * These are stored through mutableParams; newInstance sets all three, and they must be set
     * before initPage reads them.
     */
    private var courseId: String by mutableParams()
    private var isLogin: Boolean by mutableParams()
    private var isBuy: Boolean by mutableParams()

    companion object {
        fun newInstance(courseId: String, isBuy: Boolean, isLogin: Boolean) = CommentFragment().also {
            it.courseId = courseId
            it.isBuy = isBuy
            it.isLogin = isLogin
        }
    }

    override fun initPage() {
        viewBinding.commentList.init(adapter, LinearLayoutManager(context), linearDecoration)
        viewBinding.refreshLayout.setOnRefreshListener {
            // The layout is passed along so the view model can tell a refresh from a load more by
            // checking the layout's state.
            getData(isMe, refreshLayout = it)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            getData(isMe, refreshLayout = it)
        }
        viewBinding.seeAll.setOnClickListener {
            isMe = false
            // resetPage clears the accumulated list and starts again at page 1, so comments from
            // the other tab are not mixed in.
            getData(me = false, resetPage = true)
        }
        viewBinding.seeMe.setOnClickListener {
            isMe = true
            getData(me = true, resetPage = true)
        }
        // The first load passes no refresh layout, so it only fetches the current page, which
        // starts at 1.
        getData(false)
        CommonRefreshFooter.setTipsText(
            when {
                !isLogin -> "————未登录只能查看10条————"
                !isBuy -> "————未购买只能查看30条————"
                else -> "————我是有底线的————"
            }
        )
        // Guests may only see 10 comments, users who have not bought the course 30
        viewBinding.commentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // Positions are zero-based, so 9 is the 10th row and 29 is the 30th.
                    val lastItem = layoutManager.findLastVisibleItemPosition()
                    when {
                        // Checks run in order, so a guest hits the 10-row branch even when isBuy
                        // is also false.
                        !isLogin && lastItem == 9 -> {
                            viewBinding.refreshLayout.setNoMoreData(true)
                        }
                        !isBuy && lastItem == 29 -> {
                            viewBinding.refreshLayout.setNoMoreData(true)
                        }
                    }
                }
            }
        })
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.courseComment.observe(this) {
            adapter.refreshData(it)
        }
        // Any emission stops load more; the Boolean value itself is ignored.
        viewModel.noMoreData.observe(this) {
            CommonRefreshFooter.setTipsText("————我是有底线的————")
            viewBinding.refreshLayout.setNoMoreData(true)
        }
    }

    private fun getData(me: Boolean, refreshLayout: RefreshLayout? = null, resetPage: Boolean = false) {
        viewBinding.seeMe.isSelected = me
        viewBinding.seeAll.isSelected = !me
        viewModel.getCourseComment(courseId, me, refreshLayout, resetPage)
    }

    override fun loadScope(): View = viewBinding.commentList

    override fun onDestroy() {
        super.onDestroy()
        // The tip text is static on the footer class, so it is reset here to keep other screens
        // from inheriting this screen's text.
        CommonRefreshFooter.resetTipsText()
    }
}
