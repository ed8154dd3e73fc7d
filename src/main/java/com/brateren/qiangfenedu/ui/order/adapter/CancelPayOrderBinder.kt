/*
 * Renders an OrderItemEntity as a MultiType list row. onCreateViewHolder inflates
 * OrderListItemPayCancelBinding into a BaseViewHolder, and onBindViewHolder fills the image,
 * title, price and status from the first product and sends row taps to itemClick.
 */
package com.brateren.qiangfenedu.ui.order.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.EncodeUtils
import com.drakeet.multitype.ItemViewBinder
import com.brateren.qiangfenedu.data.entity.order.OrderItemEntity
import com.brateren.qiangfenedu.databinding.OrderListItemPayCancelBinding
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class CancelPayOrderBinder :
    ItemViewBinder<OrderItemEntity, BaseViewHolder<OrderListItemPayCancelBinding>>() {

    @JvmField
    var itemClick: ((OrderItemEntity) -> Unit)? = null

    fun setItemClick(listener: (OrderItemEntity) -> Unit) {
        itemClick = listener
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<OrderListItemPayCancelBinding> {
        val viewBinding = OrderListItemPayCancelBinding.inflate(inflater, parent, false)
        return BaseViewHolder(viewBinding)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<OrderListItemPayCancelBinding>,
        item: OrderItemEntity
    ): Unit = with(item){
        holder.viewBinding.apply {
            // Only products[0] is shown, and an empty products list throws here.
            with(products[0]){
                productImgSrc?.let {
                    // The source is URL-decoded first; when it is null, this bind leaves the image
                    // view untouched.
                    imageView.loadUrl(EncodeUtils.urlDecode(productImgSrc))
                }
                title.text = productName
                price.text = "¥${moneyFee}"
                status.text = statusEnum().msg
            }
            root.setOnClickListener {
                itemClick?.invoke(item)
            }
        }
    }
}
