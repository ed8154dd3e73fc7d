package com.brateren.library_base.net

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The one OkHttp builder that the app's interceptors are added to before its client is built.
 */
object OKHttpManager {
    val okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
}
