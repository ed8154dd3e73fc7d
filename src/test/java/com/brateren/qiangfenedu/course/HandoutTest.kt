/*
 * Robolectric test that, without signing in, opens course 101, goes to 课程讲义 and taps a handout,
 * expecting LoginActivity on top. The driver is nullable and is released, together with the app
 * state, in close().
 */
package com.brateren.qiangfenedu.course

import com.brateren.qiangfenedu.browse.freshAppState
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.learn.startPastGuide
import com.brateren.qiangfenedu.ui.login.LoginActivity
import com.brateren.qiangfenedu.start.AppDriver
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 配套讲义 logged out asks for a login; learn's HandoutsTest downloads, opens and refuses handouts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class HandoutTest {
    private var driver: AppDriver? = null

    @After
    fun close() {
        driver?.close()
        freshAppState()
    }

    @Test
    fun loggedOutAHandoutOpensTheLogin() {
        // startPastGuide leaves the app past its guide but signed out, which is the state under
        // test.
        val d = startPastGuide().also { driver = it }.openCourse("101")
        d.tap("课程讲义")
        d.tap("英语一核心词汇讲义")
        d.waitUntil("the login") { d.top is LoginActivity }
    }
}
