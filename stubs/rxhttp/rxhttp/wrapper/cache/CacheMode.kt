/*
 * Stand-in for RxHttp's CacheMode: when a request reads or writes its cached response.
 * RxHttp (com.github.liujingxing.rxhttp) is served by no registry here.
 */
package rxhttp.wrapper.cache

enum class CacheMode {
    ONLY_NETWORK,
    ONLY_CACHE,
    NETWORK_SUCCESS_WRITE_CACHE,
    READ_CACHE_FAILED_REQUEST_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}
