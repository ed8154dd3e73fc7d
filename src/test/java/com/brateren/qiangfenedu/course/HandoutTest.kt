package com.brateren.qiangfenedu.course

import android.content.Intent
import com.brateren.qiangfenedu.browse.freshAppState
import com.brateren.qiangfenedu.browse.latestToast
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.learn.startLoggedIn
import com.brateren.qiangfenedu.learn.startPastGuide
import com.brateren.qiangfenedu.ui.login.LoginActivity
import com.brateren.qiangfenedu.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** 配套讲义: a handout downloads from the server and opens in a viewer; not bought and not free, it is refused. */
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
    fun aHandoutOfABoughtCourseDownloadsAndOpens() {
        val d = startLoggedIn().also { driver = it }.openCourse("101")
        d.tap("课程讲义")
        assertTrue(d.texts().containsAll(listOf("配套讲义", "英语一核心词汇讲义", "阅读理解方法总结")))
        val view = d.tapStarting("英语一核心词汇讲义")
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        val file = File(d.top!!.getExternalFilesDir("courseWare"), "101/英语一核心词汇讲义.pdf")
        assertTrue(file.readText().startsWith("%PDF"))
    }

    @Test
    fun loggedOutAHandoutOpensTheLogin() {
        val d = startPastGuide().also { driver = it }.openCourse("101")
        d.tap("课程讲义")
        d.tap("英语一核心词汇讲义")
        d.waitUntil("the login") { d.top is LoginActivity }
    }

    @Test
    fun aHandoutOfACourseNotBoughtIsRefused() {
        val d = startLoggedIn().also { driver = it }.openCourse("104")
        d.tap("课程讲义")
        d.tap("高数公式速查表")
        assertEquals("购买课程后才可以查看讲义", latestToast())
        assertTrue(File(d.top!!.getExternalFilesDir("courseWare"), "104").listFiles().isNullOrEmpty())
    }
}
