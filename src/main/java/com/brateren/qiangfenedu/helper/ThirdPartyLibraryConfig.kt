/*
 * Initializes third-party libraries in two stages from the Application. initNormal sets up
 * storage, networking, downloads, dialogs, notification channels and the video player, while
 * initSafety starts the SDKs that wait for user consent. AliPush and UMeng are pre-initialized in
 * the first stage and registered or fully initialized in the second, so initSafety is meant to
 * follow initNormal.
 */
package com.brateren.qiangfenedu.helper

import android.app.Application
import com.kongzue.dialogx.DialogX
import com.brateren.qiangfenedu.download.AriaHelper
import com.brateren.qiangfenedu.manage.QFNotificationChannelManager
import com.brateren.qiangfenedu.push.AliPushHelper
import com.zy.library_umeng.UMengHelper
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 *  第三方库配置工具
 */
object ThirdPartyLibraryConfig {
    /**
     * 正常化的第三方库配置
     */
    fun initNormal(application: Application) {
        AliPushHelper.preInit(application)
        UMengHelper.preInit(application, huawei = "huawei")
        ReceiverHelper.init(application)
        DialogX.init(application)// dialogx
        MMKVHelper.init(application)// mmkv
        // Must run before any request, because it installs the RxHttp client.
        NetModelHelper.init(application)// net
        AriaHelper.init(application)// aria
        AutoSizeHelper.init(application)// autoSize
        MojitoHelper.init(application) // mojito
        QFNotificationChannelManager.initAll() // all notification channel
        // Sets the global player config so that video views use the ExoPlayer-based factory.
        VideoViewManager.setConfig( // player
            VideoViewConfig.newBuilder()
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build()
        )
    }

    /**
     * 需要用户授权同意的第三方库
     */
    fun initSafety(application: Application) {
        X5Helper.init(application) // TBS
        HXHelper.init(application, "YOUR_HX_APP_KEY", "YOUR_HX_TENANT_ID")// HX
        BuglyHelper.init(application, "YOUR_BUGLY_APP_ID")// bugly
        HwlLiveHelper.init(application) // HwlLive 互为邻直播
        AliPushHelper.register(application) // AliPush
        UMengHelper.init(application, huawei = "huawei")
    }
}
