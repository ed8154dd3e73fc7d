/*
 * Shows a dynamic section as a nested vertical list of DynamicAdapter rows. It follows the same
 * steps as AdvertisementBinder, and only the decoration value differs. Each bind creates a new
 * adapter, attaches it, passes on the click listener and loads the section's items.
 */
package com.brateren.qiangfenedu.ui.home.binder.dynamic

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.databinding.HomeListItemDynamicBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.setLinearDecoration
import com.brateren.qiangfenedu.ui.home.binder.base.BaseItemViewBinder
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class DynamicListBinder(hideHeader: Boolean = false) : BaseItemViewBinder<HomeListItemDynamicBinding, BaseViewHolder<HomeListItemDynamicBinding>>(hideHeader) {

    override fun bind(context: Context, viewBinding: HomeListItemDynamicBinding, item: SectionEntity, holder: BaseViewHolder<HomeListItemDynamicBinding>, position: Int) {
        val adapter = DynamicAdapter()
        viewBinding.rlv.init(adapter, LinearLayoutManager(context))
        // This passes 3, where the advertisement list passes 10.
        viewBinding.rlv.setLinearDecoration(3)
        // Assigned before refreshData, so the listener is already on the adapter when the items
        // arrive.
        adapter.itemClickListener = itemClickListener
        // If items is null, the new adapter gets no data from this call.
        item.items?.let { adapter.refreshData(it) }
    }

}
