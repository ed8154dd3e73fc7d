/*
 * Binds each search result entity into the home dynamic-item layout, handing all view styling to
 * one lazily created DynamicStyleDelegate that every row shares. Fields are applied in order:
 * label, title, subtitle, tags, prices, then the nested teacher list.
 */
package com.brateren.qiangfenedu.ui.search.result

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.brateren.qiangfenedu.data.entity.search.SearchResultItemEntity
import com.brateren.qiangfenedu.databinding.HomeListItemDynamicItemBinding
import com.brateren.qiangfenedu.delegate.DynamicStyleDelegate
import com.brateren.qiangfenedu.ktx.fixClick
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder
import com.brateren.qiangfenedu.ui.home.binder.base.SimpleBaseRecycleViewAdapter
import com.brateren.qiangfenedu.ui.home.binder.dynamic.TeacherAdapter

class SearchResultListAdapter :
    SimpleBaseRecycleViewAdapter<HomeListItemDynamicItemBinding, SearchResultItemEntity>() {
    /**
     * Created on the first bind and reused for every later row, so the delegate must not keep
     * per-row state.
     */
    private val delegate by lazy {
        DynamicStyleDelegate()
    }

    override fun bind(
        context: Context,
        viewBinding: HomeListItemDynamicItemBinding,
        data: SearchResultItemEntity,
        holder: BaseViewHolder<HomeListItemDynamicItemBinding>,
        position: Int
    ) {
        // markGroup can be null, in which case null reaches the delegate as the label text.
        delegate.bindLabel(viewBinding.label,viewBinding.tvLabel,data.markGroup?.desc)
        delegate.bindTitle(viewBinding.tvTitle, data.title)
        delegate.bindSubTitle(viewBinding.tvSubTitle, data.title, data.title)
        delegate.bindTags(viewBinding.tags, data.tags)
        delegate.bindPrice(
            viewBinding.price, data.price, viewBinding.originPrice, data.originPrice
        )
        // The holder is cast to its RecyclerView base type to pass it to fixClick for the nested
        // teacher list.
        viewBinding.rlvTeacher.fixClick(holder as RecyclerView.ViewHolder)
        // A new TeacherAdapter is built on every bind, so a recycled row never reuses the previous
        // row's teachers.
        delegate.bindTeachers(context,viewBinding.rlvTeacher, TeacherAdapter(),data.resourceTeachers)
    }
}
