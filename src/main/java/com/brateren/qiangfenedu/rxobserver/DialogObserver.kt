/*
 * Observer that shows a loading dialog when subscribed and hides it when the stream ends, by error
 * or completion; each value goes to onSuccess.
 */
package com.brateren.qiangfenedu.rxobserver

import com.brateren.library_common.viewmodel.CommonViewModel

import io.reactivex.rxjava3.disposables.Disposable

abstract class DialogObserver<T>(private val commonViewModel: CommonViewModel, private val loadingMessage : String = "请稍后...") :
    CommonObserver<T>() {

    override fun onSubscribe(d: Disposable) {
        commonViewModel.pageStateChange.showLoadingDialog.postValue(loadingMessage)
    }

    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        commonViewModel.pageStateChange.dismissLoadingDialog.postValue(true)
        // The error is toasted and handled before the subclass's onFailure runs.
        e.handle()
        onFailure(e)
    }

    override fun onComplete() {
        commonViewModel.pageStateChange.dismissLoadingDialog.postValue(true)
    }


}
