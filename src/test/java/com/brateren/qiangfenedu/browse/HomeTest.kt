/*
 * Checks the home page. Each root channel gets a tab whose sections are drawn by the ViewBinding
 * that matches their type, and an unknown type falls back to a dynamic list. A section shows at
 * most show_num items, and 更多 opens the section page. home takes a driver from laterStart, lets a
 * test edit the seed, reaches the main screen and dismisses the promotion. channelList, section
 * and innerList find the visible section list, the binding at a position and the list inside a
 * section.
 */
package com.brateren.qiangfenedu.browse

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.brateren.qiangfenedu.databinding.HomeListItemAdvertisementBinding
import com.brateren.qiangfenedu.databinding.HomeListItemBannerBinding
import com.brateren.qiangfenedu.databinding.HomeListItemDynamicBinding
import com.brateren.qiangfenedu.databinding.HomeListItemHeadLineBinding
import com.brateren.qiangfenedu.databinding.HomeListItemLineBinding
import com.brateren.qiangfenedu.databinding.HomeListItemListBannerImgBinding
import com.brateren.qiangfenedu.databinding.HomeListItemListBinding
import com.brateren.qiangfenedu.databinding.HomeListItemListTwoImgBinding
import com.brateren.qiangfenedu.databinding.HomeListItemMultilineIconBinding
import com.brateren.qiangfenedu.databinding.HomeListItemMultilineTextBinding
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.home.content.section.SectionDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 首页: a tab per root channel, each section drawn by the binder of its type, 更多 → the section. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private var driver: AppDriver? = null

    @After
    fun close() {
        driver?.close()
        freshAppState()
    }

    /**
     * arrange edits the seed before toMain, so the home request already sees the change.
     */
    private fun home(arrange: (AppDriver) -> Unit = {}): AppDriver {
        val d = laterStart().also { driver = it }
        arrange(d)
        return d.toMain().also { it.dismissPromotion() }
    }

    @Test
    fun eachRootChannelIsATabShowingItsSectionsWithTheirBinders() {
        val d = home()
        val channels = mapOf(
            "推荐" to listOf(
                HomeListItemBannerBinding::class, HomeListItemListBannerImgBinding::class, HomeListItemLineBinding::class,
                HomeListItemAdvertisementBinding::class, HomeListItemListBinding::class, HomeListItemListTwoImgBinding::class
            ),
            "考研" to listOf(HomeListItemHeadLineBinding::class, HomeListItemDynamicBinding::class, HomeListItemMultilineTextBinding::class),
            "教资" to listOf(HomeListItemMultilineIconBinding::class, HomeListItemListBinding::class),
        )
        // Per tab, the section count must match first; then section scrolls each position into
        // view and the binding classes are compared in order, with the tab name as the message.
        for ((tab, binders) in channels) {
            d.tap(tab)
            d.waitUntil("the sections of $tab") { d.channelList().adapter?.itemCount == binders.size }
            assertEquals(tab, binders, binders.indices.map { d.section(it)::class })
            // 名师课堂 (dynamic) shows each course's teachers under its title.
            if (tab == "考研") d.waitUntil("名师课堂's sub-titles") { d.shownWithId<TextView>("tv_sub_title").any { it.text == "主讲：李明" } }
        }
        // A section of a channel shows at most show_num of its items: 教资 ▸ 精选课程 (list) shows 3 of 4.
        assertEquals(3, d.innerList(d.section(1)).adapter!!.itemCount)
    }

    @Test
    fun aSectionOfAnUnknownTypeIsDrawnAsADynamicList() {
        // The third seed section gets a section_type no binder knows. The channel still shows six
        // sections, and position 2 is drawn with HomeListItemDynamicBinding.
        val d = home { it.seed.getAsJsonArray("sections")[2].asJsonObject.addProperty("section_type", "carousel") }
        d.waitUntil("the sections") { d.channelList().adapter?.itemCount == 6 }
        assertTrue(d.section(2) is HomeListItemDynamicBinding)
    }

    @Test
    fun moreOpensTheSectionWithAllItsItems() {
        val d = home()
        // 推荐 ▸ 考研热卖 (a line of 4 of its 5 courses) has 更多.
        val hot = d.section(2) as HomeListItemLineBinding
        assertEquals(4, hot.rlvLine.adapter!!.itemCount)
        // The header's tv_more is clicked directly, and settle lets the click's work run before
        // the wait.
        hot.itemHeader.findViewById<android.view.View>(com.brateren.qiangfenedu.R.id.tv_more).performClick()
        d.settle()
        d.waitUntil("the section page") { d.top is SectionDetailActivity && d.texts().contains("考研热卖") }
        // The section page shows a single item, the section itself, which now lists all 5 courses
        // instead of 4.
        d.waitUntil("its items") { d.channelList().adapter?.itemCount == 1 }
        assertEquals(5, (d.section(0) as HomeListItemLineBinding).rlvLine.adapter!!.itemCount)
    }
}

/** The shown section list of the home channel, channel or section page on top. */
internal fun AppDriver.channelList(): RecyclerView =
    shownWithId<RecyclerView>("rlv").first { it.parent is com.scwang.smart.refresh.layout.SmartRefreshLayout && it.getGlobalVisibleRect(android.graphics.Rect()) }

/** The binding of the section at [position] of [channelList], scrolled into view. */
internal fun AppDriver.section(position: Int): ViewBinding {
    val list = channelList()
    // scrollToPosition and 200 ms of app time let the holder be laid out. Without them,
    // findViewHolderForAdapterPosition can return null, and the cast of null below fails.
    list.scrollToPosition(position)
    settle(200)
    @Suppress("UNCHECKED_CAST")
    return (list.findViewHolderForAdapterPosition(position) as com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder<ViewBinding>).viewBinding
}

/** The list of items inside a section's view. */
internal fun AppDriver.innerList(section: ViewBinding): RecyclerView {
    // Searches depth-first from the section's root, which may itself be the list, and returns the
    // first RecyclerView found.
    fun walk(v: android.view.View): RecyclerView? = when (v) {
        is RecyclerView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { walk(v.getChildAt(it)) }
        else -> null
    }
    // The !! fails the test when the section holds no inner list.
    return walk(section.root)!!
}
