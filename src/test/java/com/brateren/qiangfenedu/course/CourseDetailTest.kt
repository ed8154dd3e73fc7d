package com.brateren.qiangfenedu.course

import com.brateren.qiangfenedu.browse.freshAppState
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.learn.startLoggedIn
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.course.CourseDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The course page: the course, its tabs (详情, 目录, 点评), the buy bar by the course's state, the subject/class marks. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class CourseDetailTest {
    private var driver: AppDriver? = null

    @After
    fun close() {
        driver?.close()
        freshAppState()
    }

    @Test
    fun aBoughtCourseShowsItsTabsAndCatalogueAndAMarkOpensTheOtherCourse() {
        val d = startLoggedIn().also { driver = it }
        // From the home page's course list.
        d.tap("首页")
        d.waitUntil("the home courses") { d.texts().contains("考研英语一全程班") }
        d.tap("考研英语一全程班")
        d.waitUntil("course 101") { d.courseId() == "101" && d.texts().contains("课程目录") }
        val shown = d.texts()
        assertTrue(shown.containsAll(listOf("5课时", "公告：购课后请添加班主任微信，领取配套资料。", "课程详情", "课程目录", "辅导点评", "课程讲义")))
        // Bought: the bar offers the course's QQ group instead of a price and 立即购买.
        assertTrue(shown.contains("加入QQ群"))
        assertFalse(shown.contains("立即购买"))
        d.tap("课程目录")
        d.waitUntil("the catalogue") { d.texts().contains("1.2 高频词汇精讲") }
        assertTrue(d.texts().containsAll(listOf("第一章 核心词汇", "1.1 词汇记忆方法（试听）", "第二章 阅读理解", "第三章 写作")))
        // 英语二 has no 全程班; 英语二 + 冲刺班 is course 102, which replaces this page.
        d.tap("英语二")
        assertEquals("101", d.courseId())
        val first = d.top
        d.tap("冲刺班")
        d.waitUntil("course 102") { d.courseId() == "102" && d.texts().contains("立即购买") }
        assertTrue(first!!.isFinishing || first.isDestroyed)
    }

    @Test
    fun aCourseNotBoughtShowsItsPricesAndNoReviewTabWhenItHasNoReviews() {
        val d = startLoggedIn().also { driver = it }.openCourse("104")
        val shown = d.texts()
        assertTrue(shown.containsAll(listOf("拼团价¥999.0", "原价¥1999.0", "立即购买", "咨询老师")))
        assertFalse(shown.contains("辅导点评"))
        assertFalse(shown.contains("加入QQ群"))
        assertTrue(d.top is CourseDetailActivity)
    }
}
