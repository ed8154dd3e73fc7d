/*
 * Draws one section as a four-column grid of text items. Each bind builds a new
 * MultilineTextAdapter, sets it on the inner list together with a GridLayoutManager, copies this
 * binder's item click listener onto it, and then hands it the section's items. The hideHeader flag
 * is passed unchanged to BaseItemViewBinder.
 */
package com.brateren.qiangfenedu.ui.home.binder.multilinetext

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.databinding.HomeListItemMultilineTextBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.setGridDecoration
import com.brateren.qiangfenedu.ui.home.binder.base.BaseItemViewBinder
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class MultilineTextBinder(hideHeader: Boolean = false) :
    BaseItemViewBinder<HomeListItemMultilineTextBinding, BaseViewHolder<HomeListItemMultilineTextBinding>>(
        hideHeader
    ) {
    override fun bind(
        context: Context,
        viewBinding: HomeListItemMultilineTextBinding,
        item: SectionEntity,
        holder: BaseViewHolder<HomeListItemMultilineTextBinding>,
        position: Int
    ) {
        // A fresh adapter on every bind, so a recycled row never shows the items of the section it
        // held before.
        val itemAdapter = MultilineTextAdapter()
        viewBinding.rlv.init(
            itemAdapter,
            GridLayoutManager(context, 4)
        )
        viewBinding.rlv.setGridDecoration(10, includeTop = true, includeBottom = true)
        // The click listener that ChannelFragment sets on this binder reaches the inner grid items
        // only through this copy.
        itemAdapter.itemClickListener = itemClickListener
        // When items is null the new adapter gets no data.
        item.items?.let {
            itemAdapter.refreshData(it)
        }
    }
}
