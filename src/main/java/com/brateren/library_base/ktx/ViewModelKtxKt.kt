package com.brateren.library_base.ktx

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.brateren.library_base.net.BaseResponse
import com.brateren.library_base.net.ExceptionHandle
import com.brateren.library_base.net.NetException
import com.brateren.library_base.viewmodel.BaseViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.zy.library_dialog.dialog.WaitDialog
import com.zy.multistatepage.MultiStateContainer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 注册MultiStatePage页面状态事件..
 * @receiver BaseViewModel
 * @param multiState MultiStateContainer?
 * @param owner LifecycleOwner
 */
fun BaseViewModel.registerDefault(
    multiState: MultiStateContainer?,
    owner: LifecycleOwner
) {
    // A null multiState still registers observers, but they do nothing.
    // First: a page back in front gets a request's loading and then its outcome.
    pageStateChange.showLoading.observe(owner, {
        multiState?.showLoading(it)
    })
    pageStateChange.showContent.observe(owner, {
        multiState?.showSuccess(it)
    })
    pageStateChange.showEmpty.observe(owner, {
        multiState?.showEmpty(it)
    })

    pageStateChange.showError.observe(owner, {
        multiState?.showError(it)
    })

    pageStateChange.showMustLogin.observe(owner, {
        multiState?.showMustLogin(it)
    })
}

/**
 * 关联耗时操作（等待）弹窗事件..
 *
 * ```
 * 1. ViewModel 的 requestWithBaseResponse
 * or
 * 2. ViewModel 的 pageStateChange.showLoadingDialog（显示）
 *                     |dismissLoadingDialog（隐藏）
 *```
 * @receiver BaseViewModel
 * @param dialog WaitDialog.Builder
 * @param owner LifecycleOwner
 */
fun BaseViewModel.registerDialog(dialog: WaitDialog.Builder, owner: LifecycleOwner) {

    pageStateChange.showLoadingDialog.observe(owner, {
        dialog.setMessage(it)
            .show()
    })

    // After show: a page back in front gets a request's show and then its dismiss.
    pageStateChange.dismissLoadingDialog.observe(owner, {
        dialog.dismiss()
    })
}
/**
 * 请求接口的统一处理(兼容下拉刷新，上拉分页加载，不能获取状态码码，只有正确返回数据及抛出异常)
 * @param requestBlock [@kotlin.SuspendFunction] Function0<BaseResponse<T>> 请求接口协程体
 * @param successBlock Function1<T, Unit> 成功回调，返回字段
 * @param errorBlock Function1<Throwable, Unit> 错误回调，可根据需求自行处理
 * @param loadingConfig BaseViewModel.LoadingConfigEntity 加载框配置
 * @param refreshLayout RefreshLayout？不为null是列表加载框
 */
fun <T> BaseViewModel.requestWithBaseResponse(
    requestBlock: suspend () -> BaseResponse<T>,
    successBlock: (T) -> Unit = {},
    errorBlock: (Throwable) -> Unit = {},
    loadingConfig: BaseViewModel.LoadingConfigEntity = BaseViewModel.LoadingConfigEntity(),
    refreshLayout: RefreshLayout? = null
) {
    // Mode is fixed from the refresh control's state at call time. If both flags are set, the
    // refresh branch wins.
    val isRefresh = refreshLayout?.isRefreshing ?: false
    val isLoadMore = refreshLayout?.isLoading ?: false
    viewModelScope.launch {
        try {
            if (!isRefresh && !isLoadMore) {//不用关闭刷新控件才触发加载框
                pageStateChange.showLoading.postValue(loadingConfig)
            }
            // Only the request runs on IO. The state updates and callbacks stay on
            // viewModelScope's dispatcher.
            val response = withContext(Dispatchers.IO) {
                requestBlock()
            }
            // Turning a failed response into NetException sends business errors through the same
            // catch path as network errors.
            if (!response.isSuccess()) {
                //抛出异常，走 catch
                throw NetException(response.errorCode, response.errorMsg)
            }
            if (!isRefresh && !isLoadMore) {
                pageStateChange.showContent.postValue(true)
            } else {
                if (isRefresh) {
                    // Closes the refresh header 300 ms after success.
                    refreshLayout?.finishRefresh(300)
                } else if (isLoadMore) {
                    refreshLayout?.finishLoadMore(300)
                }
            }
            // This runs after the success state is posted. An exception thrown here is still
            // caught and sends the page or list to the error state.
            successBlock(response.data)
        } catch (e: Exception) {
            val errorMessage = handleException(errorBlock, e)
            if (errorMessage != null) {
                when {
                    !isRefresh && !isLoadMore -> {
                        pageStateChange.showError.postValue(
                            loadingConfig.apply {
                                this.errorMessage = errorMessage
                            }
                        )
                    }
                    isRefresh -> {
                        refreshLayout?.finishRefresh(false)
                    }
                    isLoadMore -> {
                        refreshLayout?.finishLoadMore(false)
                    }
                }
            }
        }
    }
}

//统一处理异常,返回错误信息，已toast通知了；协程取消时返回null
private fun handleException(errorBlock: (Throwable) -> Unit, it: Exception): String? {
    // Cancellation returns null, so a cancelled request shows no error page, toast or errorBlock
    // call.
    if (it is CancellationException) return null
    errorBlock(it)
    it.printStackTrace()
    val errorMessage =
        if (it is NetException) {
            it.errorMsg
        } else {
            // Non-NetException messages read like "timeout + (1002)", with the code appended.
            ExceptionHandle.handleException(it).run { "$errorMsg + ($errorCode)" }
        }
    ToastUtils.showShort(errorMessage)
    return errorMessage
}
