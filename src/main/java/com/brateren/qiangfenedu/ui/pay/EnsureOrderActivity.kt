/*
 * Shows the order confirmation screen for one course and starts payment from it. On open it asks
 * the view model for usable coupons, the default address and the order totals. The LiveData
 * observers then fill in the course, price, coupon and address views. Events from the address,
 * coupon and payment screens feed back in: an address is re-posted to defaultAddressData, and a
 * coupon choice re-runs ensureOrder with the new card id. Paying needs currentAddressId, which
 * only the address observer sets.
 */
package com.brateren.qiangfenedu.ui.pay

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.brateren.library_base.ktx.getDp
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.databinding.OrderEnsureActivityBinding
import com.brateren.qiangfenedu.ktx.getCovertBoolean
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.ktx.toast
import com.brateren.qiangfenedu.observer.AddressEnsureObserver
import com.brateren.qiangfenedu.observer.CouponSelectObserver
import com.brateren.qiangfenedu.observer.PayResultObserver
import com.brateren.qiangfenedu.observer.live.LiveEventBusCenter
import com.brateren.qiangfenedu.ui.address.AddressActivity
import com.brateren.qiangfenedu.ui.coupon.select.CouponSelectActivity
import com.brateren.qiangfenedu.utils.pay.PayType
import com.brateren.qiangfenedu.utils.pay.PayUtil

