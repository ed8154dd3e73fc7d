/*
 * Turns the lifecycle of an RxJava request into page states, or into the end of a pull-to-refresh
 * animation. The mode is worked out afresh at each callback from the refresh layout's isRefreshing
 * and isLoading flags, and first load means neither is active. Each item is handed to onSuccess
 * and each error to onFailure before any state is posted. The same loadingConfig instance is
 * changed and posted for loading, error and must-login.
 */
package com.brateren.qiangfenedu.rxobserver

import com.brateren.library_base.viewmodel.BaseViewModel
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.router.Router
import com.scwang.smart.refresh.layout.api.RefreshLayout

import io.reactivex.rxjava3.disposables.Disposable

/**
 * 根据请求的生命周期切换页面状态：
 * 首次加载时显示Loading/内容/错误/需要登录，
 * 刷新/加载更多时结束对应的刷新布局动画。
 */
abstract class StateChangeObserver<T>(
    private val commonViewModel: CommonViewModel,
    //刷新布局
    private val refreshLayout: RefreshLayout? = null,
    private val loadingConfig: BaseViewModel.LoadingConfigEntity = BaseViewModel.LoadingConfigEntity(),
    //是否显示Loading
    private val enableLoading: Boolean = true
) : CommonObserver<T>() {
    //是否是刷新
    private val isRefresh: Boolean
        get() = refreshLayout?.isRefreshing ?: false

    //是否是加载下一页
    private val isLoadMore: Boolean
        get() = refreshLayout?.isLoading ?: false

    //页面状态绑定
    private val pageStateChange: BaseViewModel.PageStateChange
        get() = commonViewModel.pageStateChange

    //是否是首次加载
    private val isFirstLoad: Boolean
        get() = !isRefresh && !isLoadMore

    override fun onSubscribe(d: Disposable) {
        // This is the same test as isFirstLoad, so a refresh or load-more never posts the
        // full-page Loading state.
        if (enableLoading && !isRefresh && !isLoadMore) {
            //请求开始显示Loading
            pageStateChange.showLoading.postValue(loadingConfig)
        }
    }

    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        onFailure(e)
        // handle() gives a pair: first is the code checked against 1000 below, second is the
        // message shown to the user.
        val error = e.handle()
        loadingConfig.errorMessage = error.second
        when {
            // Order matters, because a first load is checked before the refresh and load-more
            // flags; this branch runs even when enableLoading is false.
            isFirstLoad -> {//首次加载失败，显示失败Layout
                //1000:需要登录的失败，其余:普通失败
                if (error.first == 1000) {
                    loadingConfig.loginCall = { Router.simpleRouter().login() }
                    pageStateChange.showMustLogin.postValue(loadingConfig)
                } else
                    pageStateChange.showError.postValue(loadingConfig.apply {
                        errorMessage = error.second
                    })
            }
            // Ends the animation after 300 ms and marks it as failed.
            isRefresh -> refreshLayout?.finishRefresh(300, false, false)
            isLoadMore -> refreshLayout?.finishLoadMore(300, false, false)
        }
    }

    override fun onComplete() {
        when {
            // With loading disabled, a first load posts nothing here, so the page stays in
            // whatever state it already had.
            enableLoading && isFirstLoad -> pageStateChange.showContent.postValue(true)
            isRefresh -> refreshLayout?.finishRefresh(300)
            isLoadMore -> refreshLayout?.finishLoadMore(300)
        }
    }
}
