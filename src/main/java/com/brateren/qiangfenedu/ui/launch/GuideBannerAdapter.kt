/*
 * Binds the launch guide pages of a banner view, filling each page's image, title and text from
 * GuideBannerData. Only the last page shows the launch button. Its single-click handler runs the
 * launchClick callback passed to the constructor.
 */
package com.brateren.qiangfenedu.ui.launch

import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.databinding.LaunchGuidePagerItemBinding
import com.brateren.qiangfenedu.ktx.invisible
import com.brateren.qiangfenedu.ktx.setOnSingleClickListener
import com.brateren.qiangfenedu.ktx.show
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class GuideBannerAdapter(private val launchClick: () -> Unit) : BaseBannerAdapter<GuideBannerData>() {

    override fun bindData(holder: BaseViewHolder<GuideBannerData>, data: GuideBannerData, position: Int, pageSize: Int) {
        val guideItemBinding = LaunchGuidePagerItemBinding.bind(holder.itemView)
        guideItemBinding.guideImage.setImageResource(data.image)
        guideItemBinding.tvGuideTitle.text = data.title
        guideItemBinding.tvGuideContent.text = data.content
        // With pageSize 3, the button shows only at position 2. The else branch hides it on every
        // other page, so a page bound earlier as the last one does not keep it visible.
        if (position == pageSize - 1) {
            guideItemBinding.tvLaunch.show()
            guideItemBinding.tvLaunch.setOnSingleClickListener(true) {
                launchClick()
            }
        } else {
            guideItemBinding.tvLaunch.invisible()
        }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.launch_guide_pager_item

}