class EnsureOrderActivity :
    CommonActivityVBVM<OrderEnsureActivityBinding, EnsureOrderViewModel>() {

    companion object {
        private const val EXTRA_COURSE_ID = "course_id"
        private const val EXTRA_BUY_GROUP_ID = "buy_group_id"

        private const val EXTRA_IS_FREE = "is_free"

        /**
         * 打开确认订单页面
         */
        @JvmStatic
        fun start(context: Context, courseId: String,isFree: Boolean, buyGroupId: Int? = null) {
            val intent = Intent(context, EnsureOrderActivity::class.java)
            val extras = Bundle()
            extras.putString(EXTRA_COURSE_ID, courseId)
            // The group id is written only when given, so the reader at buyGroupId falls back to
            // its -1 default.
            if (buyGroupId != null) {
                extras.putInt(EXTRA_BUY_GROUP_ID, buyGroupId)
            }
            extras.putBoolean(EXTRA_IS_FREE, isFree)
            intent.putExtras(extras)
            context.startActivity(intent)
        }
    }

    /**
     * An intent without a course id yields an empty string, and that string is still sent to every
     * request.
     */
    private val courseId: String by lazy { intent?.getStringExtra(EXTRA_COURSE_ID) ?: "" }
    private val buyGroupId: Int? by lazy {
        // When the extra is absent this gives -1, not null, so -1 is what ensureOrder and pay
        // receive.
        intent?.getIntExtra(
            EXTRA_BUY_GROUP_ID,
            -1
        )
    }
    private val isFree: Boolean by lazy {
        intent?.getBooleanExtra(
            EXTRA_IS_FREE,
            false
        ) ?: false
    }

    /**
     * 优惠卷id
     */
    private var cardId: String? = null

    /**
     * 使用的地址id
     */
    private var currentAddressId: Int? = null

    /**
     * 当前选中的支付方式
     */
    var payType = PayType.ALI_PAY_APP

    override fun initPage() {
        viewBinding.tvPayType.text = payType.info
        viewModel.getCanUserCoupons(courseId)// 获取可用优惠卷集合
        viewModel.getDefaultAddress()// 获取默认地址
        // On first load cardId is still null; a coupon picked later triggers a second ensureOrder
        // call.
        viewModel.ensureOrder(courseId, buyGroupId, cardId)// 订单确认
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        viewBinding.clAddress.setOnClickListener {
            // Tapping the address card does nothing until an address id is known, and then the id
            // goes to AddressActivity along with 1.
            currentAddressId?.let {
                AddressActivity.start(this, 1, it)
            }
        }
        viewBinding.pay.setOnClickListener {
            // Payment is refused until defaultAddressData has supplied an address id, either from
            // the default address or from a later address event.
            if (currentAddressId != null) {
                viewModel.pay(courseId, payType, currentAddressId!!, buyGroupId, cardId)
            } else {
                toast("请确认您的收货地址")
            }
        }
        viewBinding.llSelectCoupon.setOnClickListener {
            // isSelected acts as the has-coupons flag, set by the canUseCouponData observer.
            if (!it.isSelected) {
                toast("暂无可用优惠券")
            } else {
                CouponSelectActivity.start(this, courseId)
            }
        }
        viewBinding.llSelectPayType.setOnClickListener {
            // The callback updates both the stored pay type used by pay and the visible label.
            PayUtil.choosePayType { payType ->
                this.payType = payType
                viewBinding.tvPayType.text = payType.info
            }
        }
        viewBinding.addressPlaceHolder.setOnClickListener {
            AddressActivity.start(this, 1)
        }
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.orderData.observe(this) {
            viewBinding.imgCourseCover.loadUrl(it.course.imgSrc)
            viewBinding.tvCourseTitle.text = it.course.title
            viewBinding.otvCourseOriginPrice.content = "¥${it.originTotalFee}"
            viewBinding.otvCourseDiscountPrice.content = "¥${it.totalFee}"
            viewBinding.otvCouponPrice.content = "-¥${it.cardFee}"
            viewBinding.otvQfCurrency.content = "-¥${it.scoreFee}"

            // Builds the amount-due line as a grey label, a 10 dp gap, then the moneyFee amount in
            // bold red, for example "需付款 ¥99".
            SpanUtils.with(viewBinding.tvRelPrice)
                .append("需付款")
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#ff666666"))
                .appendSpace(getDp(10))
                .append("¥${it.moneyFee}")
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#FFE83838"))
                .setBold()
                .create()
        }

        // 可用优惠卷
        viewModel.canUseCouponData.observe(this) {
            // For a list of 3 coupons this shows "可用3张" and enables the coupon row; an empty list
            // disables it.
            viewBinding.tvCanCouponNumber.text = if (it.isNotEmpty()) {
                viewBinding.llSelectCoupon.isSelected = true
                "可用${it.size}张"
            } else {
                viewBinding.llSelectCoupon.isSelected = false
                "暂无可用优惠券"
            }
        }

        // 默认地址
        viewModel.defaultAddressData.observe(this) {
            // 地址信息为空和非空要做不同处理
            if (it != null) {
                // This is the only place that sets a non-null address id, so every source of an
                // address must go through defaultAddressData.
                currentAddressId = it.id
                viewBinding.tvAddressSimple.text = it.getAddressSample()
                viewBinding.tvAddressDetail.text = it.getAddressDetail()
                viewBinding.tvName.text = it.name
                viewBinding.tvTel.text = it.addressMobile

                if (it.isDefaultAddress.getCovertBoolean()) {
                    viewBinding.stvDefault.show()
                } else {
                    viewBinding.stvDefault.hide()
                }
                viewBinding.clAddress.show()
                viewBinding.addressPlaceHolder.hide()
            } else {
                viewBinding.clAddress.hide()
                viewBinding.addressPlaceHolder.show()
            }
        }

        // 支付
        viewModel.payData.observe(this) {
            // The isFree flag from the intent goes to PayUtil along with the order data returned
            // by pay.
            PayUtil.pay(this, it, isFree)
        }

        // 地址确认观察者
        AddressEnsureObserver.subscribe(lifecycle) {
            // An address chosen elsewhere reuses the same rendering path as the default address,
            // which also updates currentAddressId.
            viewModel.defaultAddressData.postValue(it)
        }

        // 优惠卷选择观察者
        CouponSelectObserver.subscribe(lifecycle) {
            // 更新优惠卷状态
            // 优惠卷选择完毕后要带着card id去更新订单信息
            this.cardId = it.cardId
            // The orderData observer then redraws all prices with the coupon applied.
            viewModel.ensureOrder(courseId, buyGroupId, this.cardId)
        }

        // 支付结果观察者
        PayResultObserver.subscribe(lifecycle) {
            // finish is deferred until this screen is resumed, for example after returning from
            // the payment app.
            lifecycleScope.launchWhenResumed {
                finish()
            }
        }

        // 地址删除事件
        LiveEventBusCenter.addressDeleteEvent.observe(this) {
            // 删除的地址是使用的地址
            if (it == currentAddressId) {
                // Posting null swaps in the placeholder, and the next line clears the id so that
                // pay is blocked again.
                viewModel.defaultAddressData.postValue(null)
                currentAddressId = null
            }
        }

        // 地址修改事件
        LiveEventBusCenter.addressChangeEvent.observe(this) {
            val id = it.id
            // 被修改的正是使用的地址
            if (id == currentAddressId) {
                // Only an edit to the address in use is shown; edits to other addresses are
                // ignored.
                viewModel.defaultAddressData.postValue(it)
            }
        }
    }
}
