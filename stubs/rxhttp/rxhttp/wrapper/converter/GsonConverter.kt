/*
 * Stand-in for RxHttp's GsonConverter: reads a response body with Gson.
 * RxHttp (com.github.liujingxing.rxhttp) is served by no registry here.
 */
package rxhttp.wrapper.converter

import com.google.gson.Gson
import okhttp3.ResponseBody
import rxhttp.wrapper.callback.IConverter
import java.lang.reflect.Type

class GsonConverter private constructor(private val gson: Gson) : IConverter {

    override fun <T> convert(body: ResponseBody, type: Type, needDecodeResult: Boolean): T =
        body.use { gson.fromJson<T>(it.charStream(), type) }
            ?: throw IllegalStateException("GsonConverter could not convert ResponseBody")

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(gson: Gson = Gson()): GsonConverter = GsonConverter(gson)
    }
}
