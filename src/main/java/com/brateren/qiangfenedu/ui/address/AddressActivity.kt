/*
 * Shows the user's addresses in a refreshable RecyclerView. Depending on the launch mode, tapping
 * a row either opens the editor or confirms that address for the caller. The mode and the
 * preselected address id come from intent extras written by start, and both are read lazily when
 * the adapter is first built in initPage. The view model loads the list, and addressData feeds it
 * into the adapter. Pull-to-refresh or an AddressChangeObserver event reloads it.
 */
package com.brateren.qiangfenedu.ui.address

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.databinding.AddressActivityBinding
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.observer.AddressChangeObserver
import com.brateren.qiangfenedu.observer.AddressEnsureObserver
import com.brateren.qiangfenedu.ui.address.create.AddressEditActivity
import com.brateren.qiangfenedu.ui.address.create.AddressEditActivity.AddressEntity
import com.brateren.qiangfenedu.ui.address.create.AddressEditActivity.Companion.EditMode
import kotlin.jvm.JvmStatic

class AddressActivity : CommonActivityVBVM<AddressActivityBinding, AddressViewModel>() {

    private val mode by lazy {
        intent?.getIntExtra(EXTRA_MODE, MODE_SHOW_ADDRESS) ?: MODE_SHOW_ADDRESS
    }
    /**
     * The value is -1 only when the extra is absent, because start always writes one and defaults
     * it to 0. The adapter treats any id of 0 or less as having no preselection.
     */
    private val defaultSelectAddressId by lazy {
        intent?.getIntExtra(EXTRA_DEFAULT_SELECT_ADDRESS, -1) ?: -1
    }

    /**
     * Show mode leaves the adapter's id at -1, so no checkbox ever appears. Choose mode passes the
     * id so the matching row starts checked.
     */
    private val addressListAdapter by lazy {
        if (mode == MODE_SHOW_ADDRESS)
            AddressListAdapter(mode)
        else
            AddressListAdapter(mode, defaultSelectAddressId)
    }

    override fun initPage() {
        viewBinding.recyclerView.init(addressListAdapter, LinearLayoutManager(this))
        viewModel.getAddressList()
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        // Unlike the initial load, this passes the refresh layout through to the request's
        // observer.
        viewBinding.refreshLayout.setOnRefreshListener {
            viewModel.getAddressList(it)
        }
        viewBinding.createAddress.setOnClickListener {
            AddressEditActivity.start(this)
        }

        // Copies the row's fields into an AddressEntity and opens the editor in EDIT mode.
        addressListAdapter.editClickListener = {
            AddressEditActivity.start(
                this,
                mode = EditMode.EDIT,
                addressEntity = AddressEntity(
                    it.id, it.province, it.city, it.region, it.detailAddress, it.addressMobile, it.name, it.isDefaultAddress
                )
            )
        }
        // Only row clicks in choose mode reach this listener. The address is published to
        // AddressEnsureObserver subscribers before this screen closes.
        addressListAdapter.ensureAddressClickListener = {
            AddressEnsureObserver.publish(it)
            finish()
        }
        // Any address-change event reloads the list without the loading animation.
        AddressChangeObserver.subscribe(lifecycle){
            viewModel.getAddressList(withoutAnim = true)
        }
    }

    override fun loadScope(): View {
        return viewBinding.refreshLayout
    }

    override fun registerObserver() {
        super.registerObserver()

        viewModel.addressData.observe(this) {
            addressListAdapter.refreshData(it)
        }
    }

    companion object {

        /**
         * 默认的模式，用于展示用户的收获地址
         */
        const val MODE_SHOW_ADDRESS = 2

        /**
         * 使用此模式进入，可点击地址确认收货地址，同时可新增地址
         */
        const val MODE_CHOOSE_ADDRESS = 1
        private const val EXTRA_MODE = "mode"
        private const val EXTRA_DEFAULT_SELECT_ADDRESS = "default_select_address"
        @JvmStatic
        fun start(context: Context?, mode: Int = MODE_SHOW_ADDRESS, defaultAddressId: Int = 0) {
            context?.startActivity(
                Intent(context, AddressActivity::class.java).putExtra(
                    EXTRA_MODE,
                    mode
                ).putExtra(EXTRA_DEFAULT_SELECT_ADDRESS, defaultAddressId)
            )
        }
    }
}
