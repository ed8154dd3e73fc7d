/*
 * Shows the coupons of one status as a vertical list. newInstance stores the status in the
 * arguments, the lazy status property reads it back, and both the adapter and every getCards call
 * use it. The list loads on page setup, on pull-to-refresh (which passes the refresh layout to the
 * request) and on each refreshCouponList event. Each couponData result replaces the adapter
 * contents.
 */
package com.brateren.qiangfenedu.ui.coupon

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.brateren.library_common.fragment.CommonFragmentVBVM
import com.brateren.qiangfenedu.databinding.CouponListFragmentBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.setLinearDecoration
import com.brateren.qiangfenedu.observer.live.LiveEventBusCenter

/**
 * Description:   优惠券，不同状态的列表
 */
class CouponListFragment : CommonFragmentVBVM<CouponListFragmentBinding, CouponViewModel>() {

    companion object {
        private const val BUNDLE_STATUS = "status"

        fun newInstance(status: Int): CouponListFragment {
            val bundle = Bundle().apply {
                putInt(BUNDLE_STATUS, status)
            }
            return CouponListFragment().apply {
                arguments = bundle
            }
        }
    }

    // 优惠卷当前的状态
    private val status by lazy { arguments?.getInt(BUNDLE_STATUS, 0) ?: 0 }
    /**
     * Created lazily from status, so the adapter gets the value from the arguments; a missing
     * bundle or key yields 0, which is STATUS_CAN_USE.
     */
    private val couponListAdapter: CouponListAdapter by lazy {
        CouponListAdapter(status)
    }

    override fun initPage() {
        viewBinding.recyclerView.init(couponListAdapter, LinearLayoutManager(context))
        viewBinding.recyclerView.setLinearDecoration(10, true, true)
        viewModel.getCards(status)
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        viewBinding.refreshLayout.setOnRefreshListener {
            viewModel.getCards(status, it)
        }
    }

    override fun registerObserver() {
        super.registerObserver()
        // Observed with viewLifecycleOwner so the observer is removed when the view is destroyed
        // and is not added twice if the view is recreated.
        viewModel.couponData.observe(viewLifecycleOwner) {
            couponListAdapter.refreshData(it)
        }
        // This is bound to the fragment itself rather than its view, and each created tab fragment
        // reloads its own status after a successful redemption.
        LiveEventBusCenter.refreshCouponList.observe(this) {
            viewModel.getCards(status)
        }
    }
}
