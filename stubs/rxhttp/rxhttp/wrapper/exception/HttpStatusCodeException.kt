/*
 * Stand-in for RxHttp's HttpStatusCodeException (com.github.liujingxing.rxhttp), which no registry
 * here serves: the server answered with a status outside 200..299.
 */
package rxhttp.wrapper.exception

import okhttp3.Response
import java.io.IOException

class HttpStatusCodeException(response: Response) :
    IOException("${response.code} ${response.message} ${response.request.method} ${response.request.url}") {
    val statusCode: Int = response.code
}
