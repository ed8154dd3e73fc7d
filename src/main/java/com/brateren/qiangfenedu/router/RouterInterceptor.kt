/*
 * Declares a single intercept() call that takes no arguments and returns nothing, for implementing
 * types.
 */
package com.brateren.qiangfenedu.router

//拦截器
interface RouterInterceptor {
    fun intercept()
}
