/*
 * Robolectric tests of a course's 辅导点评 tab on a tall 360x1600dp screen. The signed-in test
 * switches between 全部评价 and 我的评价, then taps a picture to reach PreviewActivity. The signed-out
 * test appends twelve comments straight into the fake server's state by reflection, loads a second
 * page and checks the list stays at ten rows. driver is nullable, so close() still works when a
 * test fails before the app starts.
 */
package com.brateren.qiangfenedu.course

import androidx.recyclerview.widget.RecyclerView
import com.brateren.qiangfenedu.browse.freshAppState
import com.brateren.qiangfenedu.browse.shownWithId
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.learn.startLoggedIn
import com.brateren.qiangfenedu.learn.startPastGuide
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.preview.PreviewActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 辅导点评: a course's comments, all and the user's own, paged and capped; a picture opens the preview. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class CommentsTest {
    private var driver: AppDriver? = null

    @After
    fun close() {
        driver?.close()
        freshAppState()
    }

    @Test
    fun allAndMineShowAndAPictureOpensThePreview() {
        val d = startLoggedIn().also { driver = it }.openCourse("101")
        d.tap("辅导点评")
        d.waitUntil("the comments") { d.texts().containsAll(listOf("本周学习情况", "作文批改", "阶段点评", "学员反馈")) }
        d.tap("我的评价")
        // The filter is checked by a text that must disappear: 我的评价 keeps 阶段点评 and drops 学员反馈.
        d.waitUntil("mine") { d.texts().contains("阶段点评") && !d.texts().contains("学员反馈") }
        d.tap("全部评价")
        d.waitUntil("all again") { d.texts().contains("作文批改") }
        // The picture's cell takes the tap.
        (d.shownWithId<android.view.View>("image").single().parent as android.view.View).performClick()
        d.settle()
        d.waitUntil("the preview") { d.top is PreviewActivity }
        // The preview receives a single image URL, which is matched only by its path ending.
        assertTrue(d.top!!.intent.getStringArrayListExtra("images")!!.single().endsWith("/files/img/essay-1.png"))
    }

    @Test
    fun loggedOutTheListStopsAtTenAfterTheNextPage() {
        val d = startPastGuide().also { driver = it }
        // Twelve more comments on course 101 in the server's state: two pages.
        @Suppress("UNCHECKED_CAST")
        val evaluations = d.server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(d.server).let { store ->
            store.javaClass.getDeclaredField("evaluations").apply { isAccessible = true }.get(store) as MutableList<JsonObject>
        }
        // Each entry is numbered by it, so ids run 500 to 511, module ids 600 to 611 and titles
        // 点评0 to 点评11, all on course 101.
        repeat(12) {
            evaluations += JsonParser.parseString("""{"id":${500 + it},"course_id":"101","user_id":"100003","created_at":"2025-01-${10 + it} 20:00:00",
                "admin_user":{"nick_name":"助教$it","avatar":"","type":"助教"},
                "modules":[{"id":${600 + it},"title":"点评$it","image":[],"content_type":"text","content_hidden":0,"content":[{"header":"点评","detail":"第${it}条"}]}]}""").asJsonObject
        }
        d.openCourse("101")
        d.tap("辅导点评")
        // Waiting for 点评11 shows that the injected comments reached the first page.
        d.waitUntil("the first page") { d.texts().contains("点评11") }
        val list = d.shownWithIdFirst<RecyclerView>("comment_list")
        assertEquals(10, list.adapter!!.itemCount)
        d.shownWithIdFirst<SmartRefreshLayout>("refresh_layout").autoLoadMore()
        // settle(2000) gives the load-more request time to finish before the rows are counted
        // again.
        d.settle(2000)
        // Page two came (15 in all) but a guest still sees ten.
        assertEquals(10, list.adapter!!.itemCount)
        // 学员反馈, a comment the signed-in test sees, stays outside the ten rows.
        assertFalse(d.texts().contains("学员反馈"))
    }
}

/**
 * Returns the first shown view with that id name; first() throws when none is shown.
 */
private fun <T : android.view.View> AppDriver.shownWithIdFirst(name: String): T =
    shownWithId<T>(name).first()
