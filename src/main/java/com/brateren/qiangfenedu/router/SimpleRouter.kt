/*
 * Shortcut calls that build the params map for common targets and hand it to Router with the
 * stored context.
 */
package com.brateren.qiangfenedu.router

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.brateren.qiangfenedu.ui.login.LoginActivity

class SimpleRouter(private val context:Context){

    fun web(url:String) {
        Router.navigation(context, JumpType.WEB_VIEW, mapOf("url" to url))
    }

    fun login(){
        // Starts LoginActivity through ActivityUtils without using the stored context.
        ActivityUtils.startActivity(LoginActivity::class.java)
    }

    fun detail(id:String){
        Router.navigation(context, JumpType.COURSE_PAGE, mapOf("global_id" to id))
    }

}
