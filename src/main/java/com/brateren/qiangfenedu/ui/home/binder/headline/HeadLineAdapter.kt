/*
 * Fills each headline row of the nested list from one SectionEntity.ItemEntity. It passes the
 * item's coverImageUrl to loadUrl on image and writes its title into title. The context, holder
 * and position arguments are not read, and nothing is kept between calls.
 */
package com.brateren.qiangfenedu.ui.home.binder.headline

import android.content.Context
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.databinding.HomeListItemHeadLineItemBinding
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder
import com.brateren.qiangfenedu.ui.home.binder.base.SimpleBaseRecycleViewAdapter

class HeadLineAdapter :
    SimpleBaseRecycleViewAdapter<HomeListItemHeadLineItemBinding, SectionEntity.ItemEntity>() {
    override fun bind(
        context: Context,
        viewBinding: HomeListItemHeadLineItemBinding,
        data: SectionEntity.ItemEntity,
        holder: BaseViewHolder<HomeListItemHeadLineItemBinding>,
        position: Int
    ) {
        viewBinding.image.loadUrl(data.coverImageUrl)
        viewBinding.title.text = data.title
    }

}
