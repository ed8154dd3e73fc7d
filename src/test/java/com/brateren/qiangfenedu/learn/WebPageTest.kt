/*
 * Opens pages on the app's web screen and drives the JavaScript bridge the page was given, since
 * no page script runs here. Each test logs in and routes to the web screen with a url on the local
 * server's host. It then finds the system WebView inside the fragment's web view and takes the
 * bridge registered under JsBridge.JS_BRIDGE_NAME from that view's shadow. Calls on the bridge
 * must then show as app behaviour: a toast, a route, a step back, a share dialog with a downloaded
 * image, or a logout.
 */
package com.brateren.qiangfenedu.learn

import android.net.Uri
import android.webkit.WebView
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.mmkv.TokenMMKV
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.course.CourseDetailActivity
import com.brateren.qiangfenedu.ui.login.LoginActivity
import com.brateren.qiangfenedu.ui.main.MainActivity
import com.brateren.qiangfenedu.ui.webview.QFWebActivity
import com.brateren.qiangfenedu.ui.webview.QFWebFragment
import com.brateren.qiangfenedu.ui.webview.bridge.JsBridge
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The web screen loads a page, and what the page calls on its bridge (window.bridgeAndroid)
 * reaches the app. Robolectric runs no page scripts, so the test calls the bridge the page was given.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    private lateinit var driver: AppDriver

    @After
    fun close() {
        driver.close()
        freshAppState()
    }

    /**
     * Everything in the server's base url before /api/; the test pages are served under that host.
     */
    private fun host() = driver.server.baseUrl().substringBefore("/api/")

    /** Opens [page] on the web screen; gives the system view the page loads in. */
    private fun open(page: String): WebView {
        // Routes by name from the top activity, as the app's own links do.
        Router.navigation(driver.top!!, "webview", mapOf("url" to page))
        driver.waitUntil("the web screen") { driver.top is QFWebActivity }
        return systemView(driver.fragment(QFWebFragment::class.java).webView)
    }

    /** The system WebView inside X5's view (X5 is forced onto the system one here). */
    private fun systemView(v: android.view.View): WebView = when (v) {
        is WebView -> v
        is android.view.ViewGroup -> (0 until v.childCount).map { v.getChildAt(it) }
            .firstNotNullOf { runCatching { systemView(it) }.getOrNull() }
        else -> error("no WebView")
    }

    /**
     * Gives the object the app added under the bridge's name; the cast fails if that object is not
     * a JsBridge.
     */
    private fun bridge(web: WebView) = shadowOf(web).getJavascriptInterface(JsBridge.JS_BRIDGE_NAME) as JsBridge

    @Test
    fun aPageLoadsAndItsBridgeCallsReachTheApp() {
        driver = startLoggedIn()
        val page = host() + "/web/news/1"
        val web = open(page)
        // lastLoadedUrl shows that this exact url reached the WebView.
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        val bridge = bridge(web)
        // The page is handed the same full token the app stores.
        assertEquals(TokenMMKV.fullToken, bridge.getToken())

        bridge.toast("报名成功")
        // settle lets the toast posted on the main looper show before it is read.
        driver.settle()
        assertEquals("报名成功", driver.toasts().lastOrNull())

        // The same router link form a push carries, here to course 101.
        bridge.router("qiangfen://router?jump_type=course_page&params=" + Uri.encode("{\"global_id\":\"101\"}"))
        driver.waitUntil("the course page") { driver.top is CourseDetailActivity }
        driver.back()
        driver.waitUntil("the web screen again") { driver.top is QFWebActivity }

        // goBack leaves the web screen itself rather than a page in its history, so the main
        // screen returns.
        bridge.goBack()
        driver.waitUntil("the main screen") { driver.top is MainActivity }
    }

    @Test
    fun anImageShareDownloadsTheImageAndSharesThroughTheDialog() {
        driver = startLoggedIn()
        val web = open(host() + "/web/active/spring")
        // The picture comes from share_data; the app is expected to download it into the external
        // cache under share/image, named by the url's last path segment without the query.
        val share = JSONObject().put("title", "春季活动").put("content", "限时优惠").put("image_url", "")
            .put("target_url", "").put("share_data", host() + "/files/img/poster-spring.png?w=300&h=400")
            .put("share_type", "image").put("activity", "spring")
        bridge(web).share(share.toString())
        driver.waitUntil("the share dialog") { driver.texts().contains("朋友圈") }
        assertTrue(driver.texts().contains("保存到本地"))
        val image = File(driver.top!!.externalCacheDir, "share/image/poster-spring.png")
        assertTrue(image.length() > 0)
        // Choosing a share target closes the dialog and leaves the web screen on top.
        driver.tap("微信")
        assertFalse(driver.texts().contains("朋友圈"))
        assertTrue(driver.top is QFWebActivity)
    }

    @Test
    fun logInFromAPageDropsTheOldTokenAndOpensTheLogin() {
        driver = startLoggedIn()
        val bridge = bridge(open(host() + "/web/news/2"))
        // appLogin drops the stored token before the login opens, so the bridge's getToken then
        // gives null.
        bridge.appLogin()
        driver.waitUntil("the login screen") { driver.top is LoginActivity }
        assertFalse(TokenMMKV.isLogin())
        assertNull(bridge.getToken())
    }
}
