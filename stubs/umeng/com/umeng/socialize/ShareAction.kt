/*
 * Stand-in for Umeng share (com.umeng.socialize): sharing hands the content to the QQ or WeChat
 * app and Umeng's servers, which cannot run here. The rule: a share reports onStart, then
 * onResult if the platform's app (QQ: com.tencent.mobileqq, WeChat: com.tencent.mm) is installed,
 * else onError with "not installed"; the outcome comes on the main thread. Nothing is sent
 * anywhere.
 */
package com.umeng.socialize

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.BaseMediaObject

class ShareAction(private val activity: Activity?) {
    private var platform: SHARE_MEDIA? = null
    private var text: String? = null
    private var media: BaseMediaObject? = null
    private var callback: UMShareListener? = null

    fun setPlatform(platform: SHARE_MEDIA) = apply { this.platform = platform }
    fun withText(text: String) = apply { this.text = text }
    fun withMedia(media: BaseMediaObject) = apply { this.media = media }
    fun setCallback(callback: UMShareListener) = apply { this.callback = callback }

    fun share() {
        val platform = platform
        val callback = callback
        callback?.onStart(platform)
        val app = when (platform) {
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE -> "com.tencent.mobileqq"
            else -> "com.tencent.mm"
        }
        val installed = try {
            activity?.packageManager?.getPackageInfo(app, 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        Handler(Looper.getMainLooper()).post {
            if (installed) callback?.onResult(platform)
            else callback?.onError(platform, IllegalStateException("$platform: $app not installed"))
        }
    }
}
