/*
 * Lists top-level categories with one selected row, tracked by index in selectPosition and drawn
 * highlighted. A tap on a different row moves the selection, redraws both affected rows and hands
 * the tapped entity to secondRefreshListener. A new data set resets the selection to the first row
 * and reports that row the same way.
 */
package com.brateren.qiangfenedu.ui.category.adapter

import android.content.Context
import android.graphics.Color
import com.brateren.qiangfenedu.data.entity.category.CategoryFirstEntity
import com.brateren.qiangfenedu.databinding.CategoryFirstListItemBinding
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.ui.home.binder.base.BaseRecycleViewAdapter
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class CategoryFirstAdapter : BaseRecycleViewAdapter<CategoryFirstListItemBinding, CategoryFirstEntity, BaseViewHolder<CategoryFirstListItemBinding>>() {

    init {
        // Example: with row 0 selected, tapping row 2 redraws rows 0 and 2 and sends item 2;
        // tapping row 0 again does nothing.
        setItemClickListener { position, item ->
            if (selectPosition != position) {
                val oldPosition = selectPosition
                selectPosition = position
                notifyItemChanged(oldPosition)
                this.notifyItemChanged(position)
                secondRefreshListener?.invoke(item)
            }
        }
    }


    var secondRefreshListener: ((data: CategoryFirstEntity) -> Unit)? = null

    private var selectPosition = 0

    override fun bind(context: Context, viewBinding: CategoryFirstListItemBinding, data: CategoryFirstEntity, holder: BaseViewHolder<CategoryFirstListItemBinding>, position: Int) {
        viewBinding.tvCategoryStairFirst.text = data.title
        // The selected row gets the first color and a visible flag view; every other row gets the
        // second color and a hidden flag.
        if (selectPosition == position) {
            viewBinding.tvCategoryStairFirst.setTextColor(Color.parseColor("#FFD3302E"))
            viewBinding.viewSelectFlag.show()
        } else {
            viewBinding.tvCategoryStairFirst.setTextColor(Color.parseColor("#FF696969"))
            viewBinding.viewSelectFlag.hide()
        }
    }

    override fun refreshData(value: List<CategoryFirstEntity>) {
        // Reset before super so rows bound for the new list highlight index 0, not a stale index
        // that may lie past the end.
        selectPosition = 0
        super.refreshData(value)
        if (value.isNotEmpty()) {
            secondRefreshListener?.invoke(value[0])
        }
    }
}
