/*
 * Shows the third-level tags of one section as plain title labels. Taps are handled through the
 * inherited itemClickListener, which CategorySecondAdapter assigns.
 */
package com.brateren.qiangfenedu.ui.category.adapter

import android.content.Context
import com.brateren.qiangfenedu.data.entity.category.CategoryThirdEntity
import com.brateren.qiangfenedu.databinding.CategoryThirdListItemBinding
import com.brateren.qiangfenedu.ui.home.binder.base.BaseRecycleViewAdapter
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class CategoryThirdAdapter : BaseRecycleViewAdapter<CategoryThirdListItemBinding, CategoryThirdEntity, BaseViewHolder<CategoryThirdListItemBinding>>() {


    override fun bind(context: Context, viewBinding: CategoryThirdListItemBinding, data: CategoryThirdEntity, holder: BaseViewHolder<CategoryThirdListItemBinding>, position: Int) {
        viewBinding.title.text = data.title
    }
}
