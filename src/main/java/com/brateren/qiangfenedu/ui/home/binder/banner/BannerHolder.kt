/*
 * Page adapter for the banner: each page inflates home_list_item_banner_item and loads the item's
 * coverImageUrl into its banner_image view through the loadUrl extension.
 */
package com.brateren.qiangfenedu.ui.home.binder.banner

import android.widget.ImageView
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.ktx.loadUrl
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BannerHolder : BaseBannerAdapter<SectionEntity.ItemEntity>() {

    override fun bindData(
        holder: BaseViewHolder<SectionEntity.ItemEntity>,
        data: SectionEntity.ItemEntity,
        position: Int,
        pageSize: Int
    ) {
        holder.findViewById<ImageView>(R.id.banner_image).loadUrl(data.coverImageUrl)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.home_list_item_banner_item
    }
}
