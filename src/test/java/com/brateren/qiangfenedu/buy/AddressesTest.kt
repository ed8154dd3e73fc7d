/*
 * Reaches the address list through 我的 as the seed buyer, changes addresses through the app's form,
 * and checks the outcome on the server with serverList("user/addresses") as well as on screen.
 * openAddresses() waits for the seed's two addresses before any test step. defaults() keeps the
 * server's addresses whose is_defaut_address is 1, so single() on it checks that exactly one
 * default exists. The first test takes the count from two to three and back to two; the second
 * saves the form one field at a time and reads the toast each gap produces.
 */
package com.brateren.qiangfenedu.buy

import com.brateren.qiangfenedu.browse.tapBelow
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.address.AddressActivity
import com.brateren.qiangfenedu.ui.address.create.AddressEditActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.brateren.qiangfenedu.browse.freshAppState as browseFreshAppState

/** 我的 → 收货地址: list, add (region from /address), edit, set default, delete; the form's checks. */
@RunWith(RobolectricTestRunner::class)
class AddressesTest {
    /**
     * Assigned in openAddresses(); close() reads it unconditionally, so every test must call
     * openAddresses() first.
     */
    private lateinit var driver: AppDriver

    @After
    fun close() {
        driver.close()
        browseFreshAppState()
    }

    private fun openAddresses() {
        driver = buyer()
        driver.tap("我的")
        // The 收货地址 entry is looked for inside the #nsv_user view.
        driver.tapBelow("#nsv_user", "收货地址")
        // Two items are the seed user's addresses.
        driver.waitUntil("the address list") { driver.top is AddressActivity && driver.itemCount() == 2 }
    }

    private fun defaults() = driver.serverList("user/addresses").filter { it.getInt("is_defaut_address") == 1 }

    @Test
    fun addEditDefaultAndDelete() {
        openAddresses()
        driver.tap("#create_address")
        driver.waitUntil("the form") { driver.top is AddressEditActivity }
        driver.type("#et_name", "李同学")
        driver.type("#et_tel", "13912345678")
        driver.tap("#ll_address")
        // The region picker is filled level by level: province, then city, then district.
        driver.waitUntil("the region picker") { driver.texts().contains("请选择地区") }
        driver.tap("广东省")
        driver.tap("深圳市")
        driver.tap("南山区")
        driver.tap("确定")
        // The chosen region is shown as its three names joined by single spaces.
        assertEquals("广东省 深圳市 南山区", driver.texts().first { it.startsWith("广东省") })
        driver.type("#et_detail_address", "科技园 8 号")
        // Turning the switch on makes the new address the default; defaults().single() afterwards
        // shows the server kept only one default.
        driver.tap("#switch_is_default")
        driver.tap("#save")
        driver.waitUntil("the list again") { driver.top is AddressActivity && driver.itemCount() == 3 }
        val added = defaults().single()
        // Each server field is read in the same order as the expected list: province, city,
        // region, detail, name.
        assertEquals(listOf("广东省", "深圳市", "南山区", "科技园 8 号", "李同学"),
            listOf("province", "city", "region", "detail_address", "name").map { added.getString(it) })

        // Edit the first seed address: a new detail, and made the default again.
        driver.rows(atLeast = 3).first { textsOf(it).any { t -> t.contains("中关村") } }.performClick()
        driver.waitUntil("the edit form") { driver.top is AddressEditActivity }
        driver.type("#et_detail_address", "中关村大街 2 号")
        // Setting the edited address as default must take that role from the address added above,
        // which single() then checks.
        driver.tap("#switch_is_default")
        driver.tap("#save")
        driver.waitUntil("the list again") { driver.top is AddressActivity && driver.texts().any { it.contains("中关村大街 2 号") } }
        assertEquals("中关村大街 2 号", defaults().single().getString("detail_address"))

        driver.rows(atLeast = 3).first { textsOf(it).any { t -> t.contains("科技园") } }.performClick()
        driver.waitUntil("the edit form") { driver.top is AddressEditActivity }
        // On the edit form #fl_end deletes the address; the list and the server drop back to two.
        driver.tap("#fl_end")
        driver.waitUntil("the list again") { driver.top is AddressActivity && driver.itemCount() == 2 }
        assertEquals(2, driver.serverList("user/addresses").size)
    }

    @Test
    fun aMissingFieldIsRefusedBeforeAnythingIsSent() {
        openAddresses()
        driver.tap("#create_address")
        driver.waitUntil("the form") { driver.top is AddressEditActivity }
        // Each tap of #save with a gap shows a toast and stays on the form; the checks come in the
        // order name, telephone, phone format, region, detail.
        driver.tap("#save")
        assertEquals("请填写收货人的姓名", driver.toasts().lastOrNull())
        driver.type("#et_name", "李同学")
        driver.tap("#save")
        assertEquals("请填写收货人的电话", driver.toasts().lastOrNull())
        // Five digits pass the empty check but fail the phone number check.
        driver.type("#et_tel", "12345")
        driver.tap("#save")
        assertEquals("请输入正确的手机号", driver.toasts().lastOrNull())
        driver.type("#et_tel", "13912345678")
        driver.tap("#save")
        assertEquals("请填写收货人的地区", driver.toasts().lastOrNull())
        driver.tap("#ll_address")
        driver.waitUntil("the region picker") { driver.texts().contains("请选择地区") }
        driver.tap("四川省")
        driver.tap("成都市")
        // No region picked yet: 确定 keeps the picker open.
        driver.tap("确定")
        // The picker's title is still shown, so 确定 did not close it.
        assertTrue(driver.texts().contains("请选择地区"))
        driver.tap("武侯区")
        driver.tap("确定")
        driver.tap("#save")
        assertEquals("请填写收货人的详细地址", driver.toasts().lastOrNull())
        assertTrue(driver.top is AddressEditActivity)
        // The server still holds two addresses, so none of the refused saves reached it.
        assertEquals(2, driver.serverList("user/addresses").size)
    }
}
