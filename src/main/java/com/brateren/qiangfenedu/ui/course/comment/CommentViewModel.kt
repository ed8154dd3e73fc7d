/*
 * Loads a course's comments page by page from the evaluations endpoint. Each page is appended to
 * courseCommentData, and the whole list is republished through courseComment. page and
 * courseCommentData persist between calls: a refresh or resetPage starts again at page 1 with an
 * empty list, and a load more moves forward one page. PagerDataObserver receives the refresh
 * layout and a callback that posts noMoreData.
 */
package com.brateren.qiangfenedu.ui.course.comment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.courses.CommentEntity
import com.brateren.qiangfenedu.rxobserver.PagerDataObserver
import com.rxjava.rxlife.lifeOnMain
import com.scwang.smart.refresh.layout.api.RefreshLayout
import rxhttp.RxHttp

class CommentViewModel(application: Application) : CommonViewModel(application) {
    val courseComment by lazy {
        MutableLiveData<List<CommentEntity>>()
    }

    /**
     * A 1-based page number, sent as "page" with 10 items per page.
     */
    var page = 1
    val courseCommentData = mutableListOf<CommentEntity>()
    val noMoreData = MutableLiveData<Boolean>()

    fun getCourseComment(
        globalId: String,
        me: Boolean,
        refreshLayout: RefreshLayout? = null, resetPage: Boolean = false
    ) {
        // The layout's state decides the page. For example, if page is 3, a load more requests 4,
        // while a refresh requests 1 and clears the list.
        refreshLayout?.let {
            if (it.isRefreshing) {
                page = 1
                courseCommentData.clear()
            }
            if (it.isLoading) {
                page++
            }
        }
        if (resetPage) {
            page = 1
            courseCommentData.clear()
        }
        RxHttp.get("/user/student/evaluations")
            .addAll(
                mapOf(
                    "globalId" to globalId,
                    "page" to page,
                    "perpage" to 10
                ).let {
                    // The "me" flag is added only when the user's own comments are wanted.
                    if (me) it.plus("me" to 1) else it
                }
            )
            .toObservableResponseCommonListResponse(CommentEntity::class.java)
            .lifeOnMain(this)
            .subscribe(object : PagerDataObserver<CommentEntity>(this, refreshLayout, {
                noMoreData.value = true
            }) {
                override fun onSuccess(data: List<CommentEntity>) {
                    courseCommentData.addAll(data)
                    // The same mutable list instance is posted each time, now holding every page
                    // loaded so far.
                    courseComment.value = courseCommentData
                }

                override fun onFailure(e: Throwable) {
                    // A page that failed to load is asked for again by the next load-more.
                    if (refreshLayout?.isLoading == true) page--
                }
            })
    }
}
