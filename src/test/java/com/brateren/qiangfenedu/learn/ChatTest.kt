/*
 * Robolectric tests that open RealChatActivity from home, from 我的, from a course page and from an
 * order. Each checks that HXHelper reports a signed-in chat user. The chat sign-in outlives a
 * test, so @Before signs out first, and a test that needs a fresh sign-in calls exitLogin itself.
 * The course and order paths also wait for the track message naming the course in the chat.
 */
package com.brateren.qiangfenedu.learn

import com.brateren.qiangfenedu.browse.tapBelow
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.helper.HXHelper
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.chat.RealChatActivity
import com.brateren.qiangfenedu.ui.course.CourseDetailActivity
import com.brateren.qiangfenedu.ui.login.LoginActivity
import com.brateren.qiangfenedu.ui.main.MainActivity
import com.brateren.qiangfenedu.ui.order.OrderListActivity
import com.brateren.qiangfenedu.ui.order.detail.OrderDetailActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Customer-service chat: signing in to the chat stand-in with the user's account, from home, 我的 and a course. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * Every test assigns it before anything else.
     */
    private lateinit var driver: AppDriver

    /** The chat client keeps its signed-in user for the process, as the app's logout leaves it. */
    @Before
    fun signedOutOfChat() = HXHelper.exitLogin()

    @After
    fun close() {
        // Closed before the app state is reset.
        driver.close()
        freshAppState()
    }

    /**
     * Waits for the chat screen by its input hint 请输入消息, then requires the chat client to be
     * signed in.
     */
    private fun chatOpens() {
        driver.waitUntil("the chat screen") { driver.top is RealChatActivity && driver.screen().contains("请输入消息") }
        assertTrue(HXHelper.isLogin)
    }

    @Test
    fun fromHomeTheChatSignsInAndOpens() {
        driver = startLoggedIn()
        driver.tap("首页")
        driver.tap("#img_chat")
        chatOpens()
    }

    @Test
    fun anAccountRegisteredBeforeSignsInFrom我的AndLoggedOutTheChatAsksForALogin() {
        driver = startLoggedIn()
        // Taps #online_contact inside the #nsv_user scroll view.
        driver.tapBelow("#nsv_user", "#online_contact")
        chatOpens()
        driver.back()
        driver.waitUntil("the main screen") { driver.top is MainActivity }
        // Registering the same account again answers 203, which the chat takes as "sign in".
        HXHelper.exitLogin()
        driver.tapBelow("#nsv_user", "#online_contact")
        chatOpens()
        // This driver is closed before a logged-out one is started; @After closes the last one.
        driver.close()

        driver = startPastGuide()
        driver.tap("首页")
        driver.tap("#img_chat")
        // Logged out, the chat button leads to LoginActivity instead of the chat.
        driver.waitUntil("the login screen") { driver.top is LoginActivity }
    }

    @Test
    fun fromACourseTheChatSendsTheCourseAsTheTrack() {
        driver = startLoggedIn()
        // A course not bought (and with no group buy) offers 咨询老师.
        Router.navigation(driver.top!!, "course_page", mapOf("global_id" to "102"))
        // The test waits until the page offers 咨询老师, not just until the page is on top.
        driver.waitUntil("the course page") { driver.top is CourseDetailActivity && driver.texts().contains("咨询老师") }
        driver.tap("咨询老师")
        chatOpens()
        // The track message starts with 我正在看 and names the course.
        driver.waitUntil("the track message") { driver.texts().any { it.startsWith("我正在看") && it.contains("考研英语二冲刺班") } }
    }

    @Test
    fun fromAnOrderTheChatSendsTheOrderedCourseAsTheTrack() {
        driver = startLoggedIn()
        driver.tapBelow("#nsv_user", "我的订单")
        driver.waitUntil("the orders") { driver.top is OrderListActivity && driver.texts().contains("考研英语一全程班") }
        driver.tap("考研英语一全程班")
        driver.waitUntil("the order") { driver.top is OrderDetailActivity && driver.texts().contains("升级课程") }
        driver.tap("升级课程")
        chatOpens()
        // The order's track names the course and its entry point 从订单详情页进入.
        driver.waitUntil("the track message") { driver.texts().any { it.contains("考研英语一全程班") && it.contains("从订单详情页进入") } }
    }
}
