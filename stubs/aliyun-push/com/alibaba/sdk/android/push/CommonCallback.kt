/*
 * Stand-in for Aliyun mobile push's callback (com.alibaba.sdk.android.push, not served: the push
 * cloud cannot be reached from here).
 */
package com.alibaba.sdk.android.push

interface CommonCallback {
    fun onSuccess(response: String)
    fun onFailed(errorCode: String, errorMessage: String)
}
