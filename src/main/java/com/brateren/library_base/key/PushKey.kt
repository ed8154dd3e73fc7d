/*
 * Holds push credentials for each vendor as nested objects of compile-time constants. HuaWei
 * carries only an app ID, while every other vendor pairs two values, an ID or key with a key or
 * secret.
 */
package com.brateren.library_base.key

class PushKey {

    object HuaWei {
        const val APP_ID = "YOUR_HUAWEI_APP_ID"
    }

    object XiaoMi {
        const val APP_ID = "YOUR_XIAOMI_APP_ID"
        const val APP_KEY = "YOUR_XIAOMI_APP_KEY"
    }

    object Vivo {
        const val APP_ID = "YOUR_VIVO_APP_ID"
        const val APP_KEY = "YOUR_VIVO_APP_KEY"
    }

    object OPPO {
        const val APP_KEY = "YOUR_OPPO_APP_KEY"
        const val APP_SECRET = "YOUR_OPPO_APP_SECRET"
    }

    object MeiZu {
        const val APP_ID = ""
        const val APP_KEY = ""
    }
}
