/*
 * Builds the shared OkHttp client with three interceptors and installs it into RxHttp with a disk
 * cache and a Gson converter. init must run once at startup, before any RxHttp request, because
 * the client is built here.
 */
package com.brateren.qiangfenedu.helper

import android.app.Application
import com.hjq.gson.factory.GsonFactory
import com.brateren.library_base.net.OKHttpManager
import com.brateren.qiangfenedu.net.CookieInterceptor
import com.brateren.qiangfenedu.net.SignInterceptor
import com.brateren.qiangfenedu.net.TokenInterceptor
import java.io.File
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.converter.GsonConverter

object NetModelHelper {
    fun init(application: Application) {
        // Interceptors must be added before build(); OkHttp runs application interceptors in the
        // order they were added.
        OKHttpManager
                .okHttpClientBuilder
                .addInterceptor(CookieInterceptor())
                .addInterceptor(TokenInterceptor())
                .addInterceptor(SignInterceptor())
        val okHttpClient = OKHttpManager.okHttpClientBuilder.build()
        RxHttpPlugins.init(okHttpClient)
                .setDebug(false)
                .setCache(File(application.externalCacheDir, "HttpCache"), 1024 * 1024 * 10, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE, 60000)
                .setConverter(GsonConverter.create(GsonFactory.getSingletonGson()))


    }
}
