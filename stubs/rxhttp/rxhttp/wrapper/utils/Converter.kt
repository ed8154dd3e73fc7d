/*
 * Stand-in for RxHttp's Converter: converts a response with the converter set in RxHttpPlugins.
 * RxHttp (com.github.liujingxing.rxhttp) is served by no registry here.
 */
package rxhttp.wrapper.utils

import okhttp3.Response
import rxhttp.RxHttpPlugins
import java.io.IOException
import java.lang.reflect.Type

object Converter {
    @JvmStatic
    @Throws(IOException::class)
    fun <T> convert(response: Response, type: Type): T {
        val body = response.body ?: throw IOException("response body is null")
        return RxHttpPlugins.getConverter().convert(body, type, false)
    }
}
