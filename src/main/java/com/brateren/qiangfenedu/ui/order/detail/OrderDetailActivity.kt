/*
 * Shows one order, fetched by the id passed to start, and lets the user pay for it again, chat
 * with a teacher or share a group-buy. initPage asks the view model for the details. The
 * orderDetailData observer caches the entity in orderDetail, fills the price, status and order
 * fields, then sets the bottom bar and the group-buy hint. The click handlers read that cache, so
 * they only act once details have arrived. Repaying goes from PayUtil.choosePayType to
 * viewModel.repay, and the payData observer hands the result to PayUtil.pay.
 */
package com.brateren.qiangfenedu.ui.order.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.SpanUtils
import com.brateren.library_base.ktx.dp
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.data.entity.order.OrderDetailEntity
import com.brateren.qiangfenedu.data.entity.order.OrderItemEntity
import com.brateren.qiangfenedu.databinding.OrderDetailActivityBinding
import com.brateren.qiangfenedu.dialog.BuyGroupHelpDialog
import com.brateren.qiangfenedu.dialog.BuyGroupShareDialog
import com.brateren.qiangfenedu.ktx.getCovertBoolean
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.ui.chat.ChatActivity
import com.brateren.qiangfenedu.utils.pay.PayUtil

class OrderDetailActivity : CommonActivityVBVM<OrderDetailActivityBinding, OrderDetailViewModel>() {

    companion object {
        private const val BUNDLE_ORDER_ID = "order_id"

        @JvmStatic
        fun start(context: Context?, orderId: String) {
            context?.startActivity(
                Intent(context, OrderDetailActivity::class.java).putExtra(BUNDLE_ORDER_ID, orderId)
            )
        }
    }

    /**
     * Read lazily from the launch intent; it is null when the activity was opened without the
     * extra, and then no fetch or repay happens.
     */
    private val orderId: String? by lazy { intent?.getStringExtra(BUNDLE_ORDER_ID) }
    /**
     * Set only by the orderDetailData observer; until then the contactTeacher and askFriend clicks
     * do nothing.
     */
    private var orderDetail: OrderDetailEntity? = null

    override fun initPage() {
        orderId?.let(viewModel::getOrderDetail)
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        viewBinding.contactTeacher.setOnClickListener {
            orderDetail?.apply {
                // Opens chat with the product image URL decoded, the product name and the amount
                // due, plus a fixed source label.
                ChatActivity.start(
                    this@OrderDetailActivity, ChatActivity.MyVisitorTrack(
                        EncodeUtils.urlDecode(getProduct()?.productImgSrc.orEmpty()),
                        getProduct()?.productName.orEmpty(),
                        moneyFee,
                        "从订单详情页进入"
                    )
                )
            }
        }
        viewBinding.buy.setOnClickListener {
            orderId?.let {
                // The pay type is picked first, and the callback passes it with this order id to
                // repay; payment itself starts when payData emits.
                PayUtil.choosePayType { type -> viewModel.repay(it, type) }
            }
        }
        viewBinding.imgBuyGroupHelper.setOnClickListener {
            BuyGroupHelpDialog(this).show()
        }
        viewBinding.askFriend.setOnClickListener {
            orderDetail?.buyGroup?.let { group ->
                BuyGroupShareDialog().show(this, group)
            }
        }
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.orderDetailData.observe(this) {
            orderDetail = it
            it.getProduct()?.apply {
                viewBinding.productImage.loadUrl(EncodeUtils.urlDecode(productImgSrc))
                viewBinding.productTitle.text = productName
            }
            // The price, original price and discount price rows all show totalFee.
            viewBinding.productPrice.text = "¥${it.totalFee}"
            viewBinding.orderOriginPrice.content = "¥${it.totalFee}"
            viewBinding.orderDiscountPrice.content = "¥${it.totalFee}"
            // An empty status string hides the label instead of showing a blank one.
            if (it.getStatusStr().isEmpty()) {
                viewBinding.tvOrderStatus.hide()
            } else {
                viewBinding.tvOrderStatus.show()
                viewBinding.tvOrderStatus.text = it.getStatusStr()
            }
            viewBinding.orderId.content = it.orderId
            viewBinding.orderTime.content = it.createTime
            // Deductions get a "-¥" prefix, so a cardFee of 10 shows as "-¥10".
            viewBinding.orderTicketDiscount.content = "-¥${it.cardFee}"
            viewBinding.orderOtherDiscount.content = "-¥${it.additionalOfferFee}"
            viewBinding.orderQfCurrency.content = "-¥${it.surplusScoreFee}"

            SpanUtils.with(viewBinding.tvFinalPrice)
                .append("需付款").setFontSize(12, true).setForegroundColor(Color.parseColor("#666666"))
                .appendSpace(10.dp)
                .append("¥${it.moneyFee}").setFontSize(14, true).setForegroundColor(Color.parseColor("#e83838"))
                .create()

            // Runs on every emission and chooses the buttons from the status and whether a
            // buyGroup exists.
            handleBottomBar(it.getStatusEnum(), it.buyGroup != null)

            //处理拼团展示
            handleBuyGroup(it.buyGroup)

            // Only NON_PAY recolors the status text; other statuses leave its color unchanged.
            when (it.getStatusEnum()) {
                OrderItemEntity.OrderStatus.NON_PAY -> {
                    viewBinding.tvOrderStatus.setTextColor(Color.parseColor("#FA0F0F"))
                }
                else -> {
                }
            }
        }
        viewModel.payData.observe(this) {
            PayUtil.pay(this, it, false)
        }
    }

