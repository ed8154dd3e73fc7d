/*
 * Shows one parcel's detail, fetched by the id passed through start. Each result from the view
 * model is stored in detailData and fills every view. The toolbar's end action is shown only when
 * the entity allows address editing. It opens the address editor in express-edit mode, prefilled
 * from the parcel's address. An address change reported by AddressChangeObserver triggers a new
 * fetch, so the screen redraws from the latest data.
 */
package com.brateren.qiangfenedu.ui.express.detail

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ClipboardUtils
import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.data.entity.express.ExpressItemEntity
import com.brateren.qiangfenedu.databinding.ExpressDetailActivityBinding
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.loadUrl
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.observer.AddressChangeObserver
import com.brateren.qiangfenedu.ui.address.create.AddressEditActivity

class ExpressDetailActivity :
    CommonActivityVBVM<ExpressDetailActivityBinding, ExpressDetailViewModel>() {

    companion object {
        @JvmStatic
        fun start(context: Context, id: Int) {
            val intent = Intent(context, ExpressDetailActivity::class.java)
                .putExtra(EXTRA_EXPRESS_ID, id)
            context.startActivity(intent)
        }

        private const val EXTRA_EXPRESS_ID = "id"
    }

    /**
     * Lazy, so the intent is read after the activity has it; without the extra the id is 0, and 0
     * is still requested.
     */
    private val id by lazy { intent.getIntExtra(EXTRA_EXPRESS_ID, 0) }
    /**
     * Stays null until the first detail arrives, and until then the toolbar's end action does
     * nothing.
     */
    private var detailData: ExpressItemEntity? = null

    override fun initPage() {
        // The end action stays hidden until loaded data shows that editing is allowed.
        viewBinding.toolbar.hideEnd()
        viewModel.getDetail(id)
    }

    override fun bindViewEvent() {
        super.bindViewEvent()
        viewBinding.tvExpressIdCopy.setOnClickListener {
            // Copies the text currently in the tracking-number view, which is filled only when
            // carrier info is shown.
            ClipboardUtils.copyText(viewBinding.tvExpressNum.text)
        }
        viewBinding.toolbar.setEndListener {
            // The parcel's address is copied field by field into the editor's AddressEntity.
            detailData?.address?.let { addressInfo ->
                val address = AddressEditActivity.AddressEntity(
                    addressInfo.id,
                    addressInfo.province,
                    addressInfo.city,
                    addressInfo.region,
                    addressInfo.detailAddress,
                    addressInfo.addressMobile,
                    addressInfo.name
                )
                // The parcel id, not the address id, is passed along with EDIT_WITH_EXPRESS mode.
                AddressEditActivity.start(
                    this,
                    AddressEditActivity.Companion.EditMode.EDIT_WITH_EXPRESS,
                    id,
                    address
                )
            }
        }
    }

    override fun registerObserver() {
        super.registerObserver()
        // A corrected address is fetched again with the parcel.
        AddressChangeObserver.subscribe(lifecycle) {
            viewModel.getDetail(id)
        }
        viewModel.detailData.observe(this) {
            detailData = it
            viewBinding.tvExpressStatus.text = it.expressStatusStr
            viewBinding.tvExpressUserName.text = it.address.name
            viewBinding.tvExpressUserTel.text = it.address.addressMobile
            viewBinding.tvExpressUserAddress.text = it.address.getFullAddress()
            viewBinding.tvExpressDetailInfo.text = it.detailBookLineStr
            // Both branches set visibility because the detail can load again after an address
            // change with a different flag.
            if (it.enableEditAddress) {
                viewBinding.toolbar.showEnd()
            } else {
                viewBinding.toolbar.hideEnd()
            }
            // The carrier block is hidden entirely when enableShowExpressInfo is false, and its
            // fields are then left as they were.
            if (it.enableShowExpressInfo) {
                viewBinding.vgExpressInfo.show()
                viewBinding.tvExpressTypName.text = it.expressCompanyName
                viewBinding.imgExpressTypeIcon.loadUrl(it.expressCompanyIconUrl)
                viewBinding.tvExpressNum.text = it.expressId
            } else {
                viewBinding.vgExpressInfo.hide()
            }
        }
    }
}
