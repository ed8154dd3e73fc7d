/*
 * Fetches one order's detail and requests a repayment for it over HTTP, publishing each parsed
 * result to a lazily created LiveData that the screen observes. Both requests end with the view
 * model's lifecycle and deliver on the main thread; the detail request reports through a
 * state-change observer, the repayment through a dialog observer.
 */
package com.brateren.qiangfenedu.ui.order.detail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.order.OrderDetailEntity
import com.brateren.qiangfenedu.data.entity.order.PayEntity
import com.brateren.qiangfenedu.rxobserver.DialogObserver
import com.brateren.qiangfenedu.rxobserver.StateChangeObserver
import com.brateren.qiangfenedu.utils.pay.PayType
import com.rxjava.rxlife.lifeOnMain
import rxhttp.RxHttp
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

class OrderDetailViewModel(application: Application) : CommonViewModel(application) {
    val orderDetailData by lazy {
        MutableLiveData<OrderDetailEntity>()
    }
    val payData by lazy {
        MutableLiveData<PayEntity>()
    }

    fun getOrderDetail(orderId: String) {
        // The %1$s placeholder in the path is filled with orderId.
        RxHttp.get("/user/orders/%1\$s", orderId)
            .toObservableResponse<OrderDetailEntity>(typeOf<OrderDetailEntity>().javaType).lifeOnMain(this).subscribe(object :
                StateChangeObserver<OrderDetailEntity>(this) {
                override fun onSuccess(data: OrderDetailEntity) {
                    orderDetailData.value = data
                }
            })
    }

    fun repay(orderId: String, payType: PayType) {
        // The order id fills the path, and the chosen payment type is sent as the "type" form
        // field.
        RxHttp.postForm("orders/%1\$s/repay", orderId).add("type", payType.value)
            .toObservableResponse<PayEntity>(typeOf<PayEntity>().javaType).lifeOnMain(this).subscribe(object :
                DialogObserver<PayEntity>(this) {
                override fun onSuccess(data: PayEntity) {
                    payData.postValue(data)
                }
            })
    }
}
