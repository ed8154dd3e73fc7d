/*
 * Relays the chosen usable coupon: publish calls each registered callback with the same entity,
 * one after another, before returning.
 */
package com.brateren.qiangfenedu.observer

import com.brateren.library_base.observer.BaseObserver
import com.brateren.qiangfenedu.data.entity.order.CanUseCouponEntity

/**
 * 优惠券选择事件
 */
object CouponSelectObserver : BaseObserver<(CanUseCouponEntity) -> Unit>() {
    fun publish(canUseCouponEntity: CanUseCouponEntity) {
        subscriberList.forEach { it.invoke(canUseCouponEntity) }
    }
}
