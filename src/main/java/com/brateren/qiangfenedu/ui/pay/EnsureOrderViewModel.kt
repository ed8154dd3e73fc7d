/*
 * Backs an order-confirmation screen by fetching the user's addresses, an order preview, the
 * coupons usable for a course, and a payment request, each over RxHttp. Each request posts its
 * result into its own LiveData field, so the screen observes those fields instead of getting
 * return values. The preview and pay calls send the same optional form fields, buyGroupId and
 * cardId, so a chosen group or coupon shapes both requests.
 */
package com.brateren.qiangfenedu.ui.pay

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.address.AddressItemEntity
import com.brateren.qiangfenedu.data.entity.order.CanUseCouponEntity
import com.brateren.qiangfenedu.data.entity.order.EnsureOrderEntity
import com.brateren.qiangfenedu.data.entity.order.PayEntity
import com.brateren.qiangfenedu.ktx.getCovertBoolean
import com.brateren.qiangfenedu.rxobserver.DialogObserver
import com.brateren.qiangfenedu.rxobserver.NormalObserver
import com.brateren.qiangfenedu.utils.pay.PayType
import com.rxjava.rxlife.lifeOnMain

import rxhttp.RxHttp

class EnsureOrderViewModel(application: Application) : CommonViewModel(application) {

    /**
     * Each LiveData is created lazily on first access, and postValue lets results arrive from any
     * thread.
     */
    val defaultAddressData by lazy { MutableLiveData<AddressItemEntity>() }
    val orderData by lazy { MutableLiveData<EnsureOrderEntity>() }
    val canUseCouponData by lazy { MutableLiveData<List<CanUseCouponEntity>>() }
    val payData by lazy { MutableLiveData<PayEntity>() }

    fun getDefaultAddress() {
        RxHttp.get("/user/addresses")
            .toObservableResponseList(AddressItemEntity::class.java)
            .lifeOnMain(this)
            .subscribe(object : NormalObserver<List<AddressItemEntity>>() {
                override fun onSuccess(data: List<AddressItemEntity>) {
                    // Falls back to the first address when none is marked as default
                    var defaultAddress = if (data.isNotEmpty()) data[0] else null
                    // A default-marked entry replaces the first-entry fallback. An empty list
                    // posts null, so observers must handle having no address.
                    for (entity in data) {
                        if (entity.isDefaultAddress.getCovertBoolean()) {
                            defaultAddress = entity
                            break
                        }
                    }
                    defaultAddressData.postValue(defaultAddress)
                }
            })
    }

    fun ensureOrder(courseId: String, buyGroupId: Int? = null, cardId: String? = null) {
        val map = mutableMapOf<String, Any>()
        // A group id of 0 or below means no group and is left out. For example, buyGroupId 0 sends
        // no buyGroupId field.
        if (buyGroupId != null && buyGroupId > 0) map["buyGroupId"] = buyGroupId
        if (cardId != null) map["cardId"] = cardId
        // courseId fills the %1$s placeholder in the path, and the DialogObserver receives the
        // preview.
        RxHttp.postForm("courses/%1\$s/normal/pay/scan", courseId).addAll(map)
            .toObservableResponse<EnsureOrderEntity>()
            .subscribe(object : DialogObserver<EnsureOrderEntity>(this) {
                override fun onSuccess(data: EnsureOrderEntity) {
                    orderData.postValue(data)
                }
            })
    }

    fun getCanUserCoupons(courseId: String) {
        // Lists the coupons for this course, and the result replaces the previous list in
        // canUseCouponData.
        RxHttp.get("user/courses/%1\$s/cards", courseId)
            .toObservableResponseList(CanUseCouponEntity::class.java)
            .lifeOnMain(this)
            .subscribe(object : NormalObserver<List<CanUseCouponEntity>>() {
                override fun onSuccess(data: List<CanUseCouponEntity>) {
                    canUseCouponData.postValue(data)
                }
            })
    }

    fun pay(
        courseId: String,
        payType: PayType,
        deliveryId: Int,
        buyGroupId: Int? = null,
        cardId: String? = null
    ) {
        // type and deliveryId are always sent. Optional fields follow ensureOrder's rules: for
        // example, buyGroupId 3 with a null cardId adds only buyGroupId.
        val map = mutableMapOf<String, Any>("type" to payType.value, "deliveryId" to deliveryId)
        if (buyGroupId != null && buyGroupId > 0) map["buyGroupId"] = buyGroupId
        if (cardId != null) map["cardId"] = cardId
        RxHttp.postForm("courses/%1\$s/normal/pay", courseId)
            .addAll(map)
            .toObservableResponse<PayEntity>()
            .lifeOnMain(this)
            .subscribe(object : DialogObserver<PayEntity>(this) {
                override fun onSuccess(data: PayEntity) {
                    // Observers of payData get the server's payment data to continue the chosen
                    // payment type.
                    payData.postValue(data)
                }
            })
    }
}
