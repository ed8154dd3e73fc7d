/*
 * Renders an OrderItemEntity as a MultiType list row from OrderListItemPaySuccessBinding. The
 * image, title, price and status come from the first product, and row taps are sent to itemClick.
 */
package com.brateren.qiangfenedu.ui.order.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.LogUtils
import com.drakeet.multitype.ItemViewBinder
import com.brateren.qiangfenedu.data.entity.order.OrderItemEntity
import com.brateren.qiangfenedu.databinding.OrderListItemPaySuccessBinding
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class SuccessPayOrderBinder :
    ItemViewBinder<OrderItemEntity, BaseViewHolder<OrderListItemPaySuccessBinding>>() {

    @JvmField
    var itemClick: ((OrderItemEntity) -> Unit)? = null

    fun setItemClick(listener: (OrderItemEntity) -> Unit) {
        itemClick = listener
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<OrderListItemPaySuccessBinding> {
        val viewBinding = OrderListItemPaySuccessBinding.inflate(inflater, parent, false)
        return BaseViewHolder(viewBinding)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<OrderListItemPaySuccessBinding>,
        item: OrderItemEntity
    ): Unit = with(item) {
        holder.viewBinding.apply {
            // Only products[0] is shown, and an empty products list throws here.
            with(item.products[0]) {
                productImgSrc?.let {
                    // Logs the decoded and raw image source at error level before the decoded URL
                    // is loaded.
                    LogUtils.e(EncodeUtils.urlDecode(productImgSrc), productImgSrc)
                    imageView.loadUrl(EncodeUtils.urlDecode(productImgSrc))
                }
                title.text = productName
                price.text = "¥${moneyFee}"
                // The safe call means a null statusEnum() sets null text, which a TextView shows
                // as empty.
                status.text = statusEnum()?.msg
            }
            root.setOnClickListener {
                itemClick?.invoke(item)
            }
        }
    }
}
