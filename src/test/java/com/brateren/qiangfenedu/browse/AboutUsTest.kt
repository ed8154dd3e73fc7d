/*
 * Opens 关于我们 from the 我的 tab after a later start. It checks the version text, the update check
 * against the server's latest build, and the environment switch behind debugView. aboutUs takes a
 * driver from laterStart, gets past the promotion and lets a test edit the seed before 我的 is
 * tapped. The driver is kept in a field so close can end it before freshAppState resets the shared
 * state.
 */
package com.brateren.qiangfenedu.browse

import com.brateren.library_common.net.Url
import com.brateren.qiangfenedu.mmkv.DebugMMKV
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.aboutus.AboutUsActivity
import com.brateren.qiangfenedu.ui.launch.LaunchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 我的 → 关于我们: the version, the update check and the hidden environment switch. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class AboutUsTest {
    private var driver: AppDriver? = null

    @After
    fun close() {
        driver?.close()
        freshAppState()
    }

    private fun aboutUs(arrange: (AppDriver) -> Unit = {}): AppDriver {
        val d = laterStart().also { driver = it }
        d.toMain().dismissPromotion()
        // arrange runs before 我的 is opened, so a seed change is in place when the about page asks
        // the server.
        arrange(d)
        d.tap("我的")
        d.tapBelow("#nsv_user", "关于我们")
        d.waitUntil("关于我们") { d.top is AboutUsActivity }
        return d
    }

    @Test
    fun theVersionShowsAndTheCheckSaysItIsTheLatest() {
        val d = aboutUs()
        assertTrue(d.texts().contains("v5.5.1-351"))
        assertFalse(d.texts().contains("发现新版本"))
        d.tap("检查更新")
        assertEquals("没有更新版本", d.toasts().lastOrNull())
    }

    @Test
    fun aNewerBuildIsMarkedAndTheCheckOffersIt() {
        // 400 is above the app's build 351 shown in v5.5.1-351, so the page marks a new version.
        val d = aboutUs { it.seed.getAsJsonObject("device").addProperty("latest_build", 400) }
        d.waitUntil("the new-version mark") { d.texts().contains("发现新版本") }
        d.tap("检查更新")
        d.waitUntil("the update dialog") { d.texts().contains("立即更新") }
    }

    @Test
    fun fifteenTapsSwitchTheEnvironmentAndRelaunch() {
        val d = aboutUs()
        // Fourteen taps leave DebugMMKV online; the fifteenth sets it offline, changes Url.baseUrl
        // and restarts at LaunchActivity.
        d.tap("#debugView", times = 14)
        assertTrue(DebugMMKV.online)
        d.tap("#debugView")
        assertTrue(DebugMMKV.offline)
        assertEquals("https://dev-api.learnhub.example/api/v1/", Url.baseUrl)
        assertTrue(d.top is LaunchActivity)
    }
}
