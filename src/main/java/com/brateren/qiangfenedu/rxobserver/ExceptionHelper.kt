/*
 * Turns any Throwable into a code and message pair, optionally toasting the message and passing
 * the code to a callback. Both branches run checkCode first, which can log the user out.
 */
package com.brateren.qiangfenedu.rxobserver

import com.blankj.utilcode.util.ToastUtils
import com.brateren.library_base.net.ExceptionHandle
import com.brateren.library_base.net.NetException
import com.brateren.qiangfenedu.App
import com.brateren.qiangfenedu.mmkv.TokenMMKV
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV
import com.brateren.qiangfenedu.router.Router

fun Throwable.handle(showToast : Boolean = true, callback : ((code : Int) -> Unit) ?= null) : Pair<Int, String> {
    this.printStackTrace()
    val msg: String
    val pair: Pair<Int, String> = when (this) {
        is NetException -> {
            checkCode(this.errorCode)
            callback?.invoke(this.errorCode)
            msg = this.errorMsg
           this.errorCode to this.errorMsg
        }
        else -> {
            val exception = ExceptionHandle.handleException(this)
            checkCode(exception.errorCode)
            callback?.invoke(exception.errorCode)
            // The toast text gets the code appended, as in "msg (42)", while the returned pair
            // keeps the bare message.
            msg = "${exception.errorMsg} (${exception.errorCode})"
            exception.errorCode to exception.errorMsg
        }
    }
    if (showToast) {
        ToastUtils.showShort(msg)
    }
    return pair
}

private fun checkCode(code: Int) {
    when (code) {
        // These codes clear stored user info and token, then route to the login page from the app
        // context.
        1001, 1002, 1003, 1004, 1005 -> {
            UserInfoMMKV.clear()
            TokenMMKV.clear()
            Router.simpleRouter(App.globalContext).login()
        }
        else -> {

        }
    }
}
