/*
 * Shows one advertisement entry of a home section as a row in the nested advertisement list. The
 * base adapter supplies the row binding and the item, and only the cover image is filled in.
 */
package com.brateren.qiangfenedu.ui.home.binder.davertisement

import android.content.Context
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.databinding.HomeListItemAdvertisementItemBinding
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ui.home.binder.base.BaseRecycleViewAdapter
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class AdvertisementAdapter : BaseRecycleViewAdapter<HomeListItemAdvertisementItemBinding, SectionEntity.ItemEntity, BaseViewHolder<HomeListItemAdvertisementItemBinding>>() {
    override fun bind(
        context: Context,
        viewBinding: HomeListItemAdvertisementItemBinding,
        data: SectionEntity.ItemEntity, holder: BaseViewHolder<HomeListItemAdvertisementItemBinding>, position: Int
    ) {
        // Only coverImageUrl is used, so the row shows no other field of the item.
        viewBinding.image.loadUrl(data.coverImageUrl)

    }
}
