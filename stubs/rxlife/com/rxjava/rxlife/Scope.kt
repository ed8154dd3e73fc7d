/*
 * Stand-in for RxLife (com.github.liujingxing.rxlife), which no registry here serves: a scope that
 * takes each subscription when it starts and ends them with itself.
 */
package com.rxjava.rxlife

import io.reactivex.rxjava3.disposables.Disposable

interface Scope {
    fun onScopeStart(d: Disposable)

    fun onScopeEnd()
}
