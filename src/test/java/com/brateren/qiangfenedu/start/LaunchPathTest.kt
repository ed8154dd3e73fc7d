package com.brateren.qiangfenedu.start

import com.brateren.qiangfenedu.browse.freshAppState
import com.brateren.qiangfenedu.mmkv.MainMMKV
import com.brateren.qiangfenedu.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchPathTest {
    private val driver = run { freshAppState(); AppDriver(out = null, shots = null) }

    @After
    fun close() {
        driver.close()
        freshAppState()
    }

    @Test
    fun guideThenAgreementThenMainScreenWithTheServersChannels() {
        driver.launch()
        assertTrue(driver.texts().contains("享正版权益"))
        // The guide turns its pages by itself; its last page carries the start button.
        repeat(30) { if (!driver.texts().contains("立即体验")) driver.settle(500) }
        driver.tap("#tv_launch")
        assertTrue(driver.texts().contains("同意并继续"))
        driver.tap("同意并继续")
        assertTrue(MainMMKV.enableAgreement)
        // The advertisement comes from the server and counts down before the main screen.
        repeat(40) { if (driver.top !is MainActivity || !driver.texts().contains("教资")) driver.settle(1000) }
        assertTrue(driver.top is MainActivity)
        val texts = driver.texts()
        assertTrue(texts.containsAll(listOf("推荐", "考研", "教资", "首页", "分类", "学习", "我的")))
    }
}
