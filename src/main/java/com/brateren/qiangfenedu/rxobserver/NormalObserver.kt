/*
 * Observer with no loading UI: values go to onSuccess, and errors are toasted, passed to
 * onFailure, then reported through BuglyHelper.
 */
package com.brateren.qiangfenedu.rxobserver

import com.brateren.qiangfenedu.helper.BuglyHelper

import io.reactivex.rxjava3.disposables.Disposable

abstract class NormalObserver<T> : CommonObserver<T>() {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(data: T) {
        onSuccess(data)
    }

    override fun onError(e: Throwable) {
        e.handle()
        onFailure(e)
        BuglyHelper.report(e)
    }

    override fun onComplete() {}
}
