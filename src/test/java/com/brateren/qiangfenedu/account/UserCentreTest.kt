package com.brateren.qiangfenedu.account

import android.content.Intent
import android.view.View
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** 我的: the page /user/center fills, and its phone customer service. */
@RunWith(RobolectricTestRunner::class)
class UserCentreTest {
    private val driver = AppDriver(out = null, shots = null)

    @After
    fun close() = driver.close()

    @Test
    fun myTabShowsTheUserCentreOfWhoeverIsLoggedIn() {
        driver.openMain()
        driver.tap("我的")
        assertTrue(driver.until { driver.texts().contains("点击登录") })
        assertTrue("the active banner", driver.top!!.findViewById<View>(R.id.img_active_cover).isShown)
        assertFalse(driver.texts().any { it.contains("即将到期") })

        driver.logInAs()
        // The seed user has one usable coupon that ends within seven days.
        assertTrue(driver.until { driver.texts().containsAll(listOf("抢分同学", "您有1张优惠券即将到期")) })
    }

    @Test
    fun phoneServiceDialsTheNumberTheUserCentreGives() {
        driver.openMain()
        driver.tap("我的")
        assertTrue(driver.until { driver.texts().contains("点击登录") })
        driver.scroll("#nsv_user")
        driver.scroll("#nsv_user")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()
        // A tap, without letting the driver take the started activity (it opens no dialer here).
        driver.top!!.findViewById<View>(R.id.tel_contact).performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:400-800-1234", dial.dataString)
    }
}
