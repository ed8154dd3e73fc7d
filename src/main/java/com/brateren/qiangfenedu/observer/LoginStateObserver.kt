/*
 * Announces login and logout: publish passes LOGIN or EXIT to every registered callback in turn,
 * as soon as it is called.
 */
package com.brateren.qiangfenedu.observer

import com.brateren.library_base.observer.BaseObserver

/**
 * 登陆状态事件监听
 */
object LoginStateObserver : BaseObserver<(LoginStateObserver.LoginState) -> Unit>() {

    fun publish(state: LoginState) {
        subscriberList.forEach { it.invoke(state) }
    }

    /**
     * 登陆状态
     */
    enum class LoginState {
        LOGIN, EXIT
    }

}
