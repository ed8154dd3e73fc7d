/*
 * Binds one coupon entity per row into the item's coupon view. The list status fixed at
 * construction only decides whether the ticket shows as usable (STATUS_CAN_USE) or not, and the
 * other fields are mapped from the entity.
 */
package com.brateren.qiangfenedu.ui.coupon

import android.content.Context

import com.brateren.qiangfenedu.data.entity.card.CouponEntity
import com.brateren.qiangfenedu.databinding.CouponListItemBinding
import com.brateren.qiangfenedu.ktx.getCovertBoolean
import com.brateren.qiangfenedu.ui.home.binder.base.BaseRecycleViewAdapter
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

/**
 * Description:   优惠券列表适配器
 */
class CouponListAdapter(private val status: Int = CouponPagerAdapter.STATUS_CAN_USE) :
    BaseRecycleViewAdapter<CouponListItemBinding, CouponEntity, BaseViewHolder<CouponListItemBinding>>() {
    override fun bind(
        context: Context,
        viewBinding: CouponListItemBinding,
        data: CouponEntity,
        holder: BaseViewHolder<CouponListItemBinding>,
        position: Int
    ) {
        viewBinding.coupon.allCanUse(data.isProductLimit.getCovertBoolean())
        // The condition text is built from totalFeeLimit, so a limit of 100 gives 满100可用.
        viewBinding.coupon.setUseCondition("满${data.totalFeeLimit}可用")
        viewBinding.coupon.setDiscountInfo(data.cardType, data.score, data.discount)
        // Both times are multiplied by 1000 to turn second timestamps into milliseconds, so a
        // begin time of 90 becomes 90000.
        viewBinding.coupon.setUseTimeRange(data.validBegTime * 1000, data.validEndTime * 1000)
        viewBinding.coupon.setTicketStatus(status == CouponPagerAdapter.STATUS_CAN_USE)
        viewBinding.coupon.setProducts(data.products)
        // A tap anywhere on the coupon is forwarded as a click on its clDetail child, so the whole
        // card triggers that child's listener.
        viewBinding.coupon.setOnClickListener {
            viewBinding.coupon.viewBinding.clDetail.performClick()
        }
    }
}
