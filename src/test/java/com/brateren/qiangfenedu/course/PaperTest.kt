/*
 * Robolectric test that opens course 101's catalogue, taps its 试卷 entry and checks that
 * QFWebActivity opens on a paper URL from the test server. The URL is read from the WebViewParams
 * parcelable that Router put into the intent.
 */
package com.brateren.qiangfenedu.course

import com.brateren.qiangfenedu.browse.freshAppState
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.learn.startLoggedIn
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.router.params.WebViewParams
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.webview.QFWebActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A lesson's paper (试卷) opens its page in the app's web screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class PaperTest {
    private var driver: AppDriver? = null

    @After
    fun close() {
        driver?.close()
        freshAppState()
    }

    @Test
    fun aLessonsPaperOpensItsPageInTheWebScreen() {
        val d = startLoggedIn().also { driver = it }.openCourse("101")
        d.tap("课程目录")
        d.waitUntil("the catalogue") { d.texts().contains("试卷") }
        d.tap("试卷")
        d.waitUntil("the web screen") { d.top is QFWebActivity }
        val url = d.top!!.intent.getParcelableExtra<WebViewParams>(Router.BUNDLE_ROUTER_PARAMS_DATA)!!.url
        // The expected prefix is the server's baseUrl up to /api/, so the page must come from the
        // same server with the path /web/paper/p101; the URL doubles as the failure message.
        assertTrue(url, url.startsWith(d.server.baseUrl().substringBefore("/api/")) && url.endsWith("/web/paper/p101"))
    }
}
