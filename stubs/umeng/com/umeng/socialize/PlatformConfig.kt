/*
 * Stand-in for Umeng share's platform keys (com.umeng.socialize): it keeps the keys that the share
 * stand-in is set up with.
 */
package com.umeng.socialize

object PlatformConfig {
    val keys = mutableMapOf<String, String>()

    @JvmStatic
    fun setWeixin(appId: String, appSecret: String) {
        keys["weixin"] = appId
    }

    @JvmStatic
    fun setQQZone(appId: String, appKey: String) {
        keys["qq"] = appId
    }
}
