/*
 * Binds one channel section as a two-column image grid: each bind creates a new ListTwoImgAdapter,
 * sets a GridLayoutManager with span count 2 and a grid decoration of 10, passes on the binder's
 * item click listener and loads the section's items.
 */
package com.brateren.qiangfenedu.ui.home.binder.listtwoimg

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.databinding.HomeListItemListTwoImgBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.setGridDecoration
import com.brateren.qiangfenedu.ui.home.binder.base.BaseItemViewBinder
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

/**
 * 频道样式 两张图片列表样式
 * 两张图片的列表 GridLayout 2列
 */
class ListTwoImgBinder(hideHeader: Boolean = false) : BaseItemViewBinder<HomeListItemListTwoImgBinding, BaseViewHolder<HomeListItemListTwoImgBinding>>(hideHeader) {

    override fun bind(context: Context, viewBinding: HomeListItemListTwoImgBinding, item: SectionEntity, holder: BaseViewHolder<HomeListItemListTwoImgBinding>, position: Int) {
        val adapter = ListTwoImgAdapter()
        // Span count 2 places items in pairs, so five items fill three rows with one item in the
        // last row.
        viewBinding.rlv.init(adapter, GridLayoutManager(context, 2))
        viewBinding.rlv.setGridDecoration(10)
        adapter.itemClickListener = itemClickListener
        // A null items list skips refreshData and leaves the grid empty.
        item.items?.let { adapter.refreshData(it) }
    }

}
