/*
 * Settings screen that shows the app cache size, clears the cache, opens two agreement web pages
 * through Router and hides two debug environment switches.
 */
package com.brateren.qiangfenedu.ui.setting

import com.brateren.library_common.activity.CommonActivityVBVM
import com.brateren.qiangfenedu.databinding.SettingActivityBinding
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.setOnSingleClickListener
import com.brateren.qiangfenedu.mmkv.DebugMMKV
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.utils.FileCacheUtils

class AppSettingActivity : CommonActivityVBVM<SettingActivityBinding, AppSettingViewModel>() {
    override fun initPage() {
        // Fills the clear-cache row once on page setup; the click handler refreshes it later.
        bindCacheSize()
        viewBinding.debugOffline.hide()
        viewBinding.debugOnline.hide()
    }

    override fun bindViewEvent() {
        // Keeps the base activity's event bindings before adding this screen's listeners.
        super.bindViewEvent()
        viewBinding.stvClearCache.setOnSingleClickListener {
            FileCacheUtils.clearCache(this)
            // Re-reads the size after clearing so the row shows the new value.
            bindCacheSize()
        }
        viewBinding.userInfoList.setOnClickListener {
            Router.simpleRouter(this).web("https://app-web.vendor.example/agreement/Information")
        }

        viewBinding.sdkList.setOnClickListener {
            Router.simpleRouter(this).web("https://app-web.vendor.example/agreement/ThirdParty")
        }

        viewBinding.debugOffline.setOnClickListener {
            DebugMMKV.checkEnv(DebugMMKV.ENV.OFFLINE)
        }

        viewBinding.debugOnline.setOnClickListener {
            DebugMMKV.checkEnv(DebugMMKV.ENV.ONLINE)
        }
    }

    private fun bindCacheSize() {
        // Shared by page setup and clear-cache, the size string goes into the row's right-hand
        // text.
        viewBinding.stvClearCache.setRightString(FileCacheUtils.getCacheSize(this))
    }
}
