/*
 * Binds each description picture by loading ossUrl at the entity's stated width and height. A
 * picture whose params is non-null becomes tappable and joins a group through QQGroupHelper with
 * that androidKey and groupId.
 */
package com.brateren.qiangfenedu.ui.course.desc

import android.content.Context
import com.brateren.qiangfenedu.data.entity.courses.CourseDesPicEntity
import com.brateren.qiangfenedu.databinding.CourseDetailDesImgItemBinding
import com.brateren.qiangfenedu.helper.QQGroupHelper
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ktx.setOnSingleClickListener
import com.brateren.qiangfenedu.ui.home.binder.base.BaseRecycleViewAdapter
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class DesImgAdapter : BaseRecycleViewAdapter<CourseDetailDesImgItemBinding, CourseDesPicEntity, BaseViewHolder<CourseDetailDesImgItemBinding>>(withClickAnimation = false) {
    override fun bind(
        context: Context,
        viewBinding: CourseDetailDesImgItemBinding,
        data: CourseDesPicEntity,
        holder: BaseViewHolder<CourseDetailDesImgItemBinding>,
        position: Int
    ) {
        viewBinding.img.loadUrl(data.ossUrl, width = data.width, height = data.height)
        with(viewBinding) {
            if (data.params != null) {
                img.setOnSingleClickListener {
                    QQGroupHelper.joinQQGroup(context, data.params.androidKey, data.params.groupId)
                }
            } else {
                // Row views are recycled, so the listener must be cleared here. Without this, a
                // plain picture shown in a view that earlier held a params picture would keep the
                // old join-group click.
                img.setOnClickListener(null)
            }
        }
    }
}
