/*
 * Callback that show invokes with the state it has just switched to.
 */
package com.zy.multistatepage

fun interface OnNotifyListener<T : MultiState> {
    fun onNotify(multiState: T)
}
