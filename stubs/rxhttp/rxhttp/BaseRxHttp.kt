/*
 * Stand-in for RxHttp's BaseRxHttp (com.github.liujingxing.rxhttp), which no registry here serves:
 * runs a request on the OkHttpClient from RxHttpPlugins, applies the cache mode, and hands the
 * answer to a parser as an Observable (on Schedulers.io()), an Await or a download.
 */
package rxhttp

import kotlinx.coroutines.suspendCancellableCoroutine
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Call
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.cache.HttpCache
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.observable.ObservableDownload
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.Converter
import java.io.IOException
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

abstract class BaseRxHttp {
    abstract fun buildRequest(): Request

    protected abstract fun cacheKey(): String

    protected abstract fun cacheMode(): CacheMode?

    /** The answer to [request]; a status outside 200..299 throws HttpStatusCodeException. */
    internal fun execute(request: Request, onCall: (Call) -> Unit): Response {
        val call = RxHttpPlugins.getOkHttpClient().newCall(request)
        onCall(call)
        val response = call.execute()
        if (!response.isSuccessful) throw HttpStatusCodeException(response.also { it.close() })
        return response
    }

    /** Parses the answer with the cache mode of this request; only bodies that parse are cached. */
    private fun <T> parse(parser: Parser<T>, onCall: (Call) -> Unit): T {
        val request = buildRequest()
        val mode = if (RxHttpPlugins.cacheDirectory == null) CacheMode.ONLY_NETWORK else cacheMode() ?: RxHttpPlugins.cacheMode
        val key = cacheKey()
        fun cached(): T? = HttpCache.read(key)?.let { bytes ->
            parser.onParse(Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(bytes.toResponseBody()).build())
        }
        if (mode == CacheMode.ONLY_CACHE || mode == CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK) cached()?.let { return it }
        if (mode == CacheMode.ONLY_CACHE) throw IOException("no valid cache for ${request.method} ${request.url}")
        val response = try {
            execute(request, onCall)
        } catch (e: IOException) {
            if (mode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) cached()?.let { return it }
            throw e
        }
        if (mode == CacheMode.ONLY_NETWORK) return response.use { parser.onParse(it) }
        val contentType = response.body?.contentType()
        val bytes = response.use { it.body!!.bytes() }
        return parser.onParse(response.newBuilder().body(bytes.toResponseBody(contentType)).build())
            .also { HttpCache.write(key, bytes) }
    }

    fun <T : Any> toObservable(parser: Parser<T>): Observable<T> = Observable.create<T> { emitter ->
        try {
            val value = parse(parser) { call -> emitter.setCancellable(call::cancel) }
            emitter.onNext(value)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.tryOnError(e)
        }
    }.subscribeOn(Schedulers.io())

    /** The body converted straight to [type] by RxHttpPlugins' converter, with no envelope check. */
    fun <T : Any> toAwait(type: Type): Await<T> = toAwait(Parser { Converter.convert<T>(it, type) })

    fun <T : Any> toAwait(parser: Parser<T>): Await<T> = object : Await<T> {
        override suspend fun await(): T = suspendCancellableCoroutine { continuation ->
            val disposable = toObservable(parser).subscribe(
                { continuation.resume(it) }, { continuation.resumeWithException(it) })
            continuation.invokeOnCancellation { disposable.dispose() }
        }
    }

    /** Saves the body to [path] (appending from its length with a Range header when [append]). */
    fun toDownloadObservable(path: String, append: Boolean = false) = ObservableDownload(this, path, append)
}
