/*
 * Fetches the user's addresses from /user/addresses and publishes the parsed list through
 * addressData for the activity to observe.
 */
package com.brateren.qiangfenedu.ui.address

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.address.AddressItemEntity
import com.brateren.qiangfenedu.rxobserver.ResponseListObserver
import com.rxjava.rxlife.lifeOnMain
import com.scwang.smart.refresh.layout.api.RefreshLayout
import rxhttp.RxHttp

class AddressViewModel(application: Application) : CommonViewModel(application) {

    val addressData: MutableLiveData<List<AddressItemEntity>> by lazy {
        MutableLiveData<List<AddressItemEntity>>()
    }

    /**
     * refreshLayout and withoutAnim are handed unchanged to ResponseListObserver. lifeOnMain ties
     * the request to this view model and delivers results on the main thread.
     */
    fun getAddressList(refreshLayout: RefreshLayout? = null, withoutAnim: Boolean = false) {
        RxHttp.get("/user/addresses")
            .toObservableResponseList(AddressItemEntity::class.java)
            .lifeOnMain(this)
            .subscribe(object : ResponseListObserver<AddressItemEntity>(this, refreshLayout, withoutAnim) {
                override fun onSuccess(data: List<AddressItemEntity>) {
                    addressData.postValue(data)
                }

            })
    }

}
