/*
 * Puts the stored access token into an Authorization header on every request and replaces any
 * User-Agent with a fixed app string.
 */
package com.brateren.qiangfenedu.net

import com.brateren.qiangfenedu.mmkv.TokenMMKV

import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // fullToken is sent unchanged as the whole Authorization value.
        val accessToken = TokenMMKV.fullToken
        builder.addHeader("Authorization", accessToken)
        // The header is removed first so that only this User-Agent is sent.
        builder.removeHeader("User-Agent").addHeader("User-Agent", getUserAgent())
        return chain.proceed(builder.build())
    }

    private fun getUserAgent(): String {
        return "QFEducation/android"
    }
}
