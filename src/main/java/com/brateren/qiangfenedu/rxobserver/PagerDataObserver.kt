/*
 * Observer for paged list responses that picks a page state or finishes the refresh layout,
 * depending on whether the request began as a first load, a pull-to-refresh or a load-more. Only
 * the data list of each CommonListResponse is used.
 */
package com.brateren.qiangfenedu.rxobserver

import com.brateren.library_base.viewmodel.BaseViewModel
import com.brateren.library_common.net.CommonListResponse
import com.brateren.library_common.viewmodel.CommonViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

abstract class PagerDataObserver<T>(
    viewModel: CommonViewModel,
    private val refreshLayout: RefreshLayout? = null,
    private val noMoreDataCallback: (() -> Unit)? = null
) : Observer<CommonListResponse<T>> {

    private fun isRefresh() = refreshLayout?.isRefreshing ?: false
    private fun isLoadMore() = refreshLayout?.isLoading ?: false
    /**
     * Fixed at construction, so build the observer after the layout has started refreshing or
     * loading; with no layout it is always true.
     */
    private val isFirstLoad: Boolean = !isRefresh() && !isLoadMore()
    private val pageStateChange = viewModel.pageStateChange
    private val loadingConfig = BaseViewModel.LoadingConfigEntity()


    override fun onSubscribe(d: Disposable) {
        if (isFirstLoad) {
            pageStateChange.showLoading.postValue(loadingConfig)
        }
    }

    override fun onNext(t: CommonListResponse<T>) {
        if (t.data.isNotEmpty()) {
            onSuccess(t.data)
            if (isFirstLoad) {
                pageStateChange.showContent.postValue(true)
            }
        } else if (isFirstLoad && t.data.isEmpty()) {
            pageStateChange.showEmpty.postValue(loadingConfig)
        } else if (isLoadMore() && t.data.isEmpty()) {
            refreshLayout?.finishLoadMore(300, true, true)
            noMoreDataCallback?.invoke()
        } else if (isRefresh() && t.data.isEmpty()) {
            pageStateChange.showEmpty.postValue(loadingConfig)
        }
    }

    override fun onError(e: Throwable) {
        val msg = e.handle().second
        onFailure(e)
        if (isLoadMore()) {
            refreshLayout?.finishLoadMore(false)
        } else if (isRefresh()) {
            refreshLayout?.finishRefresh(false)
        }
        // Only a first load swaps the page to the error state, using the bare message from
        // handle().
        if (isFirstLoad) {
            loadingConfig.errorMessage = msg
            pageStateChange.showError.postValue(loadingConfig)
        }
    }

    override fun onComplete() {
        if (isLoadMore()) {
            // A non-empty refresh or load-more is finished here after 300 ms, not in onNext.
            refreshLayout?.finishLoadMore(300)
        } else if (isRefresh()) {
            refreshLayout?.finishRefresh(300)
        }
    }

    abstract fun onSuccess(data: List<T>)
    open fun onFailure(e : Throwable){}

}
