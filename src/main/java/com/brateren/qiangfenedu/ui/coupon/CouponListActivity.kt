/*
 * Shows the coupon tabs and lets the user redeem a code: the toolbar end button opens an input
 * dialog, a non-empty entry goes to the view model's addCard, and an empty one only shows a toast.
 * The dialog is closed by the shared refreshCouponList event, which the view model posts after a
 * successful redemption.
 */
package com.brateren.qiangfenedu.ui.coupon

import com.kongzue.dialogx.dialogs.InputDialog
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.databinding.CouponListActivityBinding
import com.brateren.qiangfenedu.ktx.toast
import com.brateren.qiangfenedu.observer.live.LiveEventBusCenter

/**
 * Description:   优惠券列表
 */
class CouponListActivity : CommonActivityVBVM<CouponListActivityBinding, CouponViewModel>() {
    /**
     * Held so the refreshCouponList observer can dismiss the last dialog shown; it is replaced
     * with a new dialog on each toolbar tap.
     */
    var inputDialog: InputDialog? = null

    override fun initPage() {
        viewBinding.viewpager.pagerAdapter = CouponPagerAdapter(this)
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        viewBinding.toolbar.setEndListener {
            inputDialog =
                InputDialog("兑换", null, "兑换", "取消").setOkButton { _, _, s ->
                    if (s.isNotEmpty()) {
                        viewModel.addCard(s)
                    } else {
                        toast("请输入正确的兑换码")
                    }
                    true
                }
            inputDialog?.show()
        }
        LiveEventBusCenter.refreshCouponList.observe(this) {
            inputDialog?.dismiss()
        }
    }
}
