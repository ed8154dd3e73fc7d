/*
 * Opens the coupon list as the seed buyer, switches its status tabs and redeems codes through the
 * dialog behind #fl_end. The seed gives two usable coupons, one used and one expired. The usable
 * count on the server is read with user/cards?status=0, which must match the list shown.
 */
package com.brateren.qiangfenedu.buy

import com.brateren.qiangfenedu.browse.tapBelow
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.coupon.CouponListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.brateren.qiangfenedu.browse.freshAppState as browseFreshAppState

/** 我的 → 我的优惠券: usable, used and expired tabs; redeeming a code. */
@RunWith(RobolectricTestRunner::class)
class CouponsTest {
    /**
     * Assigned in openCoupons(); close() reads it unconditionally, so every test must call
     * openCoupons() first.
     */
    private lateinit var driver: AppDriver

    @After
    fun close() {
        driver.close()
        browseFreshAppState()
    }

    private fun openCoupons() {
        driver = buyer()
        driver.tap("我的")
        driver.tapBelow("#nsv_user", "我的优惠券")
        driver.waitUntil("the coupon list") { driver.top is CouponListActivity && driver.itemCount() > 0 }
    }

    private fun redeem(code: String) {
        driver.tap("#fl_end")
        // typeInDialog fills the last shown EditText, which here is the dialog's field above the
        // list.
        driver.typeInDialog(code)
        driver.tap("#btn_selectPositive")
    }

    @Test
    fun tabsByStatusAndARedeemedCodeJoinsTheUsable() {
        openCoupons()
        assertEquals(2, driver.itemCount())
        driver.tap("已使用")
        driver.waitUntil("the used coupon") { driver.itemCount() == 1 }
        driver.tap("已过期")
        driver.waitUntil("the expired coupon") { driver.itemCount() == 1 }
        driver.tap("可用")
        driver.waitUntil("the usable coupons") { driver.itemCount() == 2 }

        redeem("QFVIP100")
        // A redeemed code joins the usable tab, taking it from two to three.
        driver.waitUntil("the redeemed coupon") { driver.itemCount() == 3 }
        assertEquals("兑换成功", driver.toasts().lastOrNull())
        assertEquals(3, driver.serverList("user/cards?status=0").size)
    }

    @Test
    fun aWrongOrUsedCodeShowsTheServersMessageAndAddsNothing() {
        openCoupons()
        redeem("NOSUCHCODE")
        // A refused code changes nothing on screen, so a fixed settle replaces a wait on a
        // condition.
        driver.settle(1500)
        assertEquals("兑换码不存在，请核对后重新输入", driver.toasts().lastOrNull())
        // The dialog stays open with the code to correct.
        driver.typeInDialog("QFUSED50")
        driver.tap("#btn_selectPositive")
        driver.settle(1500)
        assertEquals("该兑换码已被使用", driver.toasts().lastOrNull())
        // Both the server and the list still show two usable coupons after the two refusals.
        assertEquals(2, driver.serverList("user/cards?status=0").size)
        assertEquals(2, driver.itemCount())
    }
}
