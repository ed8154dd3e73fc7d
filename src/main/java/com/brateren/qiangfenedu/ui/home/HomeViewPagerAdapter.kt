/*
 * Supplies the home pager with one ChannelFragment per channel, keyed by channelId. The item count
 * always equals navData's size.
 */
package com.brateren.qiangfenedu.ui.home

import androidx.fragment.app.Fragment

import com.brateren.qiangfenedu.data.entity.channel.ChannelEntity
import com.brateren.qiangfenedu.ui.home.content.channel.ChannelFragment
import com.brateren.qiangfenedu.widget.ViewPagerWithTab

class HomeViewPagerAdapter(fragment: Fragment) : ViewPagerWithTab.PagerTabFragmentStateAdapter(fragment) {
    var navData: List<ChannelEntity> = ArrayList()
        set(value) {
            field = value
            // Only assigning a new list triggers this full refresh, so changing the list in place
            // would leave the pager stale.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return navData.size
    }

    override fun createFragment(position: Int): Fragment {
        // position runs from 0 to navData.size - 1. Each page receives only its channelId.
        return ChannelFragment.newInstance(navData[position].channelId)
    }
}
