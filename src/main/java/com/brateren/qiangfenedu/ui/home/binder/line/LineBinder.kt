/*
 * Renders a home-feed section as a horizontal, scrollable strip of LineAdapter cards. Each bind
 * creates a new LineAdapter on rlvLine with a horizontal, non-reversed LinearLayoutManager and
 * decoration 5. Card taps are routed through selectClickListener to the binder's
 * itemClickListener, and the section's items are then loaded.
 */
package com.brateren.qiangfenedu.ui.home.binder.line

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.databinding.HomeListItemLineBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.setLinearDecoration
import com.brateren.qiangfenedu.ui.home.binder.base.BaseItemViewBinder
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class LineBinder(
    hideHeader: Boolean = false
) : BaseItemViewBinder<HomeListItemLineBinding, BaseViewHolder<HomeListItemLineBinding>>(
    hideHeader
) {
    override fun bind(
        context: Context,
        viewBinding: HomeListItemLineBinding,
        item: SectionEntity,
        holder: BaseViewHolder<HomeListItemLineBinding>,
        position: Int
    ) {

        // HORIZONTAL with reverseLayout false lays the cards out in item order along one row,
        // unlike the vertical lists built by the headline and banner-image binders.
        val manager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )


        val adapter = LineAdapter()
        viewBinding.rlvLine.init(
            adapter,
            manager
        )
        viewBinding.rlvLine.setLinearDecoration(5)

        adapter.selectClickListener = itemClickListener


        item.items?.let { data ->
            adapter.refreshData(data)
        }
    }

}
