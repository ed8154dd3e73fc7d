/*
 * Edits a delivery address in one of three modes: create, edit, or edit tied to an express id. The
 * mode, the original address and the express id arrive as intent extras written by start. initPage
 * fills the form and seeds the stored province, city and region. Save reads the form, validates it
 * and sends it to the view model call that matches the mode. The region map is fetched only on the
 * first picker tap, and every success result publishes a change, toasts, then closes the screen.
 */
package com.brateren.qiangfenedu.ui.address.create

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.databinding.AddressEditActivityBinding
import com.brateren.qiangfenedu.ktx.getCovertBoolean
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.setOnSingleClickListener
import com.brateren.qiangfenedu.ktx.toast
import com.brateren.qiangfenedu.observer.AddressChangeObserver
import com.zy.library_dialog.dialog.AddressDialog
import kotlinx.coroutines.delay
import kotlinx.parcelize.Parcelize

/**
 *  编辑收货地址页
 */
class AddressEditActivity: CommonActivityVBVM<AddressEditActivityBinding, AddressEditViewModel>() {

    /** 编辑模式 */
    private val mode by lazy {
        // start always puts this extra, so the cast gets a value when the page is opened through
        // start.
        intent?.getSerializableExtra("edit_mode") as EditMode
    }

    /** 需要编辑的地址数据 */
    private val originAddressData: AddressEntity? by lazy {
        // Present only when start received an addressEntity, so it is null for a plain create.
        intent.getParcelableExtra("address_data")
    }

    private val expressId by lazy {
        // Falls back to 0 when start was called without an expressId.
        intent.getIntExtra("express_id", 0)
    }

    /**
     * Region tree of province, then city, then area list, handed to AddressDialog; null until
     * addressResult first delivers it.
     */
    private var addressMap: Map<String, Map<String, List<String>>>? = null

    /** Set when the user asks for the region picker before the region map is loaded. */
    private var addressRequested = false

    /**
     * These three hold the chosen region apart from the etAddress text and are what getFormData
     * submits; they come from originAddressData first and are replaced by each pick.
     */
    private var province = ""
    private var city = ""
    private var region = ""

    override fun initPage() {
        // Only EDIT shows the end action, labelled as delete; EDIT_WITH_EXPRESS also hides the
        // default-address row.
        when (mode) {
            EditMode.CREATE -> {
                viewBinding.toolbar.hideEnd()
            }

            EditMode.EDIT -> {
                viewBinding.toolbar.setEndText("删除")
            }
            
            EditMode.EDIT_WITH_EXPRESS -> {
                viewBinding.toolbar.hideEnd()
                viewBinding.llSetDefaultAddress.hide()
            }
        }
        
        originAddressData?.let { entity ->
            viewBinding.etName.setText(entity.name)
            viewBinding.etTel.setText(entity.addressMobile)
            viewBinding.etAddress.setText(entity.addressSample)
            viewBinding.etDetailAddress.setText(entity.detailAddress)
            viewBinding.switchIsDefault.isChecked = entity.isDefaultAddress.getCovertBoolean()

            province = entity.province
            city = entity.city
            region = entity.region
        }
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        viewBinding.save.setOnClickListener {
            val formData = getFormData()
            // On failure checkNullData has already shown one toast, and nothing is sent.
            if (checkNullData(formData)) {
                when (mode) {
                    EditMode.CREATE -> viewModel.createAddress(formData)
                    // The id is null if the page was opened in EDIT without an entity.
                    EditMode.EDIT -> viewModel.editAddress(originAddressData?.id, formData)
                    EditMode.EDIT_WITH_EXPRESS -> {
                        viewModel.editAddressWithExpress(expressId, formData)
                    }
                }
            }
        }

        viewBinding.llAddress.setOnSingleClickListener {
            KeyboardUtils.hideSoftInput(it)
            // The first tap only requests the map and sets the flag; the addressResult observer
            // then opens the picker. Later taps open it at once.
            if (addressMap == null) {
                addressRequested = true
                viewModel.getAddress()
            } else {
                showChoose()
            }
        }
        viewBinding.toolbar.setEndListener {
            // The guard keeps delete limited to EDIT even though the listener is set in every
            // mode.
            if (mode == EditMode.EDIT) {
                viewModel.deleteAddress(originAddressData?.id)
            }
        }

        viewBinding.llContainerName.setOnClickListener {
            viewBinding.etName.requestFocus()
            KeyboardUtils.showSoftInput()
        }
        viewBinding.llContainerDetailAddress.setOnClickListener {
            viewBinding.etDetailAddress.requestFocus()
            KeyboardUtils.showSoftInput()
        }
        viewBinding.llContainerTel.setOnClickListener {
            viewBinding.etTel.requestFocus()
            KeyboardUtils.showSoftInput()
        }
    }

