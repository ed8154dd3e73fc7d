package com.brateren.library_base.net

import com.brateren.library_common.net.Url
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit services on the shared OkHttp client, against the app's base URL as it stands when the
 * service is made.
 */
object RetrofitFactory {
    fun <T> getService(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(Url.baseUrl)
        .client(OKHttpManager.okHttpClientBuilder.build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(service)
}
