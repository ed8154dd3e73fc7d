/*
 * Observer for plain list results that switches page states on a first load and finishes the
 * refresh layout on pull-to-refresh or load-more, then hands non-empty lists to onSuccess. Each
 * state check reads the layout live at call time, and the one loadingConfig instance is reused and
 * mutated for every posted state.
 */
package com.brateren.qiangfenedu.rxobserver

import com.brateren.library_base.viewmodel.BaseViewModel
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.router.Router
import com.scwang.smart.refresh.layout.api.RefreshLayout

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Observer for List data that drives page states and the refresh layout
 */
abstract class ResponseListObserver<T>(
    private val commonViewModel: CommonViewModel,
    private val refreshLayout: RefreshLayout? = null,
    private val withoutAnim: Boolean = false,
    private val loadingConfig : BaseViewModel.LoadingConfigEntity = BaseViewModel.LoadingConfigEntity()
) : CommonObserver<List<T>>() {

    private fun isRefresh() = refreshLayout?.isRefreshing ?: false
    private fun isLoadMore() = refreshLayout?.isLoading ?: false
    /**
     * Recomputed on each call; with no layout every call counts as a first load.
     */
    private fun isFirstLoad() = !isRefresh() && !isLoadMore()
    private val pageStateChange get() =  commonViewModel.pageStateChange

    override fun onSubscribe(d: Disposable) {
        if (isFirstLoad() && !withoutAnim) {
            pageStateChange.showLoading.postValue(loadingConfig)
        }
    }

    override fun onNext(t: List<T>) {
        if (!isFirstLoad() && refreshLayout != null) {
            if (isRefresh()) {
                if (t.isEmpty()) {
                    // The third argument marks no more data, and an empty refresh also shows the
                    // empty page.
                    refreshLayout.finishRefresh(300, true, true)
                    pageStateChange.showEmpty.postValue(loadingConfig)
                } else {
                    refreshLayout.finishRefresh(300, true, false)
                    onSuccess(t)
                }
            } else if (isLoadMore()) {
                if (t.isEmpty()) {
                    refreshLayout.finishLoadMore(300, true, true)
                } else {
                    refreshLayout.finishLoadMore(300, true, false)
                    onSuccess(t)
                }
            }
        } else {
            if (t.isEmpty()) {
                pageStateChange.showEmpty.postValue(loadingConfig)
            } else {
                pageStateChange.showContent.postValue(true)
                onSuccess(t)
            }
        }
    }

    override fun onError(e: Throwable) {
        val pair = e.handle()
        val msg = pair.second
        // Set before branching, so even the must-login state carries the message.
        loadingConfig.errorMessage = msg
        if (isFirstLoad()) {
            // Code 1000 shows the must-login page with a callback that opens the login route
            // instead of the generic error page.
            if (pair.first == 1000) {
                loadingConfig.loginCall = {
                    Router.simpleRouter().login()
                }
                pageStateChange.showMustLogin.postValue(loadingConfig)
            } else {
                pageStateChange.showError.postValue(loadingConfig.also {
                    it.errorMessage = msg
                })
            }
        } else if (isRefresh()) {
            refreshLayout?.finishRefresh(300, false, false)
        } else if (isLoadMore()) {
            refreshLayout?.finishLoadMore(300, false, false)
        }
    }

    /**
     * Completion needs no work since onNext already finished the layout.
     */
    override fun onComplete() {

    }

}
