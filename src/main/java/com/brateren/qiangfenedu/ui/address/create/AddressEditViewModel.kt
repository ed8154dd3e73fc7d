/*
 * Sends requests to create, edit and delete a user address, to edit the address on a book job, and
 * to load address data, all through RxHttp. Each call is tied to this view model with lifeOnMain
 * and handled by a DialogObserver whose onSuccess writes a LiveData field the screen observes.
 * Delete and edit also post to LiveEventBusCenter, which create and the book-job edit do not.
 * getAddress fills a nested map of string lists.
 */
package com.brateren.qiangfenedu.ui.address.create

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.address.AddressItemEntity
import com.brateren.qiangfenedu.observer.live.LiveEventBusCenter
import com.brateren.qiangfenedu.rxobserver.DialogObserver
import com.rxjava.rxlife.lifeOnMain

import rxhttp.RxHttp

class AddressEditViewModel(application: Application)
    : CommonViewModel(application) {
    /**
     * Holds the id of the deleted address rather than a flag, taken from the same argument used to
     * build the request path.
     */
    val deleteResult by lazy { MutableLiveData<Int>() }
    val editResult by lazy { MutableLiveData<Boolean>() }
    val createResult by lazy { MutableLiveData<Boolean>() }
    val editAddressWithExpressResult by lazy { MutableLiveData<Boolean>() }
    /**
     * Created eagerly, unlike the lazy fields above, and set from the main thread in getAddress.
     */
    val addressResult = MutableLiveData<Map<String, Map<String, List<String>>>>()

    fun deleteAddress(addressId: Int?) {
        // A null id returns at once: no request is sent and no LiveData changes, so an observer
        // gets no result at all.
        if (addressId == null) {
            return
        }
        RxHttp.deleteJson("/user/addresses/${addressId}")
            .toObservableResponse<Any>()
            .lifeOnMain(this)
            .subscribe(object : DialogObserver<Any>(this) {
                override fun onSuccess(data: Any) {
                    deleteResult.postValue(addressId)
                    LiveEventBusCenter.addressDeleteEvent.post(addressId)
                }
            })
    }

    fun editAddress(
        addressId: Int?,
        addressContent: AddressEditActivity.AddressContent
    ) {
        if (addressId == null) {
            return
        }
        // Worked out once because the same 1 or 0 goes both into the form and into the
        // AddressItemEntity posted on success, so the two cannot differ.
        val isDefault = if (addressContent.default) 1 else 0

        RxHttp.putForm("/user/addresses/${addressId}")
            .add("province", addressContent.province)
            .add("city", addressContent.city)
            .add("region", addressContent.region)
            .add("detail", addressContent.detail)
            .add("mobile", addressContent.mobile)
            .add("name", addressContent.name)
            .add("default", isDefault)
            .toObservableResponse<Any>()
            .lifeOnMain(this)
            .subscribe(object : DialogObserver<Any>(this) {
                override fun onSuccess(data: Any) {
                    editResult.postValue(true)
                    // The entity is built from the submitted form values, not from anything in the
                    // response, whose body is ignored.
                    LiveEventBusCenter.addressChangeEvent.post(
                            AddressItemEntity(
                                addressId,
                                addressContent.province,
                                addressContent.city,
                                addressContent.region,
                                addressContent.detail,
                                addressContent.mobile,
                                addressContent.name,
                                isDefault
                            )
                    )
                }
            })
    }

    fun createAddress(
        addressContent: AddressEditActivity.AddressContent
    ) {
        RxHttp.postForm("/user/addresses")
            .add("province", addressContent.province)
            .add("city", addressContent.city)
            .add("region", addressContent.region)
            .add("detail", addressContent.detail)
            .add("mobile", addressContent.mobile)
            .add("name", addressContent.name)
            .add("default", if (addressContent.default) 1 else 0)
            .toObservableResponse<Any>()
            .lifeOnMain(this)
            .subscribe(object : DialogObserver<Any>(this) {
                override fun onSuccess(data: Any) {
                    createResult.postValue(true)
                }
            })
    }

    fun editAddressWithExpress(
        expressId: Int,
        addressContent: AddressEditActivity.AddressContent
    ) {
        // The %1$s placeholder takes expressId, so 42 gives /user/book/jobs/42. This form names
        // the street field detailAddress and sends no name or default.
        RxHttp.putForm("/user/book/jobs/%1\$s", expressId)
            .add("province", addressContent.province)
            .add("city", addressContent.city)
            .add("region", addressContent.region)
            .add("detailAddress", addressContent.detail)
            .add("mobile", addressContent.mobile)
            .toObservableResponse<Any>()
            .lifeOnMain(this)
            .subscribe(object : DialogObserver<Any>(this) {
                override fun onSuccess(data: Any) {
                    editAddressWithExpressResult.postValue(true)
                }
            })
    }

    fun getAddress() {
        RxHttp.get("/address")
            .toObservableResponse<Map<String, Map<String, List<String>>>>()
            .lifeOnMain(this)
            .subscribe(object : DialogObserver<Map<String, Map<String, List<String>>>>(this) {
                override fun onSuccess(data: Map<String, Map<String, List<String>>>) {
                    // Uses value, not postValue, because lifeOnMain delivers the result on the
                    // main thread.
                    addressResult.value = data
                }
            })
    }

}
