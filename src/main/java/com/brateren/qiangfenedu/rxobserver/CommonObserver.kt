/*
 * Base Observer adding a required success hook and optional failure hook.
 */
package com.brateren.qiangfenedu.rxobserver

import io.reactivex.rxjava3.core.Observer

abstract class CommonObserver<T> : Observer<T> {
    abstract fun onSuccess(data: T)
    open fun onFailure(e : Throwable){}
}
