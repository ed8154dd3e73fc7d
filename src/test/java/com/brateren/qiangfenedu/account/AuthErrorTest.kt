package com.brateren.qiangfenedu.account

import com.brateren.qiangfenedu.data.entity.auth.TokenEntity
import com.brateren.qiangfenedu.mmkv.TokenMMKV
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Error codes 1001–1005 on any call: the session is dropped and the login screen opens. */
@RunWith(RobolectricTestRunner::class)
class AuthErrorTest {
    private val driver = AppDriver(out = null, shots = null)

    @After
    fun close() = driver.close()

    @Test
    fun aTokenTheServerDoesNotKnowClearsTheSessionAndOpensLogin() {
        // Kept from an earlier session that this server never issued (it answers 1001).
        driver.openMain {
            TokenMMKV.save(TokenEntity("stale-token", "Bearer", 604800))
            UserInfoMMKV.save("抢分同学", "100001", SEED_MOBILE)
        }
        assertTrue(TokenMMKV.isLogin())
        driver.tap("我的")
        assertTrue(driver.until { driver.top is LoginActivity })
        assertFalse(TokenMMKV.isLogin())
        assertEquals("", UserInfoMMKV.mobile)
        assertEquals("", UserInfoMMKV.userId)
    }
}
