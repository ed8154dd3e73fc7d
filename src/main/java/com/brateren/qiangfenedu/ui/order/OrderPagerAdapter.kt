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
        // Creates a new instance for that position, in the same order as fragments.
        val statuses = listOf(
            OrderItemEntity.OrderStatus.ALL,
            OrderItemEntity.OrderStatus.NON_PAY,
            OrderItemEntity.OrderStatus.SUCCESS,
            OrderItemEntity.OrderStatus.CANCEL,
        )
        return OrderListFragment.newInstance(statuses[position].status)
    }

    override fun getTabs(): MutableList<String> {
        // Labels are index-aligned with fragments, in the order all, unpaid, completed, cancelled.
        return mutableListOf("全部", "待支付", "已完成", "已取消")
    }
}
