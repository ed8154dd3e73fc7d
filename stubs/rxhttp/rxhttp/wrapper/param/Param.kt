/*
 * Stand-in for RxHttp's request params (com.github.liujingxing.rxhttp), which no registry here
 * serves: method, url, params and headers of one request, built into an OkHttp Request. A relative
 * url resolves against Url.baseUrl, read when the request is built.
 */
package rxhttp.wrapper.param

import com.brateren.library_common.net.Url
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.cache.CacheMode

abstract class Param(val method: String, private val url: String) {
    /** key to (value, already encoded) */
    protected val params = mutableListOf<Triple<String, Any, Boolean>>()
    val headers = Headers.Builder()
    var cacheMode: CacheMode? = null

    fun add(key: String, value: Any?, encoded: Boolean = false) {
        if (value != null) params.add(Triple(key, value, encoded))
    }

    open fun httpUrl(): HttpUrl {
        if (url.startsWith("http://") || url.startsWith("https://")) return url.toHttpUrl()
        val base = Url.baseUrl
        return (base.removeSuffix("/") + "/" + url.removePrefix("/")).toHttpUrl()
    }

    abstract fun body(): RequestBody?

    fun buildRequest(): Request =
        Request.Builder().url(httpUrl()).headers(headers.build()).method(method, body()).build()

    /** What tells one request from another for the cache. */
    open fun cacheKey(): String = "$method ${httpUrl()} " + params.joinToString("&") { "${it.first}=${it.second}" }
}

class NoBodyParam(method: String, url: String) : Param(method, url) {
    override fun httpUrl(): HttpUrl = super.httpUrl().newBuilder().apply {
        for ((key, value, encoded) in params) {
            if (encoded) addEncodedQueryParameter(key, value.toString()) else addQueryParameter(key, value.toString())
        }
    }.build()

    override fun body(): RequestBody? = null

    override fun cacheKey(): String = "$method ${httpUrl()}"
}

class FormParam(method: String, url: String) : Param(method, url) {
    var multipart = false

    override fun body(): RequestBody = if (multipart) {
        MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            for ((key, value) in params) addFormDataPart(key, value.toString())
        }.build()
    } else {
        FormBody.Builder().apply {
            for ((key, value, encoded) in params) {
                if (encoded) addEncoded(key, value.toString()) else add(key, value.toString())
            }
        }.build()
    }
}

class JsonParam(method: String, url: String) : Param(method, url) {
    override fun body(): RequestBody =
        Gson().toJson(params.associate { it.first to it.second }).toRequestBody("application/json; charset=utf-8".toMediaType())
}
