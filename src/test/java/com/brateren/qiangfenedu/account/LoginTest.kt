/*
 * Drives the login screen through AppDriver under Robolectric. Each test starts logged out,
 * because openMain clears the token and user stores. The first test logs in with the seed account,
 * checks what is stored, and restarts the app to see the session kept. The second runs the
 * client-side checks, whose toasts come in a fixed order, then the server's wrong-password reply.
 */
package com.brateren.qiangfenedu.account

import com.brateren.qiangfenedu.mmkv.TokenMMKV
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.login.LoginActivity
import com.brateren.qiangfenedu.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Closed after each test by close below.
     */
    private val driver = AppDriver(out = null, shots = null)

    @After
    fun close() = driver.close()

    @Test
    fun logsInFromMyTabAndKeepsTheTokenAcrossARestart() {
        driver.openMain()
        driver.openLogin()
        driver.submitLogin(SEED_MOBILE, SEED_PASSWORD)
        // The seed user's nickname on 我的 shows that the login finished and the user info was
        // loaded.
        assertTrue(driver.until { driver.top is MainActivity && driver.texts().contains("抢分同学") })
        assertTrue(TokenMMKV.isLogin())
        assertEquals(SEED_MOBILE, UserInfoMMKV.mobile)
        assertEquals("100001", UserInfoMMKV.userId)

        // The restart passes through the launcher and the ad again. Tapping 我的 must then show the
        // name rather than open the login screen.
        driver.restartToMain()
        driver.tap("我的")
        assertTrue(driver.until { driver.texts().contains("抢分同学") })
        assertFalse(driver.top is LoginActivity)
    }

    @Test
    fun aMissingOrMalformedPhoneOrAWrongPasswordIsRefusedWithItsMessage() {
        driver.openMain()
        driver.openLogin()

        // The code checks the phone, then the password, then the agreement box, before any call.
        assertEquals("请输入正确的手机号", driver.toastOf { submitLogin("", SEED_PASSWORD, agree = false) })
        // A seven-digit number fails the same phone check as an empty one.
        assertEquals("请输入正确的手机号", driver.toastOf { submitLogin("1380000", SEED_PASSWORD, agree = false) })
        assertEquals("请输入密码", driver.toastOf { submitLogin(SEED_MOBILE, "", agree = false) })
        // With agree=false the box is never tapped, so it stays unchecked for all four calls.
        assertEquals("请勾选并同意下方协议", driver.toastOf { submitLogin(SEED_MOBILE, SEED_PASSWORD, agree = false) })
        assertFalse(TokenMMKV.isLogin())

        // The server's own message for a wrong password.
        assertEquals("密码错误，还可尝试2次", driver.toastOf { submitLogin(SEED_MOBILE, "000000") })
        // submitLogin taps the box, which toggles it; it is unchecked at this point, so this one
        // tap checks it and the call reaches the server.
        assertTrue(driver.top is LoginActivity)
        assertFalse(TokenMMKV.isLogin())
    }
}
