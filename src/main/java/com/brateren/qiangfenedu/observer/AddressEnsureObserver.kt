/*
 * Relays the address the user confirmed: publish passes the same entity to every callback in the
 * subscriber list, in iteration order.
 */
package com.brateren.qiangfenedu.observer

import com.brateren.library_base.observer.BaseObserver
import com.brateren.qiangfenedu.data.entity.address.AddressItemEntity

/**
 * 确认选择地址事件
 */
object AddressEnsureObserver : BaseObserver<(AddressItemEntity) -> Unit>() {

    fun publish(addressItemEntity: AddressItemEntity) {
        subscriberList.forEach { it.invoke(addressItemEntity) }
    }

}
