/*
 * Shows each item of a multiline-text section as a row whose title view holds the item's title.
 * MultilineTextBinder creates this adapter and feeds it the section's items; the other parameters
 * of bind, such as context and position, go unused.
 */
package com.brateren.qiangfenedu.ui.home.binder.multilinetext

import android.content.Context

import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.databinding.HomeListItemMultilineTextItemBinding
import com.brateren.qiangfenedu.ui.home.binder.base.BaseRecycleViewAdapter
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class MultilineTextAdapter :
    BaseRecycleViewAdapter<HomeListItemMultilineTextItemBinding, SectionEntity.ItemEntity, BaseViewHolder<HomeListItemMultilineTextItemBinding>>() {
    override fun bind(
        context: Context,
        viewBinding: HomeListItemMultilineTextItemBinding,
        data: SectionEntity.ItemEntity,
        holder: BaseViewHolder<HomeListItemMultilineTextItemBinding>,
        position: Int
    ) {
        viewBinding.title.text = data.title
    }

}
