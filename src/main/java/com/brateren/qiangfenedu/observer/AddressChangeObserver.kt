/*
 * Signals address edits: publish hands a success flag to each registered callback, and three
 * LiveData fields carry added, removed or changed addresses.
 */
package com.brateren.qiangfenedu.observer

import androidx.lifecycle.MutableLiveData
import com.brateren.library_base.observer.BaseObserver
import com.brateren.qiangfenedu.data.entity.address.AddressItemEntity

object AddressChangeObserver : BaseObserver<(Boolean) -> Unit>() {

    fun publish(success: Boolean) {
        subscriberList.forEach { it.invoke(success) }
    }

    val addAddress = MutableLiveData<AddressItemEntity>()
    val deleteAddress = MutableLiveData<Int>()
    val updateAddress = MutableLiveData<AddressItemEntity>()

}
