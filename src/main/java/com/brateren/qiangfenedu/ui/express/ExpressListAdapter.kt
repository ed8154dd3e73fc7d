/*
 * Fills one parcel row from an ExpressItemEntity. The row shows the recipient's name and phone
 * from the entity's address, the status text and an optional purchase line. All values are read
 * fresh on each bind, so a recycled row never keeps the previous item's values.
 */
package com.brateren.qiangfenedu.ui.express

import android.content.Context
import com.brateren.qiangfenedu.data.entity.express.ExpressItemEntity
import com.brateren.qiangfenedu.databinding.ExpressListItemBinding
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.ui.home.binder.base.BaseRecycleViewAdapter
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class ExpressListAdapter :
    BaseRecycleViewAdapter<ExpressListItemBinding, ExpressItemEntity, BaseViewHolder<ExpressListItemBinding>>() {


    override fun bind(
        context: Context,
        viewBinding: ExpressListItemBinding,
        data: ExpressItemEntity,
        holder: BaseViewHolder<ExpressListItemBinding>,
        position: Int
    ) {
        val address = data.address
        viewBinding.tvExpressDeliveryName.text = "收货人姓名：${address.name}"
        viewBinding.tvExpressTel.text = "手机号：${address.addressMobile}"
        viewBinding.tvExpressStatus.text = data.expressStatusStr
        // The same expressStatusStr goes into both status views.
        viewBinding.tvExpressDetailStatus.text = data.expressStatusStr
        // Visibility is set in both branches because a recycled row may still have the view hidden
        // or shown from its last item.
        if (data.detailBookContent.isEmpty())
            viewBinding.tvExpressDetailInfo.hide()
        else {
            viewBinding.tvExpressDetailInfo.show()
            viewBinding.tvExpressDetailInfo.text = "您购买的 ${data.detailBookContent}"
        }

    }
}
