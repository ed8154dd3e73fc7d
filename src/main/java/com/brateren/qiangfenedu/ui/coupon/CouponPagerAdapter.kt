/*
 * Supplies three tab pages, one CouponListFragment per status code, with tab titles in the same
 * order: index 0 usable, 1 used, 2 expired. The status constants double as page positions and are
 * handed on to the fragments.
 */
package com.brateren.qiangfenedu.ui.coupon

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.brateren.qiangfenedu.widget.ViewPagerWithTab

/**
 * Description:   优惠券列表的ViewPagerAdapter
 */
class CouponPagerAdapter(activity: FragmentActivity) :
    ViewPagerWithTab.PagerTabFragmentStateAdapter(activity) {
    companion object {
        const val STATUS_CAN_USE = 0
        const val STATUS_USED = 1
        const val STATUS_INVALID = 2
    }

    /**
     * The fragments are built once when the adapter is constructed and returned by position, so
     * createFragment hands back the same instance for repeated requests.
     */
    private val fragments: List<Fragment> = mutableListOf(
        CouponListFragment.newInstance(STATUS_CAN_USE),
        CouponListFragment.newInstance(STATUS_USED),
        CouponListFragment.newInstance(STATUS_INVALID),
    )

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getTabs(): List<String> {
        return mutableListOf(
            "可用",
            "已使用",
            "已过期",
        )
    }
}
