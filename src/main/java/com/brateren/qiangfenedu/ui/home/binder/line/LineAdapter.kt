/*
 * Fills each card of a horizontal strip from one SectionEntity.ItemEntity: a circular cover image,
 * the title shown in teacherName, and a shadow style on the root view. Taps on a card go to
 * selectClickListener with the bound position and item; LineBinder fills that listener from its
 * own itemClickListener.
 */
package com.brateren.qiangfenedu.ui.home.binder.line

import android.content.Context
import com.blankj.utilcode.util.ColorUtils
import com.brateren.library_base.ktx.getDp
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.databinding.HomeListItemLineItemBinding
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ktx.setOnSingleClickListener
import com.brateren.qiangfenedu.ui.home.binder.base.BaseRecycleViewAdapter
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class LineAdapter :
    BaseRecycleViewAdapter<HomeListItemLineItemBinding, SectionEntity.ItemEntity, BaseViewHolder<HomeListItemLineItemBinding>>() {

    /**
     * Receives (position, item) when a card is tapped. It stays null until a binder assigns it,
     * and while null a tap invokes nothing.
     */
    var selectClickListener: ((Int, SectionEntity.ItemEntity) -> Unit)? = null

    override fun bind(
        context: Context,
        viewBinding: HomeListItemLineItemBinding,
        data: SectionEntity.ItemEntity,
        holder: BaseViewHolder<HomeListItemLineItemBinding>,
        position: Int
    ) {
        // The position is captured when the row is bound, so the callback reports the index from
        // bind time.
        viewBinding.root.setOnSingleClickListener(changeStyle = true) {
            selectClickListener?.invoke(position, data)
        }


        // Shadow limit, shadow colour and corner radius are reapplied on every bind, with both
        // sizes passed through getDp.
        viewBinding.root.apply {
            shadowLimit = getDp(5)
            shadowColor = ColorUtils.getColor(R.color.app_main_shadow_color)
            cornerRadius = getDp(6)
        }
        viewBinding.coverImg.loadUrl(data.coverImageUrl, isCircle = true)
        viewBinding.teacherName.text = data.title
    }
}
