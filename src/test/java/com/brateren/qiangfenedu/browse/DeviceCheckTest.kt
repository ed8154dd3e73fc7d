/*
 * Tests how the main screen acts on the device check's answer. It covers the update dialog and its
 * download, a forced update, the promotion dialog with its link and a grey theme, and the question
 * bank tab kept for a later start. start takes a driver from laterStart, lets the test edit the
 * server seed and launches past the advertisement. Every driver made goes into drivers, so close
 * can end each one before freshAppState resets the shared state.
 */
package com.brateren.qiangfenedu.browse

import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import android.webkit.WebView
import com.brateren.qiangfenedu.mmkv.MainMMKV
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.router.params.CourseGroupParams
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.group.CourseGroupActivity
import com.brateren.qiangfenedu.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The main screen's device check (POST /devices): update, promotion, theme, question bank. */
@RunWith(RobolectricTestRunner::class)
class DeviceCheckTest {
    /**
     * A list, because the question bank test uses two drivers one after the other.
     */
    private val drivers = ArrayList<AppDriver>()

    @After
    fun close() {
        drivers.forEach { it.close() }
        freshAppState()
    }

    private fun start(arrange: (AppDriver) -> Unit = {}): AppDriver {
        // arrange edits the seed before toMain, so the device check made on the main screen
        // already sees the change.
        val d = laterStart().also { drivers += it }
        arrange(d)
        return d.toMain()
    }

    /** The server's newest build is past the app's 351, so it offers an update. */
    private fun newerBuild(d: AppDriver, forceBelow: Int = 300) {
        // The app's build 351 is not below the default 300, so the update is optional.
        // aForcedUpdateCannotBePutOff passes 400, which makes it forced.
        d.seed.getAsJsonObject("device").addProperty("latest_build", 400)
        d.seed.getAsJsonObject("device").addProperty("force_below_build", forceBelow)
    }

    @Test
    fun anUpdateIsOfferedDownloadedAndCanBePutOff() {
        val d = start { newerBuild(it) }
        d.waitUntil("the update dialog") { d.texts().contains("修复已知问题\n优化视频播放体验") }
        // The promotion dialog opens too and lies above the update dialog, so it is dismissed
        // before the update buttons are tapped.
        d.dismissPromotion()
        d.tap("立即更新")
        d.waitUntil("the download") { d.texts().contains("安装") }
        // The download lands as 抢分.apk in the update folder of the app's external files dir and
        // must not be empty.
        assertTrue(File(d.top!!.getExternalFilesDir("update"), "抢分.apk").length() > 0)
        d.tap("以后再说")
        assertFalse(d.texts().contains("以后再说"))
        assertTrue(d.top is MainActivity)
    }

    @Test
    fun aForcedUpdateCannotBePutOff() {
        val d = start { newerBuild(it, forceBelow = 400) }
        d.waitUntil("the update dialog") { d.texts().contains("以后再说") }
        d.dismissPromotion()
        d.tap("以后再说")
        // Closing a forced update closes the main screen, the app's only screen.
        assertNull(d.top)
    }

    @Test
    fun thePromotionOpensItsLinkAndTheThemeGreysTheWindow() {
        // Theme status 1 greys the window: the decor view gets a hardware layer whose paint, read
        // through View's private mLayerPaint, carries a ColorMatrixColorFilter.
        val d = start { it.seed.getAsJsonObject("device").getAsJsonObject("theme").addProperty("status", 1) }
        d.waitUntil("the promotion") { d.shownWithId<View>("box_custom").isNotEmpty() }
        val decor = d.top!!.window.decorView
        assertEquals(View.LAYER_TYPE_HARDWARE, decor.layerType)
        val paint = View::class.java.getDeclaredField("mLayerPaint").apply { isAccessible = true }.get(decor) as Paint
        assertTrue(paint.colorFilter is ColorMatrixColorFilter)
        // Tapping img inside the promotion box opens CourseGroupActivity with group 201 in its
        // router params.
        d.tapInside("box_custom", "img")
        val top = d.top
        assertTrue(top is CourseGroupActivity)
        assertEquals("201", top!!.intent.getParcelableExtra<CourseGroupParams>(Router.BUNDLE_ROUTER_PARAMS_DATA)!!.id)
    }

    @Test
    fun theQuestionBankTabAppearsFromTheStartAfterTheServerNamesIt() {
        // The first start shows no 题库 tab; its device check only stores questionBankUrl for the
        // next start.
        val first = start()
        assertFalse(first.texts().contains("题库"))
        first.waitUntil("the question bank url") { MainMMKV.questionBankUrl.isNotBlank() }
        first.close()
        // Removed from drivers so close does not end it a second time.
        drivers.remove(first)
        // Made directly rather than through laterStart, so freshAppState does not clear MainMMKV
        // and the stored url is still there at this start.
        val next = AppDriver(out = null, shots = null).also { drivers += it }.toMain()
        next.dismissPromotion()
        assertTrue(next.texts().containsAll(listOf("首页", "分类", "题库", "学习", "我的")))
        next.tap("题库")
        // The page counts as open once a shown web_view, or any shown WebView in the window, is
        // found.
        next.waitUntil("the question bank page") { next.shownWithId<WebView>("web_view").isNotEmpty() || findWebView(next) != null }
        assertEquals(MainMMKV.questionBankUrl, shadowOf(findWebView(next)!!).lastLoadedUrl)
    }

    /**
     * Searches the top window depth-first and returns the first WebView that is shown, or null
     * when there is none.
     */
    private fun findWebView(d: AppDriver): WebView? {
        fun walk(v: View): WebView? = when (v) {
            is WebView -> v.takeIf { it.isShown }
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { walk(v.getChildAt(it)) }
            else -> null
        }
        return walk(d.top!!.window.decorView)
    }
}
