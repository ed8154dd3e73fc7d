package com.brateren.qiangfenedu.browse

import androidx.recyclerview.widget.RecyclerView
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.search.SearchActivity
import com.brateren.qiangfenedu.ui.search.result.SearchResultListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 分类: the three-level tree from /classifications; a tag searches its category. */
@RunWith(RobolectricTestRunner::class)
class CategoryTest {
    private var driver: AppDriver? = null

    @After
    fun close() {
        driver?.close()
        freshAppState()
    }

    @Test
    fun theTreeShowsEachLevelAndATagSearchesItsCategory() {
        val d = laterStart().also { driver = it }.toMain()
        d.dismissPromotion()
        d.tap("分类")
        d.waitUntil("the tree") { d.texts().contains("财会") }
        // The first top-level node opens with its second level and their tags.
        assertTrue(d.texts().containsAll(listOf("考研", "教师资格", "公共课", "英语", "政治", "数学", "备考指导", "择校")))
        d.tap("教师资格")
        assertTrue(d.texts().containsAll(listOf("笔试", "综合素质", "教育知识与能力", "面试", "结构化面试")))
        assertFalse(d.texts().contains("公共课"))
        d.tap("考研")
        d.tap("英语")
        d.waitUntil("the search page") { d.top is SearchActivity }
        // The search is by the category (id 111), not by the word: the group 201, whose title
        // names 英语, is not in it.
        d.waitUntil("its results") {
            val list = d.shownWithId<RecyclerView>("recycler_view").firstOrNull { it.adapter is SearchResultListAdapter }
            (list?.adapter as SearchResultListAdapter?)?.data?.isNotEmpty() == true
        }
        val list = d.shownWithId<RecyclerView>("recycler_view").first { it.adapter is SearchResultListAdapter }
        assertEquals(listOf("101", "102"), (list.adapter as SearchResultListAdapter).data.map { it.id })
        assertTrue(d.texts().contains("英语"))
    }
}
