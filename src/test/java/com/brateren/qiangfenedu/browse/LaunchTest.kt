/*
 * Checks a start after the first run through LaunchActivity: refusing or accepting the agreement,
 * the advertisement's countdown, its skip button and its link, and a shut-down advertisement. Each
 * test takes a driver from laterStart, with agreed false for the agreement tests, and launches it.
 * The driver is kept in a field so close can end it before freshAppState resets the shared state.
 * Whether the libraries started is read from LiveRoomManager's log folder.
 */
package com.brateren.qiangfenedu.browse

import android.view.View
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.mmkv.MainMMKV
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.router.params.CoursePageParams
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.course.CourseDetailActivity
import com.brateren.qiangfenedu.ui.launch.LaunchActivity
import com.brateren.qiangfenedu.ui.main.MainActivity
import com.cytato.livecore.LiveRoomManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start after the first run: agreement, advertisement (countdown, skip, its link), main screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private var driver: AppDriver? = null

    @After
    fun close() {
        driver?.close()
        freshAppState()
    }

    @Test
    fun refusingTheAgreementEndsTheAppWithoutStartingTheLibraries() {
        // The folder is set to null first, so a folder left by an earlier test cannot decide the
        // check at the end.
        LiveRoomManager::class.java.getDeclaredField("logFolder").apply { isAccessible = true }.set(null, null)
        val d = laterStart(agreed = false).also { driver = it }.launch()
        // A later start goes straight to the agreement, without the guide.
        assertFalse(d.texts().contains("享正版权益"))
        d.tap("不同意")
        // Refusing closes the only activity; the agreement flag stays false and the log folder
        // stays null.
        assertNull(d.top)
        assertFalse(MainMMKV.enableAgreement)
        assertNull(LiveRoomManager.getLogFolder())
    }

    @Test
    fun acceptingStartsTheLibrariesAndTheAdvertisementCountsDownToTheMainScreen() {
        LiveRoomManager::class.java.getDeclaredField("logFolder").apply { isAccessible = true }.set(null, null)
        val d = laterStart(agreed = false).also { driver = it }.launch()
        d.tap("同意并继续")
        assertTrue(MainMMKV.enableAgreement)
        // initSafety ran: the live-room SDK (one of its libraries) has its log folder.
        assertTrue(LiveRoomManager.getLogFolder() != null)
        // The countdown starts at 3.
        d.waitUntil("the advertisement") { d.texts().contains("跳过 3") }
        // The countdown steps down once a second and then opens the main screen by itself.
        d.waitUntil("跳过 2") { d.texts().contains("跳过 2") }
        d.waitUntil("跳过 1") { d.texts().contains("跳过 1") }
        // At 跳过 1 the launch screen is still on top; MainActivity follows only when the count runs
        // out.
        assertTrue(d.top is LaunchActivity)
        d.waitUntil("the main screen") { d.top is MainActivity }
    }

    @Test
    fun skipOpensTheMainScreenAtOnce() {
        val d = laterStart().also { driver = it }.launch()
        d.waitUntil("the advertisement") { d.texts().contains("跳过 3") }
        // Skip opens MainActivity at once, without waiting for the countdown.
        d.tap("跳过 3")
        assertTrue(d.top is MainActivity)
    }

    @Test
    fun tappingTheAdvertisementOpensItsLinkAboveTheMainScreen() {
        val d = laterStart().also { driver = it }.launch()
        d.waitUntil("the advertisement") { d.texts().contains("跳过 3") }
        // The advertisement fills the screen's width.
        d.top!!.findViewById<View>(R.id.cover_img).let { assertEquals(it.rootView.width, it.width) }
        d.tap("#cover_img")
        val top = d.top
        assertEquals(CourseDetailActivity::class.java, top?.javaClass)
        // The link opens course 101, which is passed in the router params.
        assertEquals("101", top!!.intent.getParcelableExtra<CoursePageParams>(Router.BUNDLE_ROUTER_PARAMS_DATA)!!.id)
        // A back while the page still loads closes its wait dialog first.
        d.waitUntil("the main screen below the page", 2000) { d.back(); d.top is MainActivity }
    }

    @Test
    fun aClosedAdvertisementHidesSkipAndTheMainScreenFollows() {
        val d = laterStart().also { driver = it }
        // shutDown is set before launch, so the advertisement request already sees it.
        d.seed.getAsJsonObject("advertisement").addProperty("shutDown", 1)
        d.launch()
        // After a second the launch screen is still on top with no skip text; the main screen
        // follows within 4000 ms.
        d.settle(1000)
        assertTrue(d.top is LaunchActivity)
        assertFalse(d.texts().any { it.startsWith("跳过") })
        d.waitUntil("the main screen", 4000) { d.top is MainActivity }
    }
}
