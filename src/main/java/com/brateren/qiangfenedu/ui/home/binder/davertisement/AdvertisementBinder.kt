/*
 * Shows an advertisement section as a nested vertical list. Each time a section row is bound, it
 * builds a new AdvertisementAdapter and attaches it with a LinearLayoutManager. It then copies
 * this binder's click listener onto that adapter and feeds it the section's items.
 */
package com.brateren.qiangfenedu.ui.home.binder.davertisement

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.databinding.HomeListItemAdvertisementBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.setLinearDecoration
import com.brateren.qiangfenedu.ui.home.binder.base.BaseItemViewBinder
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class AdvertisementBinder(hideHeader: Boolean = false) : BaseItemViewBinder<HomeListItemAdvertisementBinding, BaseViewHolder<HomeListItemAdvertisementBinding>>(hideHeader) {

    override fun bind(context: Context, viewBinding: HomeListItemAdvertisementBinding, item: SectionEntity, holder: BaseViewHolder<HomeListItemAdvertisementBinding>, position: Int) {
        // A new adapter is made on every bind, so a recycled row gets its own adapter and data for
        // the section now being shown.
        val adapter = AdvertisementAdapter()
        viewBinding.rlv.init(adapter, LinearLayoutManager(context))
        viewBinding.rlv.setLinearDecoration(10)
        // This copies the listener reference held at this moment, so a later change on the binder
        // reaches the adapter only when the row is bound again.
        adapter.itemClickListener = itemClickListener
        // When items is null, refreshData is skipped and this call gives the new adapter no data.
        item.items?.let { adapter.refreshData(it) }
    }

}
