/*
 * Builds the home screen: a search bar, a chat button with an unread-message dot, and a tabbed
 * pager of channels. initPage asks HomeViewModel for the root channels, and each channelData
 * emission feeds both the pager adapter and the tab titles from the same list, so tab i matches
 * page i. The unread dot first takes the stored count, then follows live counts from the event
 * bus. Retry sends the same channel request again.
 */
package com.brateren.qiangfenedu.ui.home

import android.view.View

import com.brateren.library_base.ktx.fixOverlap
import com.brateren.library_common.fragment.CommonFragmentVBVM
import com.brateren.qiangfenedu.data.entity.channel.ChannelEntity
import com.brateren.qiangfenedu.databinding.HomeFragmentBinding
import com.brateren.qiangfenedu.mmkv.MainMMKV
import com.brateren.qiangfenedu.observer.live.LiveEventBusCenter
import com.brateren.qiangfenedu.ui.chat.ChatActivity
import com.brateren.qiangfenedu.ui.search.SearchActivity
import com.brateren.qiangfenedu.utils.UnReadMessageUtil

class HomeFragment : CommonFragmentVBVM<HomeFragmentBinding, HomeViewModel>() {

    private val pagerAdapter by lazy { HomeViewPagerAdapter(this) }

    /**
     * Besides adjusting the search container, this seeds the dot from the persisted unread count,
     * so it is correct before any bus event arrives.
     */
    override fun onFixOverlap() {
        super.onFixOverlap()
        viewBinding.clSearch.fixOverlap()
        UnReadMessageUtil.handleUnReadHXMessage(viewBinding.viewMsgPoint, MainMMKV.unReadHXMessageNumber)
    }

    override fun initPage() {
        viewModel.getRootNav()
        // The adapter starts with an empty navData, so the pager has zero pages until the first
        // channelData emission.
        viewBinding.tabViewpager.pagerAdapter = pagerAdapter
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        viewBinding.imgChat.setOnClickListener { ChatActivity.start(context) }
        viewBinding.searchBar.setClickCallBack {
            SearchActivity.start(activity, viewBinding.searchBar)
        }
    }

    override fun registerObserver() {
        super.registerObserver()
        // Pages and titles both come from the same list, in the same order. Each is given its own
        // mutable copy.
        viewModel.channelData.observe(viewLifecycleOwner) {
            pagerAdapter.navData = it.toMutableList()
            viewBinding.tabViewpager.tabs = it.toStringList().toMutableList()
        }
        // Each unread count posted on the bus redraws the dot. This observer is bound to the
        // fragment lifecycle.
        LiveEventBusCenter.unReadHXMessage.observe(this, {
            UnReadMessageUtil.handleUnReadHXMessage(viewBinding.viewMsgPoint, it)
        })
    }

    /**
     * Maps channels to their titles in order; for example, channels titled A and B give ["A",
     * "B"].
     */
    private fun List<ChannelEntity>.toStringList(): List<String> {
        return ArrayList<String>().apply { this@toStringList.forEach { add(it.title) } }
    }

    override fun loadScope(): View? {
        return viewBinding.tabViewpager
    }

    /**
     * Retry repeats the request that initPage made, and a success refills the pager and the tabs
     * through the same observer.
     */
    override fun retryEvent() {
        super.retryEvent()
        viewModel.getRootNav()
    }
}
