/*
 * Shows one tab's orders, filtered by the status passed through newInstance. initPage asks the
 * view model for the first page and registers three item binders, chosen per order by its status.
 * Refresh and load-more gestures call the same view model method, which uses the refresh layout to
 * decide whether to restart or append. Each time orderData changes, the whole accumulated list
 * replaces the adapter's items. Tapping any row opens the order detail screen for that order's id.
 */
package com.brateren.qiangfenedu.ui.order

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.brateren.library_common.fragment.CommonFragmentVBVM
import com.brateren.qiangfenedu.data.entity.order.OrderItemEntity
import com.brateren.qiangfenedu.databinding.OrderListFragmentBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ui.order.adapter.CancelPayOrderBinder
import com.brateren.qiangfenedu.ui.order.adapter.NonPayOrderBinder
import com.brateren.qiangfenedu.ui.order.adapter.SuccessPayOrderBinder
import com.brateren.qiangfenedu.ui.order.detail.OrderDetailActivity

class OrderListFragment : CommonFragmentVBVM<OrderListFragmentBinding, OrderListViewModel>() {

    companion object {

        const val BUNDLE_ORDER_STATUS = "order_status"

        fun newInstance(orderStatus: Int): OrderListFragment {
            val bundle = Bundle()
            bundle.putInt(BUNDLE_ORDER_STATUS, orderStatus)
            return OrderListFragment().apply {
                this.arguments = bundle
            }
        }
    }

    private val adapter: MultiTypeAdapter = MultiTypeAdapter()
    private val nonPayOrderBinder = NonPayOrderBinder()
    private val cancelPayOrderBinder = CancelPayOrderBinder()
    private val successPayOrderBinder = SuccessPayOrderBinder()

    /**
     * Without arguments the status is -1, which the view model treats as no status filter, so all
     * orders are requested.
     */
    private val status: Int by lazy { arguments?.getInt(BUNDLE_ORDER_STATUS) ?: -1 }

    override fun initPage() {
        // No refresh layout is passed, so this call only advances the page counter, from 0 to 1.
        viewModel.getOrderList(status)
        adapter.register(OrderItemEntity::class.java).to(
            nonPayOrderBinder,
            cancelPayOrderBinder,
            successPayOrderBinder,
        ).withKotlinClassLinker { index, item: OrderItemEntity ->
            when (item.statusEnum()) {
                // Cancelled and refunded orders share one layout; any status other than these and
                // success falls back to the unpaid binder.
                OrderItemEntity.OrderStatus.CANCEL, OrderItemEntity.OrderStatus.REFUND -> CancelPayOrderBinder::class
                OrderItemEntity.OrderStatus.SUCCESS -> SuccessPayOrderBinder::class
                else -> NonPayOrderBinder::class
            }
        }
        viewBinding.recyclerView.init(
            adapter,
            LinearLayoutManager(context)
        )
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        // The view model resets to page 1 only when the layout reports that it is refreshing; a
        // load-more gesture moves on to the next page instead.
        viewBinding.refreshLayout.setOnRefreshListener {
            viewModel.getOrderList(status, it)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.getOrderList(status, it)
        }
        nonPayOrderBinder.setItemClick {
            OrderDetailActivity.start(context, it.orderId)
        }
        cancelPayOrderBinder.setItemClick {
            OrderDetailActivity.start(context, it.orderId)
        }
        successPayOrderBinder.setItemClick {
            OrderDetailActivity.start(context, it.orderId)
        }
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.orderData.observe(this) {
            // The list is the view model's shared accumulating list, so the full set of loaded
            // pages is redrawn on every change.
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
    }

}
