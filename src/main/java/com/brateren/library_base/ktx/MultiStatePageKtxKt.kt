/*
 * Maps loading-configuration entries onto MultiStateContainer pages. Each helper shows a state
 * class and configures it in the notify callback with a message, an icon, a retry button or a
 * login action. Empty and error icons are applied only when positive, so 0 leaves the icon
 * untouched.
 */
package com.brateren.library_base.ktx

import com.brateren.library_base.state.LottieWaitingState
import com.brateren.library_base.state.QFErrorState
import com.brateren.library_base.viewmodel.BaseViewModel
import com.zy.multistatepage.MultiStateContainer
import com.zy.multistatepage.OnNotifyListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState

fun MultiStateContainer.showEmpty(loadingConfigEntity: BaseViewModel.LoadingConfigEntity) {
    show(EmptyState::class.java, OnNotifyListener {
        it as EmptyState
        // 设置空布局的文字
        it.setEmptyMsg(loadingConfigEntity.emptyMessage)
        // 设置空布局的图片
        if (loadingConfigEntity.emptyIcon > 0) {
            (it).setEmptyIcon(loadingConfigEntity.emptyIcon)
        }
    })
}

fun MultiStateContainer.showError(loadingConfigEntity: BaseViewModel.LoadingConfigEntity) {
    show(QFErrorState::class.java, OnNotifyListener {
        it as QFErrorState
        it.setErrorMsg(loadingConfigEntity.errorMessage)
        if (loadingConfigEntity.showErrorRetry) {
            it.showRetryBtn()
        } else {
            it.hideRetryBtn()
        }
        if (loadingConfigEntity.errorIcon > 0) {
            (it).setErrorIcon(loadingConfigEntity.errorIcon)
        }
    })
}

fun MultiStateContainer.showLoading(loadingConfigEntity: BaseViewModel.LoadingConfigEntity) {
    // The config is not used, and the waiting state is shown without setup.
    show(LottieWaitingState::class.java, OnNotifyListener {})
}

fun MultiStateContainer.showSuccess(real: Boolean) {
    // When real is false, the container keeps whatever state it currently shows.
    if (real) {
        show(SuccessState::class.java, OnNotifyListener {})
    }
}

fun MultiStateContainer.showMustLogin(loadingConfigEntity: BaseViewModel.LoadingConfigEntity) {
    show(QFErrorState::class.java, OnNotifyListener {
        it as QFErrorState
        // The config's login callback goes to QFErrorState's unLogin instead of setting error
        // text.
        it.unLogin(loadingConfigEntity.loginCall)
    })
}
