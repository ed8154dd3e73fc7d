/*
 * Binds address rows and, in choose mode, tracks a single checked row by its position. refreshData
 * finds the preselected address id before the base class rebinds the rows, and bind shows the
 * checkbox only on that row. In choose mode, a row click moves the check and reports the address;
 * in show mode, a row click reports it for editing instead.
 */
package com.brateren.qiangfenedu.ui.address

import android.content.Context
import com.brateren.qiangfenedu.data.entity.address.AddressItemEntity
import com.brateren.qiangfenedu.databinding.AddressListItemBinding
import com.brateren.qiangfenedu.ktx.clickStyleChange
import com.brateren.qiangfenedu.ktx.getCovertBoolean
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.setOnSingleClickListener
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.ui.address.AddressActivity.Companion.MODE_CHOOSE_ADDRESS
import com.brateren.qiangfenedu.ui.address.AddressActivity.Companion.MODE_SHOW_ADDRESS
import com.brateren.qiangfenedu.ui.home.binder.base.SimpleBaseRecycleViewAdapter
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder

class AddressListAdapter(
    private val mode: Int,
    private var defaultAddressId: Int = -1
) :
    SimpleBaseRecycleViewAdapter<AddressListItemBinding, AddressItemEntity>() {
    /**
     * Holds the index of the checked row. It keeps 0 or its last value when no loaded item matches
     * defaultAddressId.
     */
    private var checkPosition = 0
    var editClickListener: ((AddressItemEntity) -> Unit)? = null
    var ensureAddressClickListener: ((AddressItemEntity) -> Unit)? = null

    init {
        setItemClickListener { position, data ->
            if (mode == MODE_CHOOSE_ADDRESS) {
                // Both the old and the new rows are notified, so the previous checkbox hides and
                // the new one shows. Only then is the caller told of the choice.
                val lastPosition = checkPosition
                checkPosition = position
                notifyItemChanged(lastPosition)
                notifyItemChanged(checkPosition)
                ensureAddressClickListener?.invoke(data)
            } else if (mode == MODE_SHOW_ADDRESS) {
                editClickListener?.invoke(data)
            }
        }
    }

    override fun bind(
        context: Context,
        viewBinding: AddressListItemBinding,
        data: AddressItemEntity,
        holder: BaseViewHolder<AddressListItemBinding>,
        position: Int
    ) = with(viewBinding) {
        addressDetailDes.text = data.getAddressDetail()
        if (data.isDefaultAddress.getCovertBoolean()) {
            addressIsDefault.show()
        } else {
            addressIsDefault.hide()
        }
        addressName.text = data.name
        addressTel.text = data.addressMobile

        imageEdit.clickStyleChange()
        // The edit icon reports to editClickListener in either mode.
        imageEdit.setOnSingleClickListener {
            editClickListener?.invoke(data)
        }

        // For example, in choose mode with id 5 and rows with ids 3, 5 and 8, refreshData sets
        // checkPosition to 1. Only the second row then shows the checkbox.
        if (defaultAddressId <= 0 || mode != MODE_CHOOSE_ADDRESS || position != checkPosition) {
            checkbox.hide()
        } else {
            checkbox.show()
        }
    }


    override fun refreshData(value: List<AddressItemEntity>) {
        for ((index, item) in value.withIndex()) {
            if (item.id == defaultAddressId) {
                checkPosition = index
                break
            }
        }
        super.refreshData(value)
    }
}