    /**
     * Checks run in order name, mobile, region, detail and stop at the first failure. The region
     * check reads the etAddress text rather than the stored province, so prefilled text passes.
     */
    private fun checkNullData(data: AddressContent): Boolean {
        if (data.name.isEmpty()) {
            toast("请填写收货人的姓名")
            return false
        }

        if (data.mobile.isEmpty()) {
            toast("请填写收货人的电话")
            return false
        } else {
            if (!RegexUtils.isMobileSimple(data.mobile)) {
                toast("请输入正确的手机号")
                return false
            }
        }

        if (viewBinding.etAddress.text.trim().isEmpty()) {
            toast("请填写收货人的地区")
            return false
        }

        if (data.detail.isEmpty()) {
            toast("请填写收货人的详细地址")
            return false
        }

        return true
    }

    /**
     * Text inputs are trimmed, so input of only spaces counts as empty during validation.
     */
    private fun getFormData(): AddressContent {
        val content = AddressContent()
        content.name = viewBinding.etName.text.toString().trim()
        content.mobile = viewBinding.etTel.text.toString().trim()
        content.default = viewBinding.switchIsDefault.isChecked
        content.detail = viewBinding.etDetailAddress.text.toString().trim()
        content.province = province
        content.city = city
        content.region = region
        return content
    }

    override fun registerObserver() {
        super.registerObserver()
        // Each result observer ignores its payload and only reports success before closing.
        viewModel.createResult.observe(this) {
            delayFinish("新增成功")
        }

        viewModel.editResult.observe(this) {
            delayFinish("更新成功")
        }

        viewModel.deleteResult.observe(this) {
            delayFinish("删除成功")
        }

        viewModel.editAddressWithExpressResult.observe(this) {
            delayFinish("更新成功")
        }
        viewModel.addressResult.observe(this) {
            addressMap = it
            if (addressRequested) {
                // Clearing the flag stops later map deliveries from reopening the picker unasked.
                addressRequested = false
                showChoose()
            }
        }
    }

    private fun showChoose() {
        // Picking updates the three stored fields and writes them to etAddress joined by single
        // spaces.
        AddressDialog.Builder(this, addressMap).setTitle("请选择地区").setListener { dialog, province, city, area ->
            this.province = province
            this.city = city
            this.region = area
            viewBinding.etAddress.setText("$province $city $area")
        }.apply {
            // Only province and city are preselected from the original address; the area is not.
            originAddressData?.let {
                this.setProvince(it.province)
                this.setCity(it.city)
            }
            this.show()
        }
    }

    private fun delayFinish(msg: String) {
        // Publishes true to AddressChangeObserver, toasts, waits 300 ms so the toast is seen, then
        // finishes. launchWhenCreated runs the block only while the lifecycle is at least CREATED.
        lifecycleScope.launchWhenCreated {
            AddressChangeObserver.publish(true)
            toast(msg)
            delay(300)
            finish()
        }
    }

    companion object {
        /**
         * Enum values are Serializable, which lets start pass them with putExtra.
         */
        enum class EditMode {
            CREATE, EDIT, EDIT_WITH_EXPRESS
        }

        @JvmStatic
        fun start(context: Context, mode: EditMode = EditMode.CREATE, expressId: Int? = null, addressEntity: AddressEntity? = null) {
            context.startActivity(Intent(context, AddressEditActivity::class.java).apply {
                putExtra("edit_mode", mode)
                addressEntity?.let { putExtra("address_data", it)}
                expressId?.let { putExtra("express_id", it)}
            })
        }
    }

    @Parcelize
    data class AddressEntity(
        val id: Int,
        val province: String,
        val city: String,
        val region: String,
        val detailAddress: String,
        val addressMobile: String,
        val name: String,
        val isDefaultAddress: Int = 0
    ): Parcelable {
        /**
         * addressFull joins the parts with no separator, while addressSample uses spaces.
         */
        val addressFull: String
            get() = "$province$city$region$detailAddress"
        val addressSample: String
            get() = "$province $city $region"
    }

    /**
     * Mutable snapshot of the form that getFormData fills and the view model calls receive.
     */
    data class AddressContent(
        var name: String = "",
        var mobile: String = "",
        var province: String = "",
        var city: String = "",
        var region: String = "",
        var detail: String = "",
        var default: Boolean = false
    )




}