    private fun handleBuyGroup(buyGroup: OrderDetailEntity.BuyGroupInOrderEntity?) {
        if (buyGroup == null) {
            viewBinding.imgBuyGroupHelper.hide()
            viewBinding.tvBuyGroupNeedPeopleStatus.hide()
        } else {
            viewBinding.imgBuyGroupHelper.show()
            viewBinding.tvBuyGroupNeedPeopleStatus.show()
            //是否已经拼团成功
            if (buyGroup.full.getCovertBoolean()) {
                //拼团成功
                viewBinding.imgBuyGroupHelper.hide()
                viewBinding.tvBuyGroupNeedPeopleStatus.hide()
            } else {
                // The remaining count is number minus successCount; with number 5 and successCount
                // 3 it reads "还差2人拼团成功". setForegroundColor applies to the last appended piece, so
                // only the "2" is red.
                SpanUtils.with(viewBinding.tvBuyGroupNeedPeopleStatus)
                    .append("还差")
                    .append((buyGroup.number - buyGroup.successCount).toString())
                    .setForegroundColor(Color.parseColor("#FFFF0000"))
                    .append("人拼团成功")
                    .create()
            }
        }
    }

    /**
     * 处理底部按钮展示
     */
    private fun handleBottomBar(
        status: OrderItemEntity.OrderStatus,
        isBuyGroupOrder: Boolean
    ) {
        // Branches only show views and never hide them, so a view shown on one emission stays
        // visible after a later emission with another status.
        when (status) {
            //NON_PAY待支付, SUCCESS交易成功, REFUND退款成功, CANCEL取消
            OrderItemEntity.OrderStatus.NON_PAY -> {
                viewBinding.buy.show()
                viewBinding.contactTeacher.show()
                viewBinding.contactTeacher.setText("联系老师")
            }
            // A group-buy order gets the invite button plus "联系老师". Otherwise the button reads
            // "升级课程" but keeps the same click handler, which opens chat.
            OrderItemEntity.OrderStatus.SUCCESS -> {
                if (isBuyGroupOrder) {
                    //拼团邀请好友按钮展示
                    viewBinding.askFriend.show()
                    viewBinding.contactTeacher.show()
                    viewBinding.contactTeacher.setText("联系老师")
                } else {
                    viewBinding.contactTeacher.show()
                    viewBinding.contactTeacher.setText("升级课程")
                }
            }
            OrderItemEntity.OrderStatus.REFUND -> {
                viewBinding.contactTeacher.show()
                viewBinding.contactTeacher.setText("联系老师")
            }
            OrderItemEntity.OrderStatus.CANCEL -> {
                viewBinding.contactTeacher.show()
                viewBinding.contactTeacher.setText("联系老师")
            }
            else -> {
            }
        }
    }

    override fun loadScope(): View? {
        // Hands the scroll view to the base class's loadScope hook.
        return viewBinding.nsv
    }
}
