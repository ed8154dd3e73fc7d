package com.zy.library_umeng

import android.app.Activity
import android.app.Application
import com.brateren.library_base.key.PlatformKey
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

/**
 * Umeng statistics and share: preInit before the agreement is accepted, init after it, and the page
 * calls of every CommonActivity.
 */
object UMengHelper {

    fun preInit(application: Application, huawei: String) {
        UMConfigure.preInit(application, PlatformKey.UMeng.appKey, huawei)
    }

    fun init(application: Application, huawei: String) {
        UMConfigure.init(application, PlatformKey.UMeng.appKey, huawei, UMConfigure.DEVICE_TYPE_PHONE, null)
        PlatformConfig.setWeixin(PlatformKey.WeiXin.appId, PlatformKey.WeiXin.appSecret)
        PlatformConfig.setQQZone(PlatformKey.QQ.appId, PlatformKey.QQ.appKey)
    }

    fun onResume(activity: Activity) {
        MobclickAgent.onResume(activity)
    }

    fun onPause(activity: Activity) {
        MobclickAgent.onPause(activity)
    }
}
