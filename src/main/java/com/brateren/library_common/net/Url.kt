/*
 * Picks the API base URL once, when Url is loaded, from the env key in the debug MMKV store.
 */
package com.brateren.library_common.net

import com.tencent.mmkv.MMKV

object Url {
    const val ONLINE = "https://api.edu-app.example/api/v1/"
    const val OFFLINE = "https://dev-api.edu-app.example/api/v1/"
    @JvmField
    var baseUrl: String = when (MMKV.mmkvWithID("debug").decodeString("env", "online")) {
        "offline" -> {
            OFFLINE
        }
        "online" -> {
            ONLINE
        }
        else -> {
            ONLINE
        }
    }
}
