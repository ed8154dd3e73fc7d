package com.brateren.qiangfenedu.ui.order

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.brateren.qiangfenedu.data.entity.order.OrderItemEntity
import com.brateren.qiangfenedu.widget.ViewPagerWithTab

class OrderPagerAdapter(activity: FragmentActivity) :
    ViewPagerWithTab.PagerTabFragmentStateAdapter(activity) {
    /**
     * The order must match the labels in getTabs, index for index.
     */
    private val fragments: MutableList<Fragment> = mutableListOf(
        OrderListFragment.newInstance(OrderItemEntity.OrderStatus.ALL.status),
        OrderListFragment.newInstance(OrderItemEntity.OrderStatus.NON_PAY.status),
        OrderListFragment.newInstance(OrderItemEntity.OrderStatus.SUCCESS.status),
        OrderListFragment.newInstance(OrderItemEntity.OrderStatus.CANCEL.status),
    )


    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the prebuilt instance for that position rather than creating a new one.
        return fragments[position]
    }

    override fun getTabs(): MutableList<String> {
        // Labels are index-aligned with fragments, in the order all, unpaid, completed, cancelled.
        return mutableListOf("全部", "待支付", "已完成", "已取消")
    }
}
