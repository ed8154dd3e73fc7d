/*
 * Stand-in for the RxHttp class that RxHttp's annotation processor (com.github.liujingxing.rxhttp)
 * would have generated for this app, which no registry here serves: the request builders
 * (url is a format string for formatArgs), the params, and the CommonResponseParser calls.
 */
package rxhttp

import com.brateren.library_common.net.CommonListResponse
import com.brateren.library_common.net.CommonResponseParser
import io.reactivex.rxjava3.core.Observable
import okhttp3.Request
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.JsonParam
import rxhttp.wrapper.param.NoBodyParam
import rxhttp.wrapper.param.Param
import java.lang.reflect.Type
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@Suppress("UNCHECKED_CAST")
open class RxHttp<P : Param, R : RxHttp<P, R>> protected constructor(val param: P) : BaseRxHttp() {

    override fun buildRequest(): Request = param.buildRequest()

    override fun cacheKey(): String = param.cacheKey()

    override fun cacheMode(): CacheMode? = param.cacheMode

    fun add(key: String, value: Any?): R = apply { param.add(key, value) } as R

    fun addAll(map: Map<String, *>): R = apply { map.forEach { (key, value) -> param.add(key, value) } } as R

    fun addAllEncoded(map: Map<String, *>): R = apply { map.forEach { (key, value) -> param.add(key, value, true) } } as R

    fun addHeader(key: String, value: String): R = apply { param.headers.add(key, value) } as R

    fun setCacheMode(cacheMode: CacheMode): R = apply { param.cacheMode = cacheMode } as R

    /** data of CommonResponse<T>, through CommonResponseParser. */
    fun <T : Any> toObservableResponse(type: Type): Observable<T> = toObservable(CommonResponseParser<T>(type))

    fun <T : Any> toObservableResponse(type: Class<T>): Observable<T> = toObservableResponse(type as Type)

    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T : Any> toObservableResponse(): Observable<T> = toObservableResponse(typeOf<T>().javaType)

    fun <T> toObservableResponseList(type: Class<T>): Observable<List<T>> =
        toObservableResponse(ParameterizedTypeImpl.get(List::class.java, type))

    fun <T> toObservableResponseCommonListResponse(type: Class<T>): Observable<CommonListResponse<T>> =
        toObservableResponse(ParameterizedTypeImpl.get(CommonListResponse::class.java, type))

    companion object {
        private fun format(url: String, formatArgs: Array<out Any?>) =
            if (formatArgs.isEmpty()) url else String.format(url, *formatArgs)

        fun get(url: String, vararg formatArgs: Any?) = RxHttpNoBodyParam(NoBodyParam("GET", format(url, formatArgs)))

        fun postForm(url: String, vararg formatArgs: Any?) = RxHttpFormParam(FormParam("POST", format(url, formatArgs)))

        fun putForm(url: String, vararg formatArgs: Any?) = RxHttpFormParam(FormParam("PUT", format(url, formatArgs)))

        fun deleteForm(url: String, vararg formatArgs: Any?) = RxHttpFormParam(FormParam("DELETE", format(url, formatArgs)))

        fun deleteJson(url: String, vararg formatArgs: Any?) = RxHttpJsonParam(JsonParam("DELETE", format(url, formatArgs)))
    }
}

class RxHttpNoBodyParam(param: NoBodyParam) : RxHttp<NoBodyParam, RxHttpNoBodyParam>(param)

class RxHttpFormParam(param: FormParam) : RxHttp<FormParam, RxHttpFormParam>(param) {
    /** Sends the form as multipart/form-data instead of urlencoded. */
    fun setMultiForm(): RxHttpFormParam = apply { param.multipart = true }
}

class RxHttpJsonParam(param: JsonParam) : RxHttp<JsonParam, RxHttpJsonParam>(param)
