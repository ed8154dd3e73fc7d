/*
 * Hands out Retrofit service proxies. getInstance lazily creates the single manager. getNetworkApi
 * normalizes the base URL, then reuses or builds a Retrofit for it on the shared client, with Gson
 * conversion and async RxJava2 adapters, and creates the proxy from it. The synchronized method
 * guards the retrofits map.
 */
package com.cytato.commonutils.network;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit APIs of the live room SDK, one Retrofit per base URL, on a shared OkHttp client that
 * logs every call. Calls run asynchronously on OkHttp's threads.
 */
public class HttpManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HttpManager instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(new LoggingInterceptor())
            .build();
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public synchronized <T> T getNetworkApi(String url, Class<T> api) {
        String baseUrl = url.endsWith("/") ? url : url + "/";
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit.create(api);
    }
}
