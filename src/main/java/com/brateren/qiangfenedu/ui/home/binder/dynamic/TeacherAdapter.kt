/*
 * Binds one TeacherEntity into a row of the teacher list nested inside each dynamic row. The photo
 * URL goes to loadUrl and the name goes to the title text.
 */
package com.brateren.qiangfenedu.ui.home.binder.dynamic

import android.content.Context
import com.brateren.qiangfenedu.data.entity.channel.TeacherEntity
import com.brateren.qiangfenedu.databinding.HomeListItemDynamicItemTeacherItemBinding
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ui.home.binder.base.BaseRecycleViewAdapter
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

/**
 * DynamicAdapter creates one of these for each bound dynamic row and hands it to
 * DynamicStyleDelegate.bindTeachers along with that row's teachers.
 */
class TeacherAdapter : BaseRecycleViewAdapter<HomeListItemDynamicItemTeacherItemBinding, TeacherEntity, BaseViewHolder<HomeListItemDynamicItemTeacherItemBinding>>() {
    override fun bind(
        context: Context,
        viewBinding: HomeListItemDynamicItemTeacherItemBinding,
        data: TeacherEntity, holder: BaseViewHolder<HomeListItemDynamicItemTeacherItemBinding>, position: Int
    ) {
        viewBinding.imgIcon.loadUrl(data.imageUrl)
        viewBinding.tvTitle.text = data.name
    }
}
