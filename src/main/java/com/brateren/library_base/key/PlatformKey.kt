/*
 * Groups third-party platform credentials into nested objects, one per platform. Most are
 * compile-time constants, while the UMeng and Ali values choose a debug or release value through
 * isDebugPackage when their object is first initialized.
 */
package com.brateren.library_base.key

class PlatformKey {

    object WeiXin {
        const val appId = "YOUR_WEIXIN_APP_ID"
        const val appSecret = "YOUR_WEIXIN_APP_SECRET"
        const val minAppId = "YOUR_WEIXIN_MINI_APP_ID"
    }

    object QQ {
        const val appId = "YOUR_QQ_APP_ID"
        const val appKey = "YOUR_QQ_APP_KEY"
    }

    object UMeng {
        /**
         * This cannot be const because it depends on the package name at runtime, which is read
         * once when the object is initialized.
         */
        val appKey = if (isDebugPackage()) "YOUR_UMENG_DEBUG_APP_KEY" else "YOUR_UMENG_APP_KEY"
    }

    object Bugly {
        const val key = "YOUR_BUGLY_KEY"
    }

    object Ali {
        val PUSH_APP_KEY = if (isDebugPackage()) "YOUR_ALI_PUSH_DEBUG_APP_KEY" else "YOUR_ALI_PUSH_APP_KEY"
        val PUSH_APP_SECRET = if (isDebugPackage()) "YOUR_ALI_PUSH_DEBUG_APP_SECRET" else "YOUR_ALI_PUSH_APP_SECRET"
    }
}
