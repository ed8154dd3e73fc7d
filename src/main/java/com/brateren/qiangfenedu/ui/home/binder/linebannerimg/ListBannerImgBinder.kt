/*
 * Shows a section's items as a vertical list of banner images. Each bind creates a
 * ListBannerImgAdapter and gives it the binder's itemClickListener. It then attaches the adapter
 * to rlv with a default LinearLayoutManager and decoration 10, and hands it item.items when those
 * are non-null.
 */
package com.brateren.qiangfenedu.ui.home.binder.linebannerimg

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.databinding.HomeListItemListBannerImgBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.setLinearDecoration
import com.brateren.qiangfenedu.ui.home.binder.base.BaseItemViewBinder
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class ListBannerImgBinder(
    hideHeader: Boolean = false
) : BaseItemViewBinder<HomeListItemListBannerImgBinding, BaseViewHolder<HomeListItemListBannerImgBinding>>(
    hideHeader
) {
    override fun bind(
        context: Context,
        viewBinding: HomeListItemListBannerImgBinding,
        item: SectionEntity,
        holder: BaseViewHolder<HomeListItemListBannerImgBinding>,
        position: Int
    ) {
        val adapter = ListBannerImgAdapter()
        // Here the listener is assigned before init, the reverse of the order in HeadLineBinder.
        // In both binders it is set before any data is loaded.
        adapter.itemClickListener = itemClickListener
        viewBinding.rlv.init(adapter, LinearLayoutManager(context))
        // The decoration value 10 is twice the 5 passed by the headline and line binders.
        viewBinding.rlv.setLinearDecoration(10)

        // 加载数据
        item.items?.let { data ->
            adapter.refreshData(data)
        }
    }
}
