/*
 * Adds a Cookie header describing the device to each request that passes through this OkHttp
 * interceptor. The header is rebuilt on every call from the current device, ROM and screen values.
 */
package com.brateren.qiangfenedu.net

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ScreenUtils

import okhttp3.Interceptor
import okhttp3.Response

class CookieInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val cookie = getCookie()
        // addHeader appends rather than replaces, so a Cookie already on the request is kept and
        // this one is sent alongside it.
        builder.addHeader("Cookie", cookie)
        return chain.proceed(builder.build())
    }

    /**
     * Joins key=value pairs with semicolons. The manufacturer, model and ROM string goes under
     * "device", and the height*width string (for example 2400*1080) goes under "scale".
     */
    private fun getCookie(): String {
        // 设备唯一ID为空时使用 AndroidID
        val uuid = DeviceUtils.getUniqueDeviceId() ?: DeviceUtils.getAndroidID()
        val systemVersion = "Android ${DeviceUtils.getSDKVersionName()}," + DeviceUtils.getSDKVersionCode()
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        val scale = DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel() + " " + RomUtils.getRomInfo()
        val resolution = "${screenHeight}*${screenWidth}"
        return "uuid=$uuid;" +
                "platform=android;" +
                "version=5.5.1;" +
                "build=351;" +
                "systemVersion=$systemVersion;" +
                "screenWidth=$screenWidth;" +
                "screenHeight=$screenHeight;" +
                "device=$scale;" +
                "scale=$resolution"
    }
}
