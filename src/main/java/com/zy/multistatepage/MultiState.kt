package com.zy.multistatepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View

/**
 * One state of a MultiStateContainer: its view, made once, and whether it offers a retry.
 */
abstract class MultiState {

    abstract fun onCreateMultiStateView(context: Context, inflater: LayoutInflater, container: MultiStateContainer): View

    abstract fun onMultiStateViewCreate(view: View)

    /**
     * A state that enables reload calls the container's retry listener from bindRetryView(), or
     * from its whole view when that is null.
     */
    open fun enableReload(): Boolean = false

    open fun bindRetryView(): View? = null
}
