/*
 * Receives the container when a reload-enabled state's retry view is clicked.
 */
package com.zy.multistatepage

fun interface OnRetryEventListener {
    fun onRetryEvent(multiStateContainer: MultiStateContainer)
}
