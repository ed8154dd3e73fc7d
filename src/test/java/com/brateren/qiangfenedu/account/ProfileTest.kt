/*
 * Logs in through the UI, opens UserInfoActivity by tapping the 我的 header, and works on its rows
 * by title through the shared account steps. The tests cover saving edited fields and reading them
 * back after reopening, the save checks that name the first missing field, logging out, and
 * deleting the account and then being refused at login. Each test goes through openMain, so it
 * starts with cleared stores.
 */
package com.brateren.qiangfenedu.account

import com.brateren.qiangfenedu.mmkv.TokenMMKV
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.login.LoginActivity
import com.brateren.qiangfenedu.ui.main.MainActivity
import com.brateren.qiangfenedu.ui.user.UserInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** UserInfoActivity, opened from the 我的 header: edit, log out, delete the account. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val driver = AppDriver(out = null, shots = null)

    @After
    fun close() = driver.close()

    /**
     * Waits until the phone row shows the mobile number, meaning the profile has loaded for this
     * user.
     */
    private fun openProfile(mobile: String = SEED_MOBILE, password: String = SEED_PASSWORD) {
        driver.openMain()
        driver.logInAs(mobile, password)
        // The 我的 header opens the profile once logged in.
        driver.tap("#ll_login_container")
        assertTrue(driver.until { driver.top is UserInfoActivity && driver.rowValue("手机号") == mobile })
    }

    @Test
    fun editsNicknameNameSexQqAndWechatWhichAreSavedAndShownAgain() {
        openProfile()
        assertEquals("抢分同学", driver.rowValue("昵称"))
        driver.typeInRow("昵称", "新昵称")
        driver.typeInRow("真实姓名", "李四")
        // Sex is picked from a list that the row opens; tapping the option's text chooses it.
        driver.tap("#uii_user_sex")
        driver.tap("女")
        driver.typeInRow("QQ", "20002")
        driver.typeInRow("微信", "wx_new")
        // 保存 sits at the foot of the page and must be scrolled into view before it is tapped.
        driver.scroll("#nsv_user_info")
        // After a save the screen returns to main, where the new nickname shows.
        assertEquals("更新成功", driver.toastOf { tap("#tv_save") })
        assertTrue(driver.until { driver.top is MainActivity && driver.texts().contains("新昵称") })

        driver.tap("#ll_login_container")
        assertTrue(driver.until { driver.top is UserInfoActivity && driver.rowValue("昵称") == "新昵称" })
        // Reopening reads values from the loaded profile, so these prove the save was stored.
        assertEquals(listOf("李四", "女", "20002", "wx_new"), listOf("真实姓名", "性别", "QQ", "微信").map { driver.rowValue(it) })
    }

    @Test
    fun saveNamesTheFirstMissingFieldAndWantsASexChosen() {
        // This seed user has a nickname and nothing else.
        openProfile("13900000001", "654321")
        // 保存 is at the foot of the page; typing into a row scrolls that row into view.
        fun save() = driver.toastOf { scroll("#nsv_user_info"); tap("#tv_save") }
        // The checks run in the order QQ, 微信, 真实姓名, 性别; filling each field moves the message to
        // the next one.
        assertEquals("请填写正确的QQ", save())
        driver.typeInRow("QQ", "20002")
        assertEquals("请填写正确的微信", save())
        driver.typeInRow("微信", "wx_new")
        assertEquals("请填写正确的真实姓名", save())
        driver.typeInRow("真实姓名", "王五")
        assertEquals("请选择性别", save())
        // A refused save keeps the profile screen open.
        assertTrue(driver.top is UserInfoActivity)
    }

    @Test
    fun logOutClearsTokenAndUserAndMyTabInvitesALogin() {
        openProfile()
        driver.scroll("#nsv_user_info")
        // Logging out opens the login screen and clears both stores.
        driver.tap("#tv_exit_login")
        assertTrue(driver.until { driver.top is LoginActivity })
        assertFalse(TokenMMKV.isLogin())
        assertEquals("", UserInfoMMKV.mobile)
        // Backing out of login lands on main, which now invites a login.
        driver.back()
        assertTrue(driver.until { driver.top is MainActivity && driver.texts().contains("点击登录") })
    }

    @Test
    fun deletingTheAccountLogsOutAndItsLoginFailsAfter() {
        openProfile()
        driver.scroll("#nsv_user_info")
        driver.tap("#tv_user_cancel")
        // Deletion goes through a confirmation dialog first.
        driver.tap("确认")
        assertTrue(driver.until { driver.top is MainActivity && driver.texts().contains("点击登录") })
        assertFalse(TokenMMKV.isLogin())

        driver.openLogin()
        // The deleted account's phone is then refused by the server as not registered.
        assertEquals("该手机号尚未注册", driver.toastOf { submitLogin(SEED_MOBILE, SEED_PASSWORD) })
    }
}
