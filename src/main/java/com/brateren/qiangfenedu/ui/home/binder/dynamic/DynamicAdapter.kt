/*
 * Fills one row of the dynamic section list from an ItemEntity. A DynamicStyleDelegate maps the
 * label, title, subtitle, tags and prices onto their views. The teachers go into a nested list
 * backed by a new TeacherAdapter.
 */
package com.brateren.qiangfenedu.ui.home.binder.dynamic

import android.content.Context
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.databinding.HomeListItemDynamicItemBinding
import com.brateren.qiangfenedu.delegate.DynamicStyleDelegate
import com.brateren.qiangfenedu.ktx.fixClick
import com.brateren.qiangfenedu.ui.home.binder.base.BaseRecycleViewAdapter
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class DynamicAdapter : BaseRecycleViewAdapter<HomeListItemDynamicItemBinding, SectionEntity.ItemEntity, BaseViewHolder<HomeListItemDynamicItemBinding>>() {
    override fun bind(
        context: Context,
        viewBinding: HomeListItemDynamicItemBinding,
        data: SectionEntity.ItemEntity, holder: BaseViewHolder<HomeListItemDynamicItemBinding>, position: Int
    ) {
        // A new delegate is made for each bound row, so nothing held in a delegate carries over
        // from one row to the next.
        val delegate = DynamicStyleDelegate()
        delegate.bindLabel(viewBinding.label, viewBinding.tvLabel, data.groupName)
        delegate.bindTitle(viewBinding.tvTitle, data.title)
        // The subtitle binding receives the title as well as subTitle.
        delegate.bindSubTitle(viewBinding.tvSubTitle, data.title, data.subTitle)
        delegate.bindTags(viewBinding.tags, data.tags)
        // The current and original prices are passed together with their own views in a single
        // call.
        delegate.bindPrice(viewBinding.price, data.price, viewBinding.originPrice, data.originPrice)
        // fixClick gets this row's holder and runs before bindTeachers sets up the nested teacher
        // list.
        viewBinding.rlvTeacher.fixClick(holder)
        delegate.bindTeachers(context, viewBinding.rlvTeacher, TeacherAdapter(), data.teachers)
    }
}
