/*
 * Gates an action behind login. Without a token, the optional onNotLogin runs and the login page
 * opens; otherwise the action runs.
 */
package com.brateren.qiangfenedu.helper

import android.content.Context
import com.brateren.qiangfenedu.mmkv.TokenMMKV
import com.brateren.qiangfenedu.router.Router

fun requireLogin(context: Context?, onNotLogin: (() -> Unit)? = null, callBack: () -> Unit) {
    // With a null context the action runs even when the user is logged out, because no login page
    // can be opened.
    if (!TokenMMKV.isLogin() && context != null) {
        onNotLogin?.invoke()
        Router.simpleRouter(context).login()
    } else {
        callBack()
    }
}

/**
 * The call form context.requireLogin { } of requireLogin.
 */
fun Context.requireLogin(callBack: () -> Unit) = requireLogin(this, callBack = callBack)
