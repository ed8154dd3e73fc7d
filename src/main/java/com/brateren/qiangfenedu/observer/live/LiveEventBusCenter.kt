/*
 * Collects the app's LiveEventBus channels in one place, each a typed Observable looked up by a
 * fixed string key. Senders and receivers share a channel by reading the same property, so they
 * cannot mistype the key or the payload type.
 */
package com.brateren.qiangfenedu.observer.live

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.brateren.qiangfenedu.data.entity.address.AddressItemEntity

object LiveEventBusCenter {

    /**
     * The lazy delegate defers the lookup until first access, then returns the same Observable on
     * every later read, synchronized by default.
     */
    val refreshLearnCenter: Observable<Boolean> by lazy {
        LiveEventBus.get("refresh_learn_center", Boolean::class.java)
    }

    val refreshLearnHistory: Observable<Boolean> by lazy {
        LiveEventBus.get("refresh_learn_history", Boolean::class.java)
    }

    val refreshUserCenter: Observable<Boolean> by lazy {
        LiveEventBus.get("refresh_user_center", Boolean::class.java)
    }

    val unReadPushMessage: Observable<Int> by lazy {
        LiveEventBus.get("un_read_push_message", Int::class.java)
    }

    val unReadHXMessage: Observable<Int> by lazy {
        LiveEventBus.get("un_read_hx_message", Int::class.java)
    }

    val addressChangeEvent: Observable<AddressItemEntity> by lazy {
        LiveEventBus.get("address_change_event", AddressItemEntity::class.java)
    }

    val addressDeleteEvent: Observable<Int> by lazy {
        LiveEventBus.get("address_delete_event", Int::class.java)
    }

    val refreshCouponList: Observable<Boolean> by lazy {
        LiveEventBus.get("refresh_coupon_list", Boolean::class.java)
    }

    val homeNavBarVisibleEvent: Observable<Boolean> by lazy {
        LiveEventBus.get("home_nav_bar_visible", Boolean::class.java)
    }

    /**
     * Carries a String payload, the only channel here that is neither Boolean, Int nor an address
     * entity.
     */
    val notifyQuestionBankChange : Observable<String> by lazy {
        LiveEventBus.get("question_bank_change",String::class.java)
    }

    val userCancelEvent : Observable<Boolean> by lazy {
        LiveEventBus.get("user_cancel",Boolean::class.java)
    }

}
