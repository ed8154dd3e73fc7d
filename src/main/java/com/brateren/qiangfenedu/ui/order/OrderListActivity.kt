/*
 * Shows the order list screen, whose view pager gets an OrderPagerAdapter supplying one tab and
 * fragment per order status.
 */
package com.brateren.qiangfenedu.ui.order

import com.brateren.library_common.activity.CommonActivityVB
import com.brateren.qiangfenedu.databinding.OrderListActivityBinding

class OrderListActivity : CommonActivityVB<OrderListActivityBinding>() {

    override fun initPage() {
        viewBinding.viewpager.pagerAdapter = OrderPagerAdapter(this)
    }

}
