/*
 * After registration, publish hands the mobile number and password unchanged to every registered
 * callback, in list order.
 */
package com.brateren.qiangfenedu.observer

import com.brateren.library_base.observer.BaseObserver

/**
 * 注册成功事件通知
 */
object RegisterSuccessObserver : BaseObserver<(mobile: String, pwd: String) -> Unit>() {

    fun publish(mobile: String, pwd: String) {
        subscriberList.forEach { it.invoke(mobile, pwd) }
    }

}
