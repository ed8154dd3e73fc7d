/*
 * Renders a home-feed section whose SectionEntity.items appear as a vertical list of headline
 * rows. Each bind builds a new HeadLineAdapter and attaches it to rlv with a default (vertical)
 * LinearLayoutManager and decoration 5. It then hands the adapter the binder's itemClickListener
 * and feeds it the section's items.
 */
package com.brateren.qiangfenedu.ui.home.binder.headline

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.databinding.HomeListItemHeadLineBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.setLinearDecoration
import com.brateren.qiangfenedu.ui.home.binder.base.BaseItemViewBinder
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class HeadLineBinder(
    private val lifecycle: Lifecycle,
    hideHeader: Boolean = false
) :
    BaseItemViewBinder<HomeListItemHeadLineBinding, BaseViewHolder<HomeListItemHeadLineBinding>>(
        hideHeader
    ) {
    override fun bind(
        context: Context,
        viewBinding: HomeListItemHeadLineBinding,
        item: SectionEntity,
        holder: BaseViewHolder<HomeListItemHeadLineBinding>,
        position: Int
    ) {
        val adapter = HeadLineAdapter()
        viewBinding.rlv.init(adapter, LinearLayoutManager(context))
        viewBinding.rlv.setLinearDecoration(5)
        // The listener is set before any data is given to the adapter. When item.items is null,
        // the let below skips refreshData, so the new adapter is given no items.
        adapter.itemClickListener = itemClickListener

        // 加载数据
        item.items?.let { data ->
            adapter.refreshData(data)
        }
    }
}
