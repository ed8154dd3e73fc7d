/*
 * Renders an OrderItemEntity as a MultiType list row from OrderListItemNonPayBinding. The image,
 * title and price come from the first product, and when shutDownTime is set the status shows a
 * remaining-time text worked out at bind time; row taps go to itemClick.
 */
package com.brateren.qiangfenedu.ui.order.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.TimeUtils
import com.drakeet.multitype.ItemViewBinder
import com.brateren.qiangfenedu.data.entity.order.OrderItemEntity
import com.brateren.qiangfenedu.databinding.OrderListItemNonPayBinding
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class NonPayOrderBinder :
    ItemViewBinder<OrderItemEntity, BaseViewHolder<OrderListItemNonPayBinding>>() {

    @JvmField
    var itemClick: ((OrderItemEntity) -> Unit)? = null

    fun setItemClick(listener: (OrderItemEntity) -> Unit) {
        itemClick = listener
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<OrderListItemNonPayBinding> {
        val viewBinding = OrderListItemNonPayBinding.inflate(inflater, parent, false)
        return BaseViewHolder(viewBinding)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<OrderListItemNonPayBinding>,
        item: OrderItemEntity
    ): Unit = with(item) {
        holder.viewBinding.apply {
            // Only products[0] is shown, and an empty products list throws here.
            with(products[0]) {
                productImgSrc?.let {
                    imageView.loadUrl(EncodeUtils.urlDecode(productImgSrc))
                }
                title.text = productName
                price.text = "¥${moneyFee}"
                // With no shutDownTime, the status text is cleared.
                status.text = ""
                // Rows are recycled, so the clear above stops an old countdown from carrying over
                // to another order; the span is shutDownTime minus now, in milliseconds.
                shutDownTime?.let {
                    val milliseconds = TimeUtils.getTimeSpanByNow(it, TimeConstants.MSEC)
                    // Precision 3 keeps the day, hour and minute units, so 90,061,000 ms (1 day, 1
                    // hour, 1 minute, 1 second) drops the second; the text stays fixed until the
                    // row is rebound.
                    status.text =
                        "等待付款 剩余：${
                            ConvertUtils.millis2FitTimeSpan(
                                milliseconds,
                                3
                            )
                        }"
                }
            }
            root.setOnClickListener {
                itemClick?.invoke(item)
            }
        }
    }
}
