/*
 * Stand-in for RxHttp's RxHttpPlugins: the OkHttp client, converter and cache settings that every
 * request uses.
 * RxHttp (com.github.liujingxing.rxhttp) is served by no registry here.
 */
package rxhttp

import okhttp3.OkHttpClient
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.callback.IConverter
import rxhttp.wrapper.converter.GsonConverter
import java.io.File

object RxHttpPlugins {
    private var okHttpClient: OkHttpClient? = null
    private var converter: IConverter = GsonConverter.create()
    private var debug = false
    internal var cacheDirectory: File? = null
    internal var cacheMaxSize: Long = 0
    internal var cacheMode: CacheMode = CacheMode.ONLY_NETWORK
    internal var cacheValidTime: Long = Long.MAX_VALUE

    @JvmStatic
    fun init(client: OkHttpClient): RxHttpPlugins {
        okHttpClient = client
        return this
    }

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient = okHttpClient ?: OkHttpClient().also { okHttpClient = it }

    @JvmStatic
    fun getConverter(): IConverter = converter

    fun setDebug(debug: Boolean): RxHttpPlugins {
        // The flag is only stored and nothing here reads it, while the library's debug mode logs
        // each request and response.
        this.debug = debug
        return this
    }

    fun setConverter(converter: IConverter): RxHttpPlugins {
        this.converter = converter
        return this
    }

    fun setCache(directory: File, maxSize: Long, cacheMode: CacheMode, cacheValidTime: Long): RxHttpPlugins {
        cacheDirectory = directory
        cacheMaxSize = maxSize
        this.cacheMode = cacheMode
        this.cacheValidTime = cacheValidTime
        return this
    }
}
