/*
 * Robolectric test that opens course group 201 through Router's course_group_page route and checks
 * its lesson count, notice and price. It then lists the group's courses under 课程目录 and opens
 * course 103 from that list. driver is nullable, so close() still works if signing in fails.
 */
package com.brateren.qiangfenedu.course

import com.brateren.qiangfenedu.browse.freshAppState
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.learn.startLoggedIn
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.group.CourseGroupActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A course group (bundle): its page and its courses; a course opens its own page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class CourseGroupTest {
    private var driver: AppDriver? = null

    @After
    fun close() {
        driver?.close()
        freshAppState()
    }

    @Test
    fun theGroupShowsItsCoursesAndOneOpens() {
        val d = startLoggedIn().also { driver = it }
        // Router starts from a current activity, so the page on top after login is used.
        Router.navigation(d.top!!, "course_group_page", mapOf("global_id" to "201"))
        d.waitUntil("the group") { d.top is CourseGroupActivity && d.texts().contains("课程目录") }
        assertTrue(d.texts().containsAll(listOf("10课时", "公告：套餐内课程可在「学习」中查看。", "¥3699.0")))
        d.tap("课程目录")
        d.waitUntil("the group's courses") { d.texts().containsAll(listOf("考研英语一全程班", "考研政治直播精讲", "考研数学一基础班")) }
        d.tap("考研政治直播精讲")
        // Tapping 考研政治直播精讲 leads to course 103's page, identified by courseId read from its
        // intent.
        d.waitUntil("course 103") { d.courseId() == "103" && d.texts().contains("课程目录") }
    }
}
