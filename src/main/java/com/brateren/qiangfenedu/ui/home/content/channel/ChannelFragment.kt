/*
 * Loads one channel by id through ChannelViewModel and shows its sections in a vertical list. In
 * that list each SectionEntity is drawn by one of ten binders, chosen from the section's pivot
 * sectionType. When channelData emits, the adapter's items are replaced wholesale and the channel
 * title is published for ChannelDetailActivity's toolbar. The same binders, held in an array, get
 * listeners that send item taps to the item's own jump target and "more" taps to the section page.
 */
package com.brateren.qiangfenedu.ui.home.content.channel

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.brateren.library_common.fragment.CommonFragmentVBVM
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.data.entity.channel.SectionType
import com.brateren.qiangfenedu.databinding.HomeChannelFragmentBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.setLinearDecoration
import com.brateren.qiangfenedu.observer.SectionChannelTitleChangeObserver
import com.brateren.qiangfenedu.router.JumpType
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.router.params.SectionParams
import com.brateren.qiangfenedu.ui.home.binder.banner.BannerBinder
import com.brateren.qiangfenedu.ui.home.binder.base.BaseItemViewBinder
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder
import com.brateren.qiangfenedu.ui.home.binder.davertisement.AdvertisementBinder
import com.brateren.qiangfenedu.ui.home.binder.dynamic.DynamicListBinder
import com.brateren.qiangfenedu.ui.home.binder.headline.HeadLineBinder
import com.brateren.qiangfenedu.ui.home.binder.line.LineBinder
import com.brateren.qiangfenedu.ui.home.binder.linebannerimg.ListBannerImgBinder
import com.brateren.qiangfenedu.ui.home.binder.list.ListBinder
import com.brateren.qiangfenedu.ui.home.binder.listtwoimg.ListTwoImgBinder
import com.brateren.qiangfenedu.ui.home.binder.multilineicon.MultilineIconBinder
import com.brateren.qiangfenedu.ui.home.binder.multilinetext.MultilineTextBinder

import androidx.viewbinding.ViewBinding

class ChannelFragment :
    CommonFragmentVBVM<HomeChannelFragmentBinding, ChannelViewModel>() {

    /**
     * Null when the fragment has no arguments; if arguments exist but lack the key, Bundle.getInt
     * gives 0 and that id is still requested.
     */
    private val channelId by lazy {
        arguments?.getInt(BUNDLE_CHANNEL_ID)
    }

    private val multiTypeAdapter = MultiTypeAdapter()

    private val bannerBinder = BannerBinder(lifecycle)
    private val advertisementBinder = AdvertisementBinder()
    private val listBannerImgBinder = ListBannerImgBinder()
    private val headLineBinder = HeadLineBinder(lifecycle)
    private val dynamicListBinder = DynamicListBinder()
    private val lineBinder = LineBinder()
    private val listBinder = ListBinder()
    private val multilineTextBinder = MultilineTextBinder()
    private val multilineIconBinder = MultilineIconBinder()
    private val listTwoImgBinder = ListTwoImgBinder()
    /**
     * Must hold the same binders as the registration below: a binder registered there but missing
     * here would draw its sections yet ignore every click.
     */
    private val binders: Array<BaseItemViewBinder<out ViewBinding, out BaseViewHolder<out ViewBinding>>> =
        arrayOf(
            advertisementBinder,
            bannerBinder,
            listBannerImgBinder,
            headLineBinder,
            dynamicListBinder,
            lineBinder,
            listBinder,
            multilineTextBinder,
            multilineIconBinder,
            listTwoImgBinder
        )

    override fun initPage() {
        // Without an id no request is made, and the list stays empty.
        channelId?.let {
            viewModel.getChannelDetail(it)
        }
        viewBinding.rlv.init(multiTypeAdapter, LinearLayoutManager(context))
        viewBinding.rlv.setLinearDecoration(10, includeTopItem = true, includeBottomItem = true)
        viewBinding.apply {
            // Only pull-to-refresh is offered; the whole channel arrives in one response.
            srl.setEnableLoadMore(false)
            srl.setOnRefreshListener { refreshLayout ->
                channelId?.let {
                    // Unlike the first load and retryEvent, refresh also hands the refresh layout
                    // to the view model.
                    viewModel.getChannelDetail(it, refreshLayout)
                }
            }
        }
        // Pick the binder for each section from its pivot section type
        multiTypeAdapter.register(SectionEntity::class)
            .to(
                advertisementBinder,
                bannerBinder,
                listBannerImgBinder,
                headLineBinder,
                dynamicListBinder,
                lineBinder,
                listBinder,
                multilineTextBinder,
                multilineIconBinder,
                listTwoImgBinder
            )
            .withKotlinClassLinker { _, item ->
                when (SectionType.valueOfFromString(item.pivot?.sectionType)) {
                    SectionType.ADVERTISEMENT -> AdvertisementBinder::class
                    SectionType.BANNER -> BannerBinder::class
                    SectionType.LIST_BANNER_IMG -> ListBannerImgBinder::class
                    SectionType.HEAD_LINE -> HeadLineBinder::class
                    SectionType.LIST -> ListBinder::class
                    SectionType.LINE -> LineBinder::class
                    SectionType.MULTILINE_TEXT -> MultilineTextBinder::class
                    SectionType.MULTILINE_ICON -> MultilineIconBinder::class
                    SectionType.LINE_TWO_IMG -> ListTwoImgBinder::class
                    else -> DynamicListBinder::class
                }
            }
        // The lambdas call requireContext when tapped, which throws if the fragment is no longer
        // attached at that moment.
        binders.forEach { binder ->
            binder.setItemClickListener { _, item ->
                Router.navigation(
                    requireContext(),
                    item.jumpType, item.params
                )
            }
            // A "more" tap ignores the section's own jump data and always opens JumpType.SECTION
            // with the section id.
            binder.setMoreClickListener { _, item ->
                Router.navigation(
                    requireContext(),
                    JumpType.SECTION, SectionParams(item.id)
                )
            }
        }
    }

    override fun registerObserver() {
        super.registerObserver()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, while the
        // fragment itself may live on.
        viewModel.channelData.observe(viewLifecycleOwner) {
            multiTypeAdapter.items = it.sections
            // The whole list is redrawn because the new sections replace the old ones with no
            // diff.
            multiTypeAdapter.notifyDataSetChanged()
            // ChannelDetailActivity's toolbar subscribes to this title.
            SectionChannelTitleChangeObserver.publish(it.title)
        }
    }

    /**
     * Repeats the first load for the same id; with a null id a retry does nothing.
     */
    override fun retryEvent() {
        super.retryEvent()
        channelId?.let {
            viewModel.getChannelDetail(it)
        }
    }

    companion object {

        private const val BUNDLE_CHANNEL_ID = "channel_id"

        /**
         * The id is stored in the arguments Bundle instead of a field, so it is still there when
         * the system recreates the fragment and channelId reads it back.
         */
        fun newInstance(channelId: Int): ChannelFragment {
            return ChannelFragment().apply {
                arguments = Bundle().apply { putInt(BUNDLE_CHANNEL_ID, channelId) }
            }
        }
    }
}
