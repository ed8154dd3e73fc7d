/*
 * Adapter for the cells of the two-image section: each cell only loads the item's cover image into
 * its image view.
 */
package com.brateren.qiangfenedu.ui.home.binder.listtwoimg

import android.content.Context
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.databinding.HomeListItemListTwoImgItemBinding
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ui.home.binder.base.BaseRecycleViewAdapter
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class ListTwoImgAdapter : BaseRecycleViewAdapter<HomeListItemListTwoImgItemBinding, SectionEntity.ItemEntity, BaseViewHolder<HomeListItemListTwoImgItemBinding>>() {

    override fun bind(context: Context, viewBinding: HomeListItemListTwoImgItemBinding, data: SectionEntity.ItemEntity, holder: BaseViewHolder<HomeListItemListTwoImgItemBinding>, position: Int) {
        // Only the cover URL is read from the item, so title, tags and price never appear in this
        // style.
        viewBinding.image.loadUrl(data.coverImageUrl)
    }
}
