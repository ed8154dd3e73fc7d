/*
 * Stand-in for RxHttp's await type (com.github.liujingxing.rxhttp), which no registry here serves:
 * a request that a coroutine waits for.
 */
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}
