/*
 * Stand-in for RxLife's Observable extensions (com.github.liujingxing.rxlife), which no registry
 * here serves: ties a subscription to a Scope, a LifecycleOwner (disposed on ON_DESTROY) or a View
 * (disposed when detached from its window); lifeOnMain also delivers on the main thread.
 */
package com.rxjava.rxlife

import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

fun <T : Any> Observable<T>.life(owner: LifecycleOwner): ObservableLife<T> = ObservableLife(this, LifecycleScope(owner.lifecycle))

fun <T : Any> Observable<T>.lifeOnMain(owner: LifecycleOwner): ObservableLife<T> = onMain().life(owner)

fun <T : Any> Observable<T>.lifeOnMain(scope: Scope): ObservableLife<T> = ObservableLife(onMain(), scope)

fun <T : Any> Observable<T>.lifeOnMain(view: View): ObservableLife<T> = ObservableLife(onMain(), ViewScope(view))

private fun <T : Any> Observable<T>.onMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

/** Lifecycle observers may only be added and removed on the main thread. */
private fun runOnMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else AndroidSchedulers.mainThread().scheduleDirect(block)
}

private class LifecycleScope(private val lifecycle: Lifecycle) : Scope, LifecycleEventObserver {
    private var disposable: Disposable? = null

    override fun onScopeStart(d: Disposable) {
        disposable = d
        runOnMain {
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) d.dispose() else if (!d.isDisposed) lifecycle.addObserver(this)
        }
    }

    override fun onScopeEnd() = runOnMain { lifecycle.removeObserver(this) }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) disposable?.dispose()
    }
}

private class ViewScope(private val view: View) : Scope, View.OnAttachStateChangeListener {
    private var disposable: Disposable? = null

    override fun onScopeStart(d: Disposable) {
        disposable = d
        view.addOnAttachStateChangeListener(this)
    }

    override fun onScopeEnd() = view.removeOnAttachStateChangeListener(this)

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        disposable?.dispose()
    }
}
