/*
 * Stand-in for RxHttp's IConverter: turns a response body into a value of the given type.
 * RxHttp (com.github.liujingxing.rxhttp) is served by no registry here.
 */
package rxhttp.wrapper.callback

import okhttp3.ResponseBody
import java.lang.reflect.Type

interface IConverter {
    fun <T> convert(body: ResponseBody, type: Type, needDecodeResult: Boolean): T
}
