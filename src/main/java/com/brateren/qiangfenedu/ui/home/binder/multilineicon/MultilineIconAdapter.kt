/*
 * Adapter for the cells of the icon grid: each cell loads the item's cover image as its icon and
 * sets the item's title as its label.
 */
package com.brateren.qiangfenedu.ui.home.binder.multilineicon

import android.content.Context
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.databinding.HomeListItemMultilineIconItemBinding
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ui.home.binder.base.BaseRecycleViewAdapter
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class MultilineIconAdapter : BaseRecycleViewAdapter<HomeListItemMultilineIconItemBinding, SectionEntity.ItemEntity, BaseViewHolder<HomeListItemMultilineIconItemBinding>>() {

    override fun bind(context: Context, viewBinding: HomeListItemMultilineIconItemBinding, data: SectionEntity.ItemEntity, holder: BaseViewHolder<HomeListItemMultilineIconItemBinding>, position: Int) {
        viewBinding.image.loadUrl(data.coverImageUrl)
        // Only cover URL and title are read, so tags and prices are not shown in this style.
        viewBinding.title.text = data.title
    }

}
