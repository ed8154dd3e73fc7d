/*
 * Stand-in for the Kotlin extensions RxHttp's annotation processor (com.github.liujingxing.rxhttp)
 * would have generated, which no registry here serves: the reified forms of the calls.
 */
package rxhttp

import com.brateren.library_common.net.CommonResponseParser
import io.reactivex.rxjava3.core.Observable
import rxhttp.wrapper.coroutines.Await
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** data of CommonResponse<T>, through CommonResponseParser. */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T : Any> BaseRxHttp.toObservableResponse(): Observable<T> =
    toObservable(CommonResponseParser<T>(typeOf<T>().javaType))

/** The body as T, converted straight by RxHttpPlugins' converter. */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T : Any> BaseRxHttp.toAwait(): Await<T> = toAwait(typeOf<T>().javaType)
