/*
 * Acts as a short-lived trampoline that reads a scheme string from the intent data (web) or from a
 * string extra (push, set by start). It passes each non-empty value to SchemeDispatch.dispatch,
 * then finishes at once.
 */
package com.brateren.qiangfenedu.scheme

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

class SchemeDispatchActivity : Activity(){
    /**
     * Lazy, because the intent can only be read once the activity has been created.
     */
    private val pushScheme by lazy {
        intent.getStringExtra(EXTRA_SCHEME) ?: ""
    }
    private val webScheme by lazy {
        intent.dataString ?: ""
    }

    companion object {
        private const val EXTRA_SCHEME = "scheme"

        /**
         * 用于push的Scheme的分发启动路由。
         */
        @JvmStatic
        fun start(context: Context, scheme: String) {
            context.startActivity(Intent(context, SchemeDispatchActivity::class.java).putExtra(EXTRA_SCHEME, scheme))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //若是web，转过来
        if (webScheme.isNotEmpty())
            // If an intent carries both values, dispatch runs twice: first for the web value, then
            // for the push value.
            SchemeDispatch.dispatch(this, webScheme)
        /**
         * 若是push，自己启动
         */
        if (pushScheme.isNotEmpty())
            SchemeDispatch.dispatch(this, pushScheme)
        // The activity always finishes, even when both schemes are empty and nothing was
        // dispatched.
        finish()
    }

}
