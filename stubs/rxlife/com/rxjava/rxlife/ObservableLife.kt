/*
 * Stand-in for RxLife's ObservableLife (com.github.liujingxing.rxlife), which no registry here
 * serves: subscribes an Observable inside a Scope, which gets the subscription when it starts
 * (onScopeStart) and is told when it ends (onScopeEnd: completed, failed or disposed).
 */
package com.rxjava.rxlife

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicReference

class ObservableLife<T : Any> internal constructor(private val upstream: Observable<T>, private val scope: Scope) {

    fun subscribe(observer: Observer<in T>) {
        upstream.subscribe(LifeObserver(observer, scope))
    }

    fun subscribe(onNext: Consumer<in T>): Disposable =
        subscribe(onNext) { RxJavaPlugins.onError(OnErrorNotImplementedException(it)) }

    fun subscribe(onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable {
        lateinit var life: LifeObserver<T>
        life = LifeObserver(object : Observer<T> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: T) = try {
                onNext.accept(t)
            } catch (e: Throwable) {
                life.dispose()
                this.onError(e)
            }
            override fun onError(e: Throwable) = try {
                onError.accept(e)
            } catch (inner: Throwable) {
                RxJavaPlugins.onError(inner)
            }
            override fun onComplete() {}
        }, scope)
        upstream.subscribe(life)
        return life
    }

    private class LifeObserver<T : Any>(private val downstream: Observer<in T>, private val scope: Scope) :
        AtomicReference<Disposable>(), Observer<T>, Disposable {

        override fun onSubscribe(d: Disposable) {
            if (!compareAndSet(null, d)) return d.dispose()
            scope.onScopeStart(this)
            downstream.onSubscribe(this)
        }

        override fun onNext(t: T) {
            if (!isDisposed) downstream.onNext(t)
        }

        override fun onError(e: Throwable) {
            if (end()) downstream.onError(e) else RxJavaPlugins.onError(e)
        }

        override fun onComplete() {
            if (end()) downstream.onComplete()
        }

        /** Marks the end; false if it had ended already. */
        private fun end(): Boolean {
            if (getAndSet(DISPOSED) === DISPOSED) return false
            scope.onScopeEnd()
            return true
        }

        override fun dispose() {
            val upstream = get()
            if (upstream !== DISPOSED && end()) upstream?.dispose()
        }

        override fun isDisposed(): Boolean = get() === DISPOSED
    }

    private companion object {
        val DISPOSED: Disposable = Disposable.disposed()
    }
}
