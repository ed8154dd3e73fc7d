/*
 * ViewModel acting as an RxLife Scope: each subscription started in it joins a lazily created
 * CompositeDisposable, which is disposed when the ViewModel is cleared.
 */
package com.brateren.library_common.viewmodel

import android.app.Application
import com.brateren.library_base.viewmodel.BaseViewModel
import com.rxjava.rxlife.Scope
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

open class CommonViewModel(application: Application) : BaseViewModel(application), Scope {

    private var disposable: CompositeDisposable? = null

    private fun dispose() {
        disposable?.dispose()
    }

    override fun onScopeStart(d: Disposable) {
        // Created on the first subscription, so a ViewModel that never subscribes allocates
        // nothing.
        if (disposable == null) {
            disposable = CompositeDisposable()
        }
        disposable?.add(d)
    }

    override fun onCleared() {
        super.onCleared()
        dispose()
    }

    override fun onScopeEnd() {

    }
}
