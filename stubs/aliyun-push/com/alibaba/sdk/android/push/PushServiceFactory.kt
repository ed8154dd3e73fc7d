/*
 * Stand-in for Aliyun mobile push's entry (com.alibaba.sdk.android.push, not served: the push
 * cloud cannot be reached from here): init makes the one CloudPushService.
 */
package com.alibaba.sdk.android.push

import android.content.Context

object PushServiceFactory {
    private var service: CloudPushService? = null

    @JvmStatic
    fun init(context: Context) {
        if (service == null) service = CloudPushService()
    }

    @JvmStatic
    fun getCloudPushService() = checkNotNull(service) { "PushServiceFactory.init was not called" }
}
