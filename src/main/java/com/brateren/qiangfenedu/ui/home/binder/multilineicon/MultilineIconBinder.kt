/*
 * Binds one channel section as a multi-row icon grid: each bind creates a new MultilineIconAdapter
 * in a four-column GridLayoutManager, passes on the binder's item click listener and loads the
 * section's items.
 */
package com.brateren.qiangfenedu.ui.home.binder.multilineicon

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.databinding.HomeListItemMultilineIconBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ui.home.binder.base.BaseItemViewBinder
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

/**
 * 频道样式 多图标
 * 多行多图标样式 GridLayout 4列
 */
class MultilineIconBinder(hideHeader: Boolean = false) : BaseItemViewBinder<HomeListItemMultilineIconBinding, BaseViewHolder<HomeListItemMultilineIconBinding>>(hideHeader) {

    override fun bind(context: Context, viewBinding: HomeListItemMultilineIconBinding, item: SectionEntity, holder: BaseViewHolder<HomeListItemMultilineIconBinding>, position: Int) {
        val adapter = MultilineIconAdapter()
        // Span count 4 wraps items into rows of four, so ten items take three rows with two in the
        // last; no item decoration is added here, unlike the list and two-image binders.
        viewBinding.rlv.init(adapter, GridLayoutManager(context, 4))
        adapter.itemClickListener = itemClickListener
        item.items?.let { adapter.refreshData(it) }
    }


}
