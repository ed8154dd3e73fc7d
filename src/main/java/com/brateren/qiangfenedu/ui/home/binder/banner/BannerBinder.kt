/*
 * Shows a section's items as a swiping banner inside the home list. Each bind sizes the banner and
 * sends page taps to the shared itemClickListener. The first bind of a view installs a
 * BannerHolder adapter with auto-play and the binder's lifecycle, and later binds only pass in the
 * new section's items.
 */
package com.brateren.qiangfenedu.ui.home.binder.banner

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.brateren.library_base.ktx.getDp
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.databinding.HomeListItemBannerBinding
import com.brateren.qiangfenedu.ktx.ratioHeight
import com.brateren.qiangfenedu.ui.home.binder.base.BaseItemViewBinder
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class BannerBinder(
    private val lifecycle: Lifecycle,
    hideHeader: Boolean = false
) :
    BaseItemViewBinder<HomeListItemBannerBinding, BaseViewHolder<HomeListItemBannerBinding>>(
        hideHeader
    ) {

    override fun bind(
        context: Context,
        viewBinding: HomeListItemBannerBinding,
        item: SectionEntity,
        holder: BaseViewHolder<HomeListItemBannerBinding>,
        position: Int
    ) {
        // Runs on every bind, so recycled views also get the 0.4 ratio.
        viewBinding.bannerView.ratioHeight(0.4F)
        // Every bind points the page taps at this section's items; a null item list gives no
        // callback.
        viewBinding.bannerView.setOnPageClickListener { _, pos ->
            item.items?.get(pos)?.let {
                itemClickListener?.invoke(pos, it)
            }
        }
        // Recycled holders reuse the banner view, and its adapter is null only on that view's
        // first bind. So setup runs once per view, and later binds just hand the new section's
        // items to create.
        if (viewBinding.bannerView.adapter == null) {
            createBanner(viewBinding, item)
        } else {
            viewBinding.bannerView.create(item.items)
        }
    }

    private fun createBanner(viewBinding: HomeListItemBannerBinding, item: SectionEntity) {
        BannerHolder().also { adapter ->
            viewBinding.bannerView.apply {
                setAdapter(adapter)
                setAutoPlay(true)
                setScrollDuration(500)
                setInterval(5000)
                setLifecycleRegistry(lifecycle)
                setIndicatorSlideMode(3)
                setRevealWidth(10.getDp())
                setPageMargin(10.getDp())
                setIndicatorStyle(0)
            }.create(item.items)
        }
    }
}
