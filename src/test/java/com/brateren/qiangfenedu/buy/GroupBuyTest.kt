/*
 * Buys a course through group buy from CourseDetailActivity as a user who owns neither 101 nor
 * 104, given a default address with post first. payOnTheOrderPage() waits for the group price and
 * the address on EnsureOrderActivity, pays, and since payment never completes here, reads the
 * unpaid order's id from the server. markPaidAndOpen() completes that order on the server and
 * walks back to its detail through 我的订单. The last two tests cover the group's time window: 103's
 * group has not started, and 101's group is made to end by moving the server's private startedAt.
 */
package com.brateren.qiangfenedu.buy

import com.brateren.qiangfenedu.browse.tapBelow
import com.brateren.qiangfenedu.learn.api
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.order.OrderListActivity
import com.brateren.qiangfenedu.ui.order.detail.OrderDetailActivity
import com.brateren.qiangfenedu.ui.pay.EnsureOrderActivity
import com.brateren.qiangfenedu.ui.pay.result.PayResultActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.brateren.qiangfenedu.browse.freshAppState as browseFreshAppState

/** Group buy from the course page's buy bar: open, join through buy_group_id, the time windows, the invite. */
@RunWith(RobolectricTestRunner::class)
class GroupBuyTest {
    private lateinit var driver: AppDriver

    @After
    fun close() {
        driver.close()
        browseFreshAppState()
    }

    /** The user who owns neither 101 nor 104, with a delivery address. */
    private fun groupBuyer() {
        // The second seed user, rather than the default buyer, so courses 101 and 104 are not yet
        // owned.
        driver = buyer("13700000002", "111111")
        // default 1 makes this address the one the order page fills in.
        driver.post("user/addresses", "province" to "四川省", "city" to "成都市", "region" to "武侯区",
            "detail" to "人民南路 4 号", "mobile" to "13700000002", "name" to "王同学", "default" to 1)
    }

    private fun payOnTheOrderPage(): String {
        // The order page must show the amount to pay with 999 in it before paying.
        driver.waitUntil("the group price") { driver.top is EnsureOrderActivity && driver.texts().any { it.startsWith("需付款") && it.contains("999") } }
        driver.waitUntil("the address") { driver.texts().any { it.contains("人民南路") } }
        driver.tap("#pay")
        driver.waitUntil("the pay result") { driver.top is PayResultActivity }
        // 取消支付 on the result page shows the payment did not go through, so the order stays unpaid.
        assertTrue(driver.texts().contains("取消支付"))
        // Status 0 is sent as the app's order tabs send it; single() requires exactly one such
        // order.
        return driver.serverOrders(0).single().getString("order_id")
    }

    @Test
    fun openAGroupPayAndInviteFromTheOrder() {
        groupBuyer()
        driver.openCourse("101")
        assertTrue(driver.texts().any { it.startsWith("距离拼团活动结束：") })
        driver.tap("#open_buy_group")
        val orderId = payOnTheOrderPage()
        markPaidAndOpen(orderId)
        // The order detail counts how many more members the group needs.
        assertTrue(driver.texts().contains("还差2人拼团成功"))
        driver.tap("#ask_friend")
        driver.waitUntil("the invite") { driver.texts().contains("还差2人，赶快邀请好友来参团吧！") }
        assertTrue(driver.texts().containsAll(listOf("微信好友", "朋友圈", "QQ好友")))
    }

    private fun markPaidAndOpen(orderId: String) {
        driver.markPaid(orderId)
        // Two backs leave the pay result and the order page before the 我的 tab is tapped.
        driver.back()
        driver.back()
        driver.tap("我的")
        driver.tapBelow("#nsv_user", "我的订单")
        driver.waitUntil("the order list") { driver.top is OrderListActivity && driver.itemCount() > 0 }
        // Row 0 is the newest order, the one just paid; the wait checks its id on the detail page.
        driver.rows()[0].performClick()
        driver.waitUntil("the order detail") { driver.top is OrderDetailActivity && driver.texts().contains(orderId) }
    }

    @Test
    fun joinAGroupThroughItsId() {
        groupBuyer()
        // The group is opened on the server by this user, and its id is passed as buy_group_id to
        // the course page.
        val group = driver.post("buy/groups", "courseId" to "101") as JSONObject
        driver.openCourse("101", group.getInt("id"))
        driver.tap("#join_buy_group")
        payOnTheOrderPage()
        val detail = driver.api("user/orders/" + driver.serverOrders(0).single().getString("order_id")) as JSONObject
        // The order's buy_group id shows the order joined the existing group instead of opening a
        // new one.
        assertEquals(group.getInt("id"), detail.getJSONObject("buy_group").getInt("id"))
    }

    @Test
    fun aGroupNotStartedOrEndedIsNotJoined() {
        // The default buyer is enough here: joining is refused before any order page, so no
        // address is needed.
        driver = buyer()
        // 103's group starts in two days: the page counts down to its start and joining is refused.
        driver.openCourse("103", 2)
        assertTrue(driver.texts().any { it.startsWith("距离拼团活动开始：") })
        driver.tap("#join_buy_group")
        assertEquals("很抱歉，暂时无法加入拼团", driver.toasts().lastOrNull())
        // The refusal keeps the user off the order page.
        assertTrue(driver.top !is EnsureOrderActivity)
    }

    @Test
    fun aGroupThatEndsWhileThePageIsOpenSaysSo() {
        groupBuyer()
        // The server's clock origin moved so that 101's group (open until 240 h after it) ends in 3 s.
        val store = driver.server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(driver.server)
        store.javaClass.getDeclaredField("startedAt").apply { isAccessible = true }
            .setLong(store, System.currentTimeMillis() / 1000 - 240 * 3600 + 3)
        driver.openCourse("101")
        // A 20 s limit leaves time for the page's countdown to run out and show the ended state.
        driver.waitUntil("the end of the group buy", 20_000) { driver.texts().contains("拼团活动已结束") }
        driver.tap("#open_buy_group")
        // Tapping after the end only shows the ended toast; no order page is opened.
        assertEquals("拼团活动已结束", driver.toasts().lastOrNull())
        assertTrue(driver.top !is EnsureOrderActivity)
    }
}
