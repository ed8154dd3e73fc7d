/*
 * Binds one channel section in list style: each bind builds a fresh ListStyleAdapter, lays it out
 * as a vertical linear list with a spacing decoration of 5, hands it the binder's item click
 * listener and fills it with the section's items.
 */
package com.brateren.qiangfenedu.ui.home.binder.list

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.databinding.HomeListItemListBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.setLinearDecoration
import com.brateren.qiangfenedu.ui.home.binder.base.BaseItemViewBinder
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

/**
 * 频道样式 列表样式
 * 列表 LinearLayout 纵向
 */
class ListBinder(hideHeader: Boolean = false) : BaseItemViewBinder<HomeListItemListBinding, BaseViewHolder<HomeListItemListBinding>>(hideHeader) {

    override fun bind(context: Context, viewBinding: HomeListItemListBinding, item: SectionEntity, holder: BaseViewHolder<HomeListItemListBinding>, position: Int) {
        val adapter = ListStyleAdapter()
        viewBinding.rlv.init(adapter, LinearLayoutManager(context))
        viewBinding.rlv.setLinearDecoration(5)
        adapter.itemClickListener = itemClickListener
        // When the section has no items list, refreshData is never called and the list shows
        // nothing.
        item.items?.let { adapter.refreshData(it) }
    }
}
