/*
 * Checks the SMS check that the login screen opens in RegisterActivity when the server asks for it
 * after repeated wrong passwords. reachRiskCheck makes three wrong logins and then one with the
 * right password, and waits for the page and its first image code. Each test then sends an image
 * code to get an SMS code and submits an SMS code. TokenMMKV.isLogin stays false until the check
 * passes and is true only after it.
 */
package com.brateren.qiangfenedu.account

import android.widget.EditText
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.mmkv.TokenMMKV
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.login.register.RegisterActivity
import com.brateren.qiangfenedu.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Login answering error_code 1100 (after three wrong passwords): the SMS check in RegisterActivity. */
@RunWith(RobolectricTestRunner::class)
class RiskLoginTest {
    private val log = ServerLog()
    private val driver = AppDriver(out = null, shots = null)

    @After
    fun close() {
        driver.close()
        log.close()
    }

    /** Three wrong passwords, then the right one: the server asks for the risk check. */
    private fun reachRiskCheck() {
        driver.openMain()
        driver.openLogin()
        driver.type("#user_name", SEED_MOBILE)
        driver.type("#pwd", "000000")
        driver.tap("#check_agreement")
        // Each wrong try's toast is awaited, and 300 ms of app time pass before the next tap, so
        // the three failures are handled one by one.
        repeat(3) {
            driver.toastOf { tap("#stv_login") }
            driver.settle(300)
        }
        // The fourth try uses the seed password; the server answers it with the check instead of a
        // login.
        driver.type("#pwd", SEED_PASSWORD)
        driver.tap("#stv_login")
        assertTrue("risk check opens", driver.until { driver.top is RegisterActivity })
        // As in RegisterAndResetTest, the first image code must be loaded before a test types it.
        assertTrue(driver.until { log.imageCodes() == 1 })
    }

    @Test
    fun riskCheckAsksForImageAndSmsCodesThenLogsIn() {
        reachRiskCheck()
        // The check page shows its title 登录验证 and the seed phone.
        assertTrue(driver.texts().containsAll(listOf("登录验证", SEED_MOBILE)))
        assertFalse(TokenMMKV.isLogin())

        driver.type("#et_image_code", log.imageCode())
        assertEquals("短信发送成功", driver.toastOf { tap("#stv_retry_code") })
        driver.type("#et_code", driver.server.smsCode(SEED_MOBILE, 3))
        driver.tap("#stv_register")

        assertTrue(driver.until { driver.top is MainActivity && driver.texts().contains("抢分同学") })
        assertTrue(TokenMMKV.isLogin())
    }

    @Test
    fun aWrongImageCodeBringsANewOneAndAWrongSmsCodeIsRefused() {
        reachRiskCheck()

        assertEquals("图形验证码错误，请刷新后重试", driver.toastOf {
            // The typed code surely differs from the real one: 0000, unless that is the real code,
            // in which case 1111.
            type("#et_image_code", "0000".takeIf { it != log.imageCode() } ?: "1111")
            tap("#stv_retry_code")
        })
        assertTrue("a new image code", driver.until { log.imageCodes() == 2 })
        assertEquals("", driver.top!!.findViewById<EditText>(R.id.et_image_code).text.toString())

        driver.type("#et_image_code", log.imageCode())
        driver.toastOf { tap("#stv_retry_code") }
        val code = driver.server.smsCode(SEED_MOBILE, 3)
        // The same choice for the SMS code: 000000, unless the real code is 000000, in which case
        // 111111.
        driver.type("#et_code", if (code == "000000") "111111" else "000000")
        assertEquals("短信验证码错误或已过期", driver.toastOf { tap("#stv_register") })
        assertTrue(driver.top is RegisterActivity)
        assertFalse(TokenMMKV.isLogin())
    }
}
