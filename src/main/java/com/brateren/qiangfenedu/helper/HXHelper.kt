/*
 * Wraps the hyphenate ChatClient for customer service chat: setup, account creation, login and
 * logout, opening a chat page and sending a message. init hands ChatClient the app key and tenant
 * id, and registers a listener that counts incoming messages into MainMMKV.unReadHXMessageNumber.
 * register, login and exitLogin turn ChatClient.Callback results into the caller's lambdas, or
 * into log lines where no lambda is taken.
 */
package com.brateren.qiangfenedu.helper

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.brateren.qiangfenedu.mmkv.MainMMKV
import com.brateren.qiangfenedu.ui.chat.ChatActivity
import com.brateren.qiangfenedu.ui.chat.RealChatActivity
import com.hyphenate.chat.ChatClient
import com.hyphenate.chat.Message
import com.hyphenate.helpdesk.easeui.ui.BaseChatActivity
import com.hyphenate.helpdesk.model.VisitorTrack

/**
 * 环信客服：账号、登录、会话
 */
object HXHelper {

    /** 是否已登录环信 */
    val isLogin: Boolean
        get() = ChatClient.isLoggedInBefore

    fun init(application: Application, appKey: String, tenantId: String) {
        ChatClient.init(application, appKey, tenantId)
        // 客服发来的消息计入未读数，进入会话页后清零
        ChatClient.chatManager().addMessageListener {
            // Any direction other than RECEIVE is ignored, so only incoming messages raise the
            // stored count, by one each.
            if (it.direct() == Message.Direct.RECEIVE) {
                MainMMKV.unReadHXMessageNumber += 1
            }
        }
    }

    fun register(
        username: String,
        password: String,
        onRegisterSuccess: () -> Unit,
        onRegisterFail: (code: Int, message: String) -> Unit
    ) {
        ChatClient.register(username, password, object : ChatClient.Callback {
            override fun onSuccess() = onRegisterSuccess()
            override fun onError(code: Int, error: String) = onRegisterFail(code, error)
        })
    }

    fun login(
        username: String,
        password: String,
        onLoginSuccess: () -> Unit,
        onLoginFail: ((code: Int, message: String) -> Unit)? = null
    ) {
        ChatClient.login(username, password, object : ChatClient.Callback {
            override fun onSuccess() = onLoginSuccess()
            // A login failure is always logged with its code and error. onLoginFail defaults to
            // null, so callers that omit it get only the log line.
            override fun onError(code: Int, error: String) {
                LogUtils.e("HX login", code, error)
                onLoginFail?.invoke(code, error)
            }
        })
    }

    fun exitLogin() {
        ChatClient.logout(object : ChatClient.Callback {
            override fun onSuccess() {}
            override fun onError(code: Int, error: String) {
                LogUtils.e("HX logout", code, error)
            }
        })
    }

    /**
     * 打开客服会话，[track] 为正在看的商品，会话打开后发给客服
     */
    fun openChat(activity: Activity, imServiceNumber: String, track: ChatActivity.MyVisitorTrack?) {
        val intent = Intent(activity, RealChatActivity::class.java)
            .putExtra(BaseChatActivity.EXTRA_TO_CHAT_USERNAME, imServiceNumber)
        // The product extra is added only when track is non-null. Its coverImg becomes the
        // VisitorTrack imageUrl, stored under the key extra_product_info.
        track?.let {
            intent.putExtra(
                "extra_product_info",
                VisitorTrack(title = it.title, price = it.price, desc = it.desc, imageUrl = it.coverImg)
            )
        }
        activity.startActivity(intent)
    }

    fun sendMessage(message: Message) {
        ChatClient.chatManager().sendMessage(message)
    }
}
