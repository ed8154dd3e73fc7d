/*
 * Adapter for the rows of the list-style section: each row shows the item's cover image, title,
 * tags, price and original price, and tag and price rendering is handed to one
 * DynamicStyleDelegate.
 */
package com.brateren.qiangfenedu.ui.home.binder.list

import android.content.Context
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.databinding.HomeListItemListItemBinding
import com.brateren.qiangfenedu.delegate.DynamicStyleDelegate
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder
import com.brateren.qiangfenedu.ui.home.binder.base.SimpleBaseRecycleViewAdapter

class ListStyleAdapter : SimpleBaseRecycleViewAdapter<HomeListItemListItemBinding, SectionEntity.ItemEntity>() {

    /**
     * Created on first use and then shared by every row this adapter binds.
     */
    private val delegate: DynamicStyleDelegate by lazy { DynamicStyleDelegate() }

    override fun bind(context: Context, viewBinding: HomeListItemListItemBinding, data: SectionEntity.ItemEntity, holder: BaseViewHolder<HomeListItemListItemBinding>, position: Int) {
        viewBinding.coverImg.loadUrl(data.coverImageUrl)
        viewBinding.title.text = data.title
        delegate.bindTags(viewBinding.tags, data.tags)
        // Price and original price go to the delegate in one call, each paired with the view that
        // shows it.
        delegate.bindPrice(viewBinding.price, data.price, viewBinding.originPrice, data.originPrice)
    }


}
