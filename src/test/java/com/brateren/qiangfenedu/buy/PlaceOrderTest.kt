/*
 * Robolectric tests of placing an order from a course page on a 360x780dp screen. Each test signs
 * in (or stays signed out), opens a course through openCourse, taps #buy and works the 确认订单
 * screen, checking both the screen and the server's recorded orders. The cases cover a coupon with
 * a changed address and pay type, a free course that completes at once, paying refused without an
 * address, the address in use following its edit and deletion, and a signed-out buyer sent to
 * login. Each test sets driver, which close() shuts before resetting the app state.
 */
package com.brateren.qiangfenedu.buy

import com.brateren.qiangfenedu.learn.startPastGuide
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.ui.login.LoginActivity
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.address.AddressActivity
import com.brateren.qiangfenedu.ui.address.create.AddressEditActivity
import com.brateren.qiangfenedu.ui.coupon.select.CouponSelectActivity
import com.brateren.qiangfenedu.ui.pay.EnsureOrderActivity
import com.brateren.qiangfenedu.ui.pay.result.PayResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.brateren.qiangfenedu.browse.freshAppState as browseFreshAppState

/** 购买 on a course → 确认订单 (price, coupon, address, pay type) → pay → the result page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class PlaceOrderTest {
    private lateinit var driver: AppDriver

    @After
    fun close() {
        driver.close()
        browseFreshAppState()
    }

    /**
     * Returns the first shown text starting with 需付款, the payable line; first throws
     * NoSuchElementException when no such text is shown.
     */
    private fun price(): String = driver.texts().first { it.startsWith("需付款") }

    @Test
    fun buyWithCouponAndAnotherAddressEndsUnpaid() {
        driver = buyer()
        driver.openCourse("102")
        driver.tap("#buy")
        driver.waitUntil("the order scan") { driver.top is EnsureOrderActivity && driver.texts().any { it.startsWith("需付款") && it.contains("799") } }
        // This buyer has exactly one coupon usable on course 102, read from tv_can_coupon_number.
        driver.waitUntil("the usable coupon") { driver.textOf("tv_can_coupon_number") == "可用1张" }
        assertTrue(driver.texts().contains("中关村大街 1 号") || driver.texts().any { it.contains("中关村大街") })

        driver.tap("#ll_select_coupon")
        driver.waitUntil("the coupon list") { driver.top is CouponSelectActivity }
        driver.rows()[0].performClick()
        // Worked example: the 799 price less the coupon gives 699. The server later records this
        // as money_fee 699.00 with card_fee 100.00.
        driver.waitUntil("the coupon's price") { driver.top is EnsureOrderActivity && price().contains("699") }

        driver.tap("#cl_address")
        driver.waitUntil("the address list") { driver.top is AddressActivity }
        // Asks for at least two address rows and picks index 1, which replaces the default 中关村大街
        // address with the 世纪大道 one.
        driver.rows(atLeast = 2)[1].performClick()
        driver.waitUntil("the chosen address") { driver.top is EnsureOrderActivity && driver.texts().any { it.contains("世纪大道") } }

        // Switching to 微信支付 and back checks that the pay type choice updates tv_pay_type, and
        // leaves 支付宝支付 as the method that is paid with.
        driver.tap("#ll_select_pay_type")
        driver.tap("微信支付")
        assertEquals("微信支付", driver.textOf("tv_pay_type"))
        driver.tap("#ll_select_pay_type")
        driver.tap("支付宝支付")

        driver.tap("#pay")
        driver.waitUntil("the pay result") { driver.top is PayResultActivity }
        assertTrue(driver.texts().contains("取消支付"))
        // serverOrders(0) must return exactly one order, so single() also shows that no second
        // order was made along the way.
        val order = driver.serverOrders(0).single()
        assertEquals("699.00", order.getString("money_fee"))
        assertEquals("100.00", order.getString("card_fee"))
    }

    @Test
    fun aFreeCourseCompletesAsFree() {
        // This account has no address (the refused-payment test below relies on that), so a
        // default one is posted before buying.
        driver = buyer("13700000002", "111111")
        driver.post("user/addresses", "province" to "四川省", "city" to "成都市", "region" to "武侯区",
            "detail" to "人民南路 4 号", "mobile" to "13700000002", "name" to "王同学", "default" to 1)
        driver.openCourse("105")
        assertTrue(driver.texts().contains("免费"))
        driver.tap("#buy")
        // Course 105 is free, so the payable line shows 0.00. Paying completes on the spot: the
        // result reads 支付成功, the order from serverOrders(2) has status 2, and course 105 joins
        // user/courses.
        driver.waitUntil("the order scan") { driver.top is EnsureOrderActivity && driver.texts().any { it.startsWith("需付款") && it.contains("0.00") } }
        driver.waitUntil("the address") { driver.texts().any { it.contains("人民南路") } }
        driver.tap("#pay")
        driver.waitUntil("the pay result") { driver.top is PayResultActivity }
        assertTrue(driver.texts().contains("支付成功"))
        assertEquals(2, driver.serverOrders(2).single().getInt("status"))
        assertTrue(driver.serverList("user/courses").any { it.getString("global_id") == "105" })
    }

    @Test
    fun withoutAnAddressPayingIsRefusedAndNoOrderMade() {
        driver = buyer("13700000002", "111111")
        driver.openCourse("102")
        driver.tap("#buy")
        driver.waitUntil("the order scan") { driver.top is EnsureOrderActivity && driver.texts().any { it.startsWith("需付款") && it.contains("799") } }
        driver.waitUntil("no usable coupon") { driver.textOf("tv_can_coupon_number") == "暂无可用优惠券" }
        driver.tap("#pay")
        // Without an address, #pay only toasts and stays on 确认订单. With no coupon,
        // #ll_select_coupon also just toasts instead of opening the coupon list.
        assertEquals("请确认您的收货地址", driver.toasts().lastOrNull())
        driver.tap("#ll_select_coupon")
        assertEquals("暂无可用优惠券", driver.toasts().lastOrNull())
        assertTrue(driver.top is EnsureOrderActivity)
        // An empty serverOrders() shows that the refused payment created no order.
        assertTrue(driver.serverOrders().isEmpty())
    }

    @Test
    fun theAddressInUseFollowsItsEditAndItsDeletion() {
        driver = buyer()
        driver.openCourse("102")
        driver.tap("#buy")
        driver.waitUntil("the default address") { driver.top is EnsureOrderActivity && driver.textOf("tv_address_detail").contains("中关村大街 1 号") }
        driver.tap("#cl_address")
        driver.waitUntil("the address list") { driver.top is AddressActivity }
        // image_edit inside row 0 opens that address's edit form; row 0 holds 中关村大街 1 号, the
        // address 确认订单 is using.
        driver.rows(atLeast = 2)[0].findViewById<android.view.View>(com.brateren.qiangfenedu.R.id.image_edit).performClick()
        driver.waitUntil("the edit form") { driver.top is AddressEditActivity }
        driver.type("#et_detail_address", "中关村大街 9 号")
        driver.tap("#save")
        driver.waitUntil("the list again") { driver.top is AddressActivity }
        driver.back()
        // On the way back, 确认订单 shows the edited detail, so it follows changes to the address it
        // holds.
        driver.waitUntil("the edited address") { driver.top is EnsureOrderActivity && driver.textOf("tv_address_detail").contains("中关村大街 9 号") }

        driver.tap("#cl_address")
        driver.waitUntil("the address list") { driver.top is AddressActivity }
        driver.rows(atLeast = 2)[0].findViewById<android.view.View>(com.brateren.qiangfenedu.R.id.image_edit).performClick()
        driver.waitUntil("the edit form") { driver.top is AddressEditActivity }
        // #fl_end on the edit form deletes the address, which leaves one row in the list.
        driver.tap("#fl_end")
        driver.waitUntil("the list again") { driver.top is AddressActivity && driver.itemCount() == 1 }
        driver.back()
        // With its address deleted, the screen falls back to address_place_holder, and paying is
        // refused as if no address had been chosen.
        driver.waitUntil("the placeholder") { driver.top is EnsureOrderActivity && driver.onScreen<android.view.View>("address_place_holder") != null }
        driver.tap("#pay")
        assertEquals("请确认您的收货地址", driver.toasts().lastOrNull())
        assertTrue(driver.serverOrders(0).isEmpty())
    }

    @Test
    fun loggedOutBuyingAsksForALoginFirst() {
        // The state is reset before starting, and startPastGuide gets past the guide without
        // signing in.
        browseFreshAppState()
        driver = startPastGuide()
        driver.openCourse("102")
        driver.tap("#buy")
        driver.waitUntil("the login screen") { driver.top is LoginActivity }
    }
}
