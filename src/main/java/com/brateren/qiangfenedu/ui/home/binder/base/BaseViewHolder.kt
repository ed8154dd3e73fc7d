/*
 * Holder that keeps the inflated view binding and uses its root as the item view.
 */
package com.brateren.qiangfenedu.ui.home.binder.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BaseViewHolder<VB : ViewBinding>(val viewBinding: VB) :
    RecyclerView.ViewHolder(viewBinding.root)
