/*
 * Reified wrappers over RxHttp parsers that turn a request into an Observable of either a paged
 * CommonListResponse of T or a plain List of T.
 */
package com.brateren.qiangfenedu.ktx

import com.brateren.library_common.net.CommonListResponse

import io.reactivex.rxjava3.core.Observable

import rxhttp.RxHttp

/**
 * 返回多条记录,并分页数据
 */
inline fun <reified T> RxHttp<*, *>.asResponsePagerList(): Observable<CommonListResponse<T>> {
    // Because T is reified, its class can be passed at runtime despite type erasure.
    return toObservableResponseCommonListResponse(T::class.java)
}

/**
 * 返回多条记录
 */
inline fun <reified T> RxHttp<*, *>.asResponseList(): Observable<List<T>> {
    return toObservableResponseList(T::class.java)
}
