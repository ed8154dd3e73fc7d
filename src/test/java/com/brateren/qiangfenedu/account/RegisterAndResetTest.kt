/*
 * Drives RegisterActivity from the login screen in its register and password-reset modes, checking
 * the toasts, the fields handed back to LoginActivity and the screen reached after login. Each
 * test opens the page with openFromLogin. askForSmsCode then types a phone and the current image
 * code and returns the toast. The SMS code typed next is read from the driver's server for that
 * phone. The ServerLog and the AppDriver belong to one test, and close ends both after it.
 */
package com.brateren.qiangfenedu.account

import android.widget.EditText
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.login.LoginActivity
import com.brateren.qiangfenedu.ui.login.register.RegisterActivity
import com.brateren.qiangfenedu.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** RegisterActivity in its register and reset modes, from the login screen. */
@RunWith(RobolectricTestRunner::class)
class RegisterAndResetTest {
    /**
     * The tests read the image code on show with imageCode and the count with imageCodes; close
     * ends it after the driver.
     */
    private val log = ServerLog()
    private val driver = AppDriver(out = null, shots = null)

    @After
    fun close() {
        driver.close()
        log.close()
    }

    /** Login → [button] → RegisterActivity with its first image code. */
    private fun openFromLogin(button: String) {
        driver.openMain()
        driver.openLogin()
        driver.tap(button)
        // The wait also covers imageCodes reaching 1, so the first image code is there before
        // askForSmsCode types log.imageCode().
        assertTrue(driver.until { driver.top is RegisterActivity && log.imageCodes() == 1 })
    }

    /** Phone and image code, then 获取验证码; returns the toast. */
    private fun askForSmsCode(mobile: String): String? {
        driver.type("#et_mobile", mobile)
        driver.type("#et_image_code", log.imageCode())
        return driver.toastOf { tap("#stv_retry_code") }
    }

    /**
     * Reads an EditText of the top activity by resource id; the !! fails the test when no activity
     * is on top.
     */
    private fun field(id: Int): String = driver.top!!.findViewById<EditText>(id).text.toString()

    @Test
    fun registersAnAccountWhoseCredentialsThenLogIn() {
        val mobile = "13612345678"
        openFromLogin("#stv_register")
        assertTrue(driver.texts().contains("注册账号"))

        assertEquals("短信发送成功", askForSmsCode(mobile))
        // The code comes from the driver's server rather than being typed by hand, so the test
        // follows whatever code it issued for this phone.
        driver.type("#et_code", driver.server.smsCode(mobile, 0))
        driver.type("#et_pwd", "abc123")
        // The form is scrolled inside nsv_register first, so the agreement box and the register
        // button are in view before they are tapped.
        driver.scroll("#nsv_register")
        driver.tap("#check_agreement")
        assertEquals("注册成功", driver.toastOf { tap("#stv_register") })

        // Back on the login screen with the new phone and password filled in.
        assertTrue(driver.until { driver.top is LoginActivity })
        assertEquals(mobile, field(R.id.user_name))
        assertEquals("abc123", field(R.id.pwd))
        // The login screen's agreement box is ticked before 登录; the name 抢分学员5678 ends in the new
        // phone's last four digits.
        driver.tap("#check_agreement")
        driver.tap("#stv_login")
        assertTrue(driver.until { driver.top is MainActivity && driver.texts().contains("抢分学员5678") })
    }

    @Test
    fun resetsThePasswordSoOnlyTheNewOneLogsIn() {
        openFromLogin("#stv_reset")
        assertTrue(driver.texts().contains("重置密码"))

        assertEquals("短信发送成功", askForSmsCode(SEED_MOBILE))
        driver.type("#et_code", driver.server.smsCode(SEED_MOBILE, 1))
        driver.type("#et_pwd", "654321")
        driver.scroll("#nsv_register")
        assertEquals("重置成功", driver.toastOf { tap("#stv_register") })
        assertTrue(driver.until { driver.top is LoginActivity })
        // As after registering, the login screen gets the new password back.
        assertEquals("654321", field(R.id.pwd))

        // The old seed password is now refused, and the toast counts the tries left: 2 after this
        // first failure.
        assertEquals("密码错误，还可尝试2次", driver.toastOf { submitLogin(SEED_MOBILE, SEED_PASSWORD) })
        driver.submitLogin(SEED_MOBILE, "654321", agree = false)
        // Only the new password reaches MainActivity, shown by the seed user's name 抢分同学.
        assertTrue(driver.until { driver.top is MainActivity && driver.texts().contains("抢分同学") })
    }

    @Test
    fun registeringATakenPhoneOrWithoutCodeOrAgreementIsRefused() {
        openFromLogin("#stv_register")

        // The server refuses an SMS code for a registered phone; a fresh image code replaces the used one.
        assertEquals("该手机号已注册，请直接登录", askForSmsCode(SEED_MOBILE))
        assertTrue(driver.until { log.imageCodes() == 2 })
        assertEquals("", field(R.id.et_image_code))

        // A free phone with a password but no SMS code gets 请输入验证码. Once a code is typed but the
        // agreement is not ticked, it gets 请勾选并同意下发协议. Either way the page stays on
        // RegisterActivity.
        driver.type("#et_mobile", "13612345678")
        driver.type("#et_pwd", "abc123")
        driver.scroll("#nsv_register")
        assertEquals("请输入验证码", driver.toastOf { tap("#stv_register") })
        driver.type("#et_code", "123456")
        assertEquals("请勾选并同意下发协议", driver.toastOf { tap("#stv_register") })
        assertTrue(driver.top is RegisterActivity)
    }
}
