/*
 * Binds each row of a banner-image list by passing the item's coverImageUrl to loadUrl on img. No
 * text is set, and the context, holder and position arguments are not read.
 */
package com.brateren.qiangfenedu.ui.home.binder.linebannerimg

import android.content.Context
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.databinding.HomeListItemListBannerImgItemBinding
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ui.home.binder.base.BaseRecycleViewAdapter
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class ListBannerImgAdapter :
    BaseRecycleViewAdapter<HomeListItemListBannerImgItemBinding, SectionEntity.ItemEntity, BaseViewHolder<HomeListItemListBannerImgItemBinding>>() {
    override fun bind(
        context: Context,
        viewBinding: HomeListItemListBannerImgItemBinding,
        data: SectionEntity.ItemEntity,
        holder: BaseViewHolder<HomeListItemListBannerImgItemBinding>,
        position: Int
    ) {
        // No isCircle argument is passed here, unlike in LineAdapter, so loadUrl runs with its
        // default for that option.
        viewBinding.img.loadUrl(data.coverImageUrl)
    }
}
