/*
 * Signs each outgoing request. Per call, it takes a device id, a Unix timestamp in seconds and a
 * random nonce, and hashes them together with NativeLib.appSecret into an MD5 signature. It sends
 * all three values plus the signature as X-Genie headers, so the server can recompute the
 * signature. It also attaches app, device and screen details as plain headers. The timestamp and
 * nonce are fresh for every request, so each signature belongs to one call.
 */
package com.brateren.qiangfenedu.net

import android.provider.Settings

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ScreenUtils
import com.brateren.qiangfenedu.App
import com.yanz.nativelib.NativeLib

import java.util.Locale
import java.util.UUID

import okhttp3.Interceptor
import okhttp3.Response

class SignInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // 设备唯一ID为空时使用 AndroidID
        val uuid = DeviceUtils.getUniqueDeviceId() ?: DeviceUtils.getAndroidID()
        val timestamp = System.currentTimeMillis() / 1000
        val nonce = random16()

        // The signed text joins its fields in exactly this order and format, for example
        // secret&X-Genie-Timestamp=1000&X-Genie-Nonce=…&X-Genie-DeviceId=…. Changing the order,
        // names or separators changes the hash.
        val signText = StringBuilder()
            .append(NativeLib.appSecret)
            .append("&X-Genie-Timestamp=$timestamp")
            .append("&X-Genie-Nonce=$nonce")
            .append("&X-Genie-DeviceId=$uuid")
            .toString()
        // The MD5 digest is forced to lowercase hex before it is sent as X-Genie-Sign.
        val sign = EncryptUtils.encryptMD5ToString(signText).lowercase(Locale.getDefault())
        val appVersionName = AppUtils.getAppVersionName()
        // 读取蓝牙名称失败时使用空字符串
        val bluetoothName: String = runCatching {
            val bluetoothName = Settings.Secure.getString(App.globalContext.contentResolver, "bluetooth_name")
            // The header carries the Base64 text of the name rather than the raw name, which keeps
            // non-ASCII names valid for OkHttp headers. decodeToString only turns the encoded
            // bytes into a String.
            val encodeBase64Str = EncodeUtils.base64Encode(bluetoothName)
            encodeBase64Str.decodeToString()
        }.getOrDefault("")
        val request = chain.request()
        val builder = request.newBuilder()
        builder.addHeader("X-Genie-DeviceId", uuid)
            .addHeader("X-Genie-Timestamp", timestamp.toString())
            .addHeader("X-Genie-Nonce", nonce)
            .addHeader("X-Genie-Sign", sign)
            .addHeader("X-Genie-AppId", "11000")
            .addHeader("X-Genie-Version", appVersionName)
            .addHeader("X-Genie-Platform", "android")
            .addHeader("deviceName", bluetoothName)
            .addHeader("brand", DeviceUtils.getManufacturer())
            .addHeader("device", DeviceUtils.getModel())
            .addHeader("version", "5.5.1")
            .addHeader("build", "351")
            .addHeader("systemVersion", "Android ${DeviceUtils.getSDKVersionName()},${DeviceUtils.getSDKVersionCode()}")
            .addHeader("screenWidth", "${ScreenUtils.getScreenWidth()}")
            .addHeader("screenHeight", "${ScreenUtils.getScreenHeight()}")
            .addHeader("scale", "${ScreenUtils.getScreenDensity()}")
        return chain.proceed(builder.build())
    }

    /**
     * Keeps the first three groups of a random UUID (8+4+4 hex characters) to form a 16-character
     * nonce. For example, 123e4567-e89b-12d3-… becomes 123e4567e89b12d3.
     */
    private fun random16(): String {
        val msgId: String = UUID.randomUUID().toString()
        val msgIds = msgId.split("-")
        return msgIds[0] + msgIds[1] + msgIds[2]
    }
}
