/*
 * Fixes the holder type to BaseViewHolder<VB> and keeps VB first, so getViewBinding still finds
 * the binding class.
 */
package com.brateren.qiangfenedu.ui.home.binder.base

import androidx.viewbinding.ViewBinding

abstract class SimpleBaseRecycleViewAdapter<VB : ViewBinding, T>(
    data: MutableList<T> = mutableListOf(),
    withClickAnimation: Boolean = true
) : BaseRecycleViewAdapter<VB, T, BaseViewHolder<VB>>(data,withClickAnimation)
