/*
 * Renders each section of the selected top-level category as a title plus a wrapping flexbox grid
 * of its third-level tags. Each grid is backed by its own CategoryThirdAdapter.
 */
package com.brateren.qiangfenedu.ui.category.adapter

import android.content.Context
import com.blankj.utilcode.util.ResourceUtils
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.data.entity.category.CategorySecondEntity
import com.brateren.qiangfenedu.data.entity.category.CategoryThirdEntity
import com.brateren.qiangfenedu.databinding.CategorySecondListItemBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ui.home.binder.base.BaseRecycleViewAdapter
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

/**
 * 分类二级
 */
class CategorySecondAdapter(context: Context) : BaseRecycleViewAdapter<CategorySecondListItemBinding, CategorySecondEntity, BaseViewHolder<CategorySecondListItemBinding>>(){

    var tagClickListener : ((position: Int, data: CategoryThirdEntity) -> Unit)? = null

    override fun bind(
        context: Context,
        viewBinding: CategorySecondListItemBinding,
        data: CategorySecondEntity,
        holder: BaseViewHolder<CategorySecondListItemBinding>,
        position: Int
    ) {
        viewBinding.title.text = data.title


        // Each bind builds a new layout manager, nested adapter and spacing decoration for this
        // row's tag grid, then fills the grid with data.thirdNode.
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        val adaptar = CategoryThirdAdapter()
        // Copies the listener's current value, so reassigning tagClickListener later affects only
        // rows bound after that.
        adaptar.itemClickListener = tagClickListener
        val flexibleDivideDrawable = FlexboxItemDecoration(context)
        flexibleDivideDrawable.setDrawable(ResourceUtils.getDrawable(R.drawable.flex_box_space_category))
        viewBinding.thirdNode.init(adaptar,flexboxLayoutManager,flexibleDivideDrawable)
        adaptar.refreshData(data.thirdNode)

    }
}
