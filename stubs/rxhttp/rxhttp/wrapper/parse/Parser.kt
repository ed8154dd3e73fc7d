/*
 * Stand-in for RxHttp (com.github.liujingxing.rxhttp), which no registry here serves: turns an
 * OkHttp response into the requested value.
 */
package rxhttp.wrapper.parse

import okhttp3.Response
import java.io.IOException

fun interface Parser<T> {
    @Throws(IOException::class)
    fun onParse(response: Response): T
}
