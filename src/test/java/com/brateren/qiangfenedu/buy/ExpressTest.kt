/*
 * Opens 我的物流 as the seed buyer, whose two parcels are told apart by their status text, and checks
 * a parcel's detail and its address form against user/book/jobs/<id> on the server. The first two
 * tests cover a parcel still being sorted (job 302), whose address can change, and a shipped one
 * (job 301), whose change the server refuses. parcelsComeTenAPage creates nine more parcels by
 * paying orders with post and markPaid before the list is opened.
 */
package com.brateren.qiangfenedu.buy

import com.brateren.qiangfenedu.browse.tapBelow
import com.brateren.qiangfenedu.learn.api
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.address.create.AddressEditActivity
import com.brateren.qiangfenedu.ui.express.ExpressActivity
import com.brateren.qiangfenedu.ui.express.detail.ExpressDetailActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.brateren.qiangfenedu.browse.freshAppState as browseFreshAppState

/** 我的 → 我的物流: the textbook parcels, one parcel's detail, correcting its address. */
@RunWith(RobolectricTestRunner::class)
class ExpressTest {
    /**
     * Assigned by openParcel() or buyer(); close() reads it unconditionally.
     */
    private lateinit var driver: AppDriver

    @After
    fun close() {
        driver.close()
        browseFreshAppState()
    }

    private fun openParcel(status: String) {
        driver = buyer()
        driver.tap("我的")
        driver.tapBelow("#nsv_user", "我的物流")
        driver.waitUntil("the parcels") { driver.top is ExpressActivity && driver.itemCount() == 2 }
        // The row clicked is the first whose texts include [status], whatever its position.
        driver.rows(atLeast = 2).first { textsOf(it).contains(status) }.performClick()
        driver.waitUntil("the parcel") { driver.top is ExpressDetailActivity && driver.texts().contains(status) }
    }

    @Test
    fun aParcelsDetailAndItsAddressCorrected() {
        openParcel("分拣图书中")
        assertTrue(driver.texts().contains("考研英语真题解析（修订版）"))
        assertTrue(driver.texts().contains("北京市 北京市 海淀区 中关村大街 1 号"))
        // On the parcel page #fl_end opens the address form for that parcel.
        driver.tap("#fl_end")
        driver.waitUntil("the address form") { driver.top is AddressEditActivity }
        driver.type("#et_detail_address", "中关村南大街 5 号")
        driver.tap("#save")
        // The page shows the new address only once the server has accepted the change.
        driver.waitUntil("the parcel again") { driver.top is ExpressDetailActivity && driver.texts().contains("北京市 北京市 海淀区 中关村南大街 5 号") }
        assertEquals("中关村南大街 5 号", (driver.api("user/book/jobs/302") as JSONObject).getJSONObject("address").getString("detail_address"))
    }

    @Test
    fun aShippedParcelShowsItsCarrierAndKeepsItsAddress() {
        openParcel("已发货")
        assertTrue(driver.texts().contains("SF1234567890"))
        driver.tap("#fl_end")
        driver.waitUntil("the address form") { driver.top is AddressEditActivity }
        driver.type("#et_detail_address", "别处 9 号")
        driver.tap("#save")
        // The refusal arrives as the server's message in a toast, so the wait is on the toast
        // text.
        driver.waitUntil("the server's refusal") { driver.toasts().lastOrNull() == "包裹已发货，无法修改收货地址" }
        assertTrue(driver.top is AddressEditActivity)
        // The server still holds the old detail address for job 301.
        assertEquals("中关村大街 1 号", (driver.api("user/book/jobs/301") as JSONObject).getJSONObject("address").getString("detail_address"))
    }

    @Test
    fun parcelsComeTenAPage() {
        driver = buyer()
        // Nine paid orders of a course sold with its books (104) give nine more parcels: eleven.
        val orders = (1..9).map { (driver.post("courses/104/normal/pay", "type" to 1, "deliveryId" to 2) as JSONObject).getString("orderId") }
        orders.forEach { driver.markPaid(it) }
        driver.tap("我的")
        driver.tapBelow("#nsv_user", "我的物流")
        // The first page shows 10 of the 11 parcels.
        driver.waitUntil("the first page") { driver.top is ExpressActivity && driver.itemCount() == 10 }
        driver.onScreen<SmartRefreshLayout>("refresh_layout")!!.autoLoadMore()
        driver.waitUntil("the second page") { driver.itemCount() == 11 }
        // Row 0 is the newest parcel; its address differs from the two seed parcels', so it is one
        // of the nine just made.
        driver.rows()[0].performClick()
        driver.waitUntil("the newest parcel") { driver.top is ExpressDetailActivity && driver.texts().contains("上海市 上海市 浦东新区 世纪大道 100 号") }
    }
}
