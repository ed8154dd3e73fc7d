package com.brateren.qiangfenedu.push

import android.app.Application
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.PushServiceFactory
import com.blankj.utilcode.util.LogUtils

/**
 * 阿里云移动推送
 */
object AliPushHelper {

    /**
     * 只初始化推送服务，注册要等用户同意协议（initSafety）
     */
    fun preInit(application: Application) {
        PushServiceFactory.init(application)
    }

    fun register(application: Application) {
        PushServiceFactory.getCloudPushService().register(application, LogCallback("register"))
    }

    /**
     * 推送账号绑定用户id
     */
    fun bindAccount(gUserId: String) {
        PushServiceFactory.getCloudPushService().bindAccount(gUserId, LogCallback("bindAccount"))
    }

    private class LogCallback(private val action: String) : CommonCallback {
        override fun onSuccess(response: String) {
            LogUtils.d("AliPush $action success: $response")
        }

        override fun onFailed(errorCode: String, errorMessage: String) {
            LogUtils.e("AliPush $action failed: $errorCode $errorMessage")
        }
    }
}
