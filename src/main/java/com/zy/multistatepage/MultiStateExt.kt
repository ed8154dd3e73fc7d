/*
 * Extension shortcuts that pass a view or an activity, with an optional retry listener, to
 * MultiStatePage.bindMultiState and return its container.
 */
package com.zy.multistatepage

import android.app.Activity
import android.view.View

fun View.bindMultiState(onRetryEventListener: OnRetryEventListener? = null): MultiStateContainer =
    MultiStatePage.bindMultiState(this, onRetryEventListener)

fun Activity.bindMultiState(onRetryEventListener: OnRetryEventListener? = null): MultiStateContainer =
    MultiStatePage.bindMultiState(this, onRetryEventListener)
