/*
 * Stand-in for the Easemob customer-service client (com.hyphenate.chat, not served): accounts,
 * sign-in and messages live in Easemob's cloud, which cannot be reached from here. Accounts are
 * kept in memory for the process; every call answers success on the main thread, except
 * registering a name already registered, which answers error 203 (user exists), as the cloud does.
 */
package com.hyphenate.chat

import android.content.Context
import android.os.Handler
import android.os.Looper

object ChatClient {
    private val main = Handler(Looper.getMainLooper())
    private val accounts = mutableMapOf<String, String>()
    private var user: String? = null

    /** Whether a user is signed in. */
    val isLoggedInBefore get() = user != null

    fun init(context: Context, appKey: String, tenantId: String) = true

    fun register(username: String, password: String, callback: Callback) {
        val exists = accounts.putIfAbsent(username, password) != null
        main.post { if (exists) callback.onError(203, "user already exist") else callback.onSuccess() }
    }

    fun login(username: String, password: String, callback: Callback) {
        user = username
        main.post { callback.onSuccess() }
    }

    fun logout(callback: Callback) {
        user = null
        main.post { callback.onSuccess() }
    }

    fun chatManager() = ChatManager

    interface Callback {
        fun onSuccess()
        fun onError(code: Int, error: String)
    }
}
