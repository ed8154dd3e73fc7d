package com.brateren.qiangfenedu.scheme

import android.content.Context
import com.brateren.qiangfenedu.router.Router

/**
 * Scheme 分发：web 与推送带来的地址交给路由打开
 */
object SchemeDispatch {
    fun dispatch(context: Context, url: String): Boolean = Router.navigation(context, url)
}
