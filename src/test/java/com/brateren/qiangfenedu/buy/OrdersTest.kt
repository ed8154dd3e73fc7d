/*
 * Robolectric test that drives the buyer's order list. It adds unpaid orders through the server,
 * opens 我的订单 from the 我的 tab and checks each status tab's rows and paging. It then opens an unpaid
 * order's detail, starts a repayment and leaves it unpaid, and goes back to reach the service
 * chat. The test assigns driver itself, and close() runs afterwards to shut the driver and reset
 * the app state for the next test.
 */
package com.brateren.qiangfenedu.buy

import com.brateren.qiangfenedu.browse.tapBelow
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.order.OrderListActivity
import com.brateren.qiangfenedu.ui.order.detail.OrderDetailActivity
import com.brateren.qiangfenedu.ui.pay.result.PayResultActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.brateren.qiangfenedu.browse.freshAppState as browseFreshAppState

/** 我的 → 我的订单: the status tabs, paging, an order's detail, repaying it, contacting service. */
@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    private lateinit var driver: AppDriver

    @After
    fun close() {
        driver.close()
        // Resetting after the driver closes means the next test starts from the browse package's
        // fresh state.
        browseFreshAppState()
    }

    /**
     * Reaches the list from the 我的 tab: tapBelow picks the 我的订单 entry under #nsv_user, and the
     * wait holds until OrderListActivity is on top, so callers can read the list at once.
     */
    private fun openOrders() {
        driver.tap("我的")
        driver.tapBelow("#nsv_user", "我的订单")
        driver.waitUntil("the order list") { driver.top is OrderListActivity }
    }

    @Test
    fun tabsPageDetailRepayAndService() {
        driver = buyer()
        // Eleven unpaid orders besides the seed's paid and cancelled ones: two pages of 全部.
        repeat(11) { driver.post("courses/102/normal/pay", "type" to 1) }
        openOrders()
        assertTrue(driver.texts().containsAll(listOf("全部", "待支付", "已完成", "已取消")))
        // The first page holds 10 rows; loading more brings the total to 13, which is the 11 new
        // orders plus the two seeded ones, so 全部 pages in tens.
        driver.waitUntil("the first page") { driver.itemCount() == 10 }
        driver.onScreen<SmartRefreshLayout>("refresh_layout")!!.autoLoadMore()
        driver.waitUntil("the second page") { driver.itemCount() == 13 }

        driver.tap("已完成")
        driver.waitUntil("the paid order") { driver.itemCount() == 1 && driver.texts().contains("考研英语一全程班") }
        driver.tap("已取消")
        driver.waitUntil("the cancelled order") { driver.itemCount() == 1 && driver.texts().contains("教师资格证综合素质精讲") }
        driver.tap("待支付")
        // All eleven new orders are unpaid, but only one page of 10 shows.
        driver.waitUntil("the unpaid orders") { driver.itemCount() == 10 }

        // Every order added above is for course 102, so the first unpaid row's detail names
        // 考研英语二冲刺班.
        driver.rows()[0].performClick()
        driver.waitUntil("the order detail") { driver.top is OrderDetailActivity && driver.texts().contains("考研英语二冲刺班") }
        // The id comes from the intent the list used to open the detail, and the detail must show
        // that same id.
        val orderId = driver.top!!.intent.getStringExtra("order_id")!!
        assertTrue(driver.texts().contains(orderId))
        driver.tap("#buy")
        driver.tap("支付宝支付")
        driver.waitUntil("the pay result") { driver.top is PayResultActivity }
        assertTrue(driver.texts().contains("取消支付"))
        // The pay result offers 取消支付, and the server still holds the same order at status 0.
        assertEquals(0, driver.serverOrders().first { it.getString("order_id") == orderId }.getInt("status"))

        // Back from the pay result returns to the same detail, where #contact_teacher opens the
        // service chat.
        driver.back()
        driver.waitUntil("the detail again") { driver.top is OrderDetailActivity }
        driver.tap("#contact_teacher")
        // The chat opens with the order's product as the visitor's track.
        driver.waitUntil("the service chat") { driver.texts().any { it.contains("考研英语二冲刺班") && it.contains("从订单详情页进入") } }
    }
}
