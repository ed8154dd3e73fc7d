/*
 * Shows a section as a vertical list of typed cards. The section id read from the arguments drives
 * a SectionViewModel request on start, on pull-to-refresh and on retry. The sectionData observer
 * replaces every adapter item, ends the refresh and publishes the title for the host toolbar. All
 * items are SectionEntity, and a linker picks one of ten binders per item from its sectionType.
 * Every binder shares the same click handlers, which navigate through Router.
 */
package com.brateren.qiangfenedu.ui.home.content.section

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import com.drakeet.multitype.MultiTypeAdapter
import com.brateren.library_common.fragment.CommonFragmentVBVM
import com.brateren.qiangfenedu.data.entity.channel.SectionEntity
import com.brateren.qiangfenedu.data.entity.channel.SectionType
import com.brateren.qiangfenedu.databinding.HomeSectionFragmentBinding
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

/**
 * 模块页面
 */
class SectionFragment :
    CommonFragmentVBVM<HomeSectionFragmentBinding, SectionViewModel>() {

    /**
     * Null only when no arguments were set, and then no request is ever made; if arguments exist
     * without the key, Bundle.getInt yields 0 and that id is requested.
     */
    private val sectionId: Int? by lazy {
        arguments?.getInt(BUNDLE_SECTION_ID)
    }

    /**
     * Built at construction and reused across view recreations, so its items survive until the
     * next sectionData update.
     */
    private val multiTypeAdapter = MultiTypeAdapter()

    private val bannerBinder = BannerBinder(lifecycle, true)
    private val advertisementBinder = AdvertisementBinder(true)
    private val listBannerImgBinder = ListBannerImgBinder(true)
    private val headLineBinder = HeadLineBinder(lifecycle, true)
    private val dynamicListBinder = DynamicListBinder(true)
    private val lineBinder = LineBinder(true)
    private val listBinder = ListBinder(true)
    private val multilineTextBinder = MultilineTextBinder(true)
    private val multilineIconBinder = MultilineIconBinder(true)
    private val listTwoImgBinder = ListTwoImgBinder(true)

    /**
     * Mirrors the list passed to register below and is used only to attach click listeners, so a
     * binder added in one place must also be added in the other or its clicks stay unhandled.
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
        sectionId?.let {
            viewModel.getSectionDetail(it)
        }

        // The list gets its layout manager here, before any sectionData arrives.
        viewBinding.rlv.init(multiTypeAdapter, LinearLayoutManager(context), null, false)
        viewBinding.rlv.setLinearDecoration(10, true, true)
        viewBinding.srl.apply {
            // A section arrives in a single response, so only pull-to-refresh is offered.
            setEnableLoadMore(false)
            setOnRefreshListener { refreshLayout ->
                sectionId?.let {
                    // Passing the refresh layout lets the request's observer receive it; initial
                    // and retry loads pass none.
                    viewModel.getSectionDetail(it, refreshLayout)
                }
            }
        }

        // One-to-many registration: every row is a SectionEntity, and the linker returns the
        // binder class that renders each row.
        multiTypeAdapter.register(SectionEntity::class.java).to(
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
        ).withKotlinClassLinker { _, item ->
            when (SectionType.valueOfFromString(item.sectionType)) {
                SectionType.LIST_BANNER_IMG -> {
                    ListBannerImgBinder::class
                }
                SectionType.MULTILINE_ICON -> {
                    MultilineIconBinder::class
                }
                SectionType.MULTILINE_TEXT -> {
                    MultilineTextBinder::class
                }
                SectionType.ADVERTISEMENT -> {
                    AdvertisementBinder::class
                }
                SectionType.LINE_TWO_IMG -> {
                    ListTwoImgBinder::class
                }
                SectionType.DYNAMIC_LIST -> {
                    DynamicListBinder::class
                }
                SectionType.HEAD_LINE -> {
                    HeadLineBinder::class
                }
                SectionType.BANNER -> {
                    BannerBinder::class
                }
                SectionType.LINE -> {
                    LineBinder::class
                }
                SectionType.LIST -> {
                    ListBinder::class
                }
                else -> {
                    // Any value not matched above, including whatever valueOfFromString returns
                    // for an unrecognized string, is drawn as a dynamic list.
                    DynamicListBinder::class
                }
            }
        }

        // Each of the ten binders gets the same two handlers, so behaviour is uniform across card
        // types.
        binders.forEach {
            // 点击事件
            it.setItemClickListener { v, item ->
                Router.navigation(requireContext(), item.jumpType, item.params)
            }

            // 更多事件
            it.setMoreClickListener { v, item ->
                Router.navigation(requireContext(), JumpType.SECTION, SectionParams(item.id))
            }
        }
    }

    /**
     * Reloads without a refresh layout, the same way the first load does.
     */
    override fun retryEvent() {
        super.retryEvent()
        sectionId?.let {
            viewModel.getSectionDetail(it)
        }
    }

    override fun registerObserver() {
        super.registerObserver()
        // Bound to the view lifecycle so updates stop while the view is destroyed, and the latest
        // value is redelivered when it is recreated.
        viewModel.sectionData.observe(viewLifecycleOwner) {
            // The whole list is replaced and redrawn, with no diffing against the previous items.
            multiTypeAdapter.items = it.sections
            multiTypeAdapter.notifyDataSetChanged()

            // Ends any pull-to-refresh after a 100 ms delay; it is also called after the first
            // load, when no refresh is running.
            viewBinding.srl.finishRefresh(100)
            // SectionDetailActivity listens for this and sets it as its toolbar title.
            SectionChannelTitleChangeObserver.publish(it.title)
        }
    }

    companion object {

        /**
         * 创建一个新的实例
         */
        fun newInstance(channelId: Int) = SectionFragment().apply {
            // Stores the given id under BUNDLE_SECTION_ID, which sectionId reads back lazily on
            // first use.
            arguments = Bundle().apply {
                putInt(BUNDLE_SECTION_ID, channelId)
            }
        }

        private const val BUNDLE_SECTION_ID = "section_id"
    }
}
