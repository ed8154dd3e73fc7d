/*
 * Checks the settings screen for a user past the guide but not logged in. A 4096-byte file written
 * into the cache directory makes the shown cache size non-zero; clearing the cache must bring the
 * label back to 0.00B and delete the file's folder. The two info-list rows must open the web
 * screen with their agreement urls, and the debug environment buttons must stay hidden.
 */
package com.brateren.qiangfenedu.learn

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.router.params.WebViewParams
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.setting.AppSettingActivity
import com.brateren.qiangfenedu.ui.webview.QFWebActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 我的 → the more popup → 设置: clear the cache, open the info lists; the environment buttons stay hidden. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var driver: AppDriver

    @After
    fun close() {
        driver.close()
        freshAppState()
    }

    /**
     * The size is the second child of the clear-cache row, read as text; an empty cache shows as
     * 0.00B.
     */
    private fun cacheSize() = (driver.view<ViewGroup>("stv_clear_cache").getChildAt(1) as TextView).text.toString()

    @Test
    fun settingsClearTheCacheAndOpenTheInfoLists() {
        driver = startPastGuide()
        val cache = driver.top!!.cacheDir
        // The file goes into a subfolder, so both the size label and the folder's removal can be
        // checked.
        File(cache, "images/cover.png").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(4096))
        driver.tap("我的")
        driver.tap("#img_more")
        driver.tap("设置")
        driver.waitUntil("the settings") { driver.top is AppSettingActivity }
        assertFalse(driver.view<View>("debug_offline").isShown)
        assertFalse(driver.view<View>("debug_online").isShown)
        assertNotEquals("0.00B", cacheSize())

        driver.tap("清除缓存")
        // No wait is needed here, because tap settles the app after touching.
        assertEquals("0.00B", cacheSize())
        assertFalse(File(cache, "images").exists())

        driver.tap("个人信息收集清单")
        driver.waitUntil("the web screen") { driver.top is QFWebActivity }
        assertEquals("https://app-web.vendor.example/agreement/Information",
            driver.top!!.intent.getParcelableExtra<WebViewParams>("router_params_data")!!.url)
        // The second row is tapped from the settings screen again, so the test must first wait for
        // that screen to return.
        driver.back()
        driver.waitUntil("the settings again") { driver.top is AppSettingActivity }
        driver.tap("第三方信息共享清单")
        driver.waitUntil("the web screen") { driver.top is QFWebActivity }
        assertEquals("https://app-web.vendor.example/agreement/ThirdParty",
            driver.top!!.intent.getParcelableExtra<WebViewParams>("router_params_data")!!.url.trim())
    }
}
