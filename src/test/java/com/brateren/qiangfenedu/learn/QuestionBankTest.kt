package com.brateren.qiangfenedu.learn

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.brateren.qiangfenedu.account.restartToMain
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.mmkv.MainMMKV
import com.brateren.qiangfenedu.mmkv.TokenMMKV
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 题库: the tab the device check names opens its page, and the page is handed the token on login. */
@RunWith(RobolectricTestRunner::class)
class QuestionBankTest {
    private lateinit var driver: AppDriver

    @After
    fun close() {
        driver.close()
        freshAppState()
    }

    private fun questionBankPage(): WebView {
        fun walk(v: View): WebView? = when (v) {
            is WebView -> v.takeIf { it.isShown }
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { walk(v.getChildAt(it)) }
            else -> null
        }
        return walk(driver.top!!.window.decorView) ?: error("no page shown")
    }

    @Test
    fun theQuestionBankPageOpensAndGetsTheTokenOnLogin() {
        driver = startPastGuide()
        driver.waitUntil("the question bank url") { MainMMKV.questionBankUrl.isNotBlank() }
        // The tab is laid out when the main screen starts, so it shows from the next start.
        driver.restartToMain()
        driver.tap("题库")
        driver.settle()
        // The url as stored when the tab first shows (this start's device check may store it anew).
        assertTrue(shadowOf(questionBankPage()).lastLoadedUrl.endsWith("/web/question-bank"))

        driver.tap("我的")
        driver.tap("点击登录")
        driver.type("#user_name", "13800000000")
        driver.type("#pwd", "123456")
        driver.tap("#check_agreement")
        driver.tap("#stv_login")
        driver.waitUntil("the login") { driver.top is MainActivity && TokenMMKV.isLogin() }
        driver.tap("题库")
        driver.settle()
        assertEquals("javascript:window.setTokenWithFresh('${TokenMMKV.fullToken}')",
            shadowOf(questionBankPage()).lastEvaluatedJavascript)
    }
}
