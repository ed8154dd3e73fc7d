/*
 * Binds each usable-coupon entity onto the coupon view of one list row. Each row shows whether the
 * coupon has a product limit, its minimum-spend label, its discount, its validity window, its
 * ticket status and its products.
 */
package com.brateren.qiangfenedu.ui.coupon.select

import android.content.Context
import com.brateren.qiangfenedu.data.entity.order.CanUseCouponEntity
import com.brateren.qiangfenedu.databinding.CouponListItemBinding
import com.brateren.qiangfenedu.ktx.getCovertBoolean
import com.brateren.qiangfenedu.ui.home.binder.base.BaseRecycleViewAdapter
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class CouponSelectListAdapter(
    val status: Int = 0
) : BaseRecycleViewAdapter<CouponListItemBinding, CanUseCouponEntity, BaseViewHolder<CouponListItemBinding>>() {


    /**
     * The value -1 means nothing is selected. The activity sets it on a tap, and bind does not
     * read it.
     */
    var currentSelectPosition = -1

    override fun bind(
        context: Context,
        viewBinding: CouponListItemBinding,
        data: CanUseCouponEntity,
        holder: BaseViewHolder<CouponListItemBinding>,
        position: Int
    ) {
        viewBinding.coupon.allCanUse(data.isProductLimit.getCovertBoolean())
        // Builds the minimum-spend label around totalFeeLimit.
        viewBinding.coupon.setUseCondition("满${data.totalFeeLimit}可用")
        viewBinding.coupon.setDiscountInfo(data.cardType, data.score, data.discount)
        // Valid times are in seconds; the view expects milliseconds
        viewBinding.coupon.setUseTimeRange(data.validBegTime * 1000, data.validEndTime * 1000)
        viewBinding.coupon.setTicketStatus(status == 0)
        viewBinding.coupon.setProducts(data.products)
    }
}
