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
    private val statuses = listOf(
        OrderItemEntity.OrderStatus.ALL,
        OrderItemEntity.OrderStatus.NON_PAY,
        OrderItemEntity.OrderStatus.SUCCESS,
        OrderItemEntity.OrderStatus.CANCEL,
    )


    override fun getItemCount(): Int {
        return statuses.size
    }

    override fun createFragment(position: Int): Fragment {
        // Creates a new instance for that position's status.
        return OrderListFragment.newInstance(statuses[position].status)
    }

    override fun getTabs(): MutableList<String> {
        // Labels are index-aligned with statuses, in the order all, unpaid, completed, cancelled.
        return mutableListOf("全部", "待支付", "已完成", "已取消")
    }
}
