/*
 * Checks the live lessons in course 103's catalogue. A user who bought the course enters the live
 * room and sees the lesson, the room number and their own name. An ended lesson, or a course not
 * bought, only shows a toast and leaves the course page on top. liveCourseCatalogue is the shared
 * path: log in, route to the course, open the catalogue tab, collapse the header and wait for the
 * lesson titles.
 */
package com.brateren.qiangfenedu.live

import com.brateren.qiangfenedu.learn.freshAppState
import com.brateren.qiangfenedu.learn.view
import com.brateren.qiangfenedu.learn.startLoggedIn
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.course.CourseDetailActivity
import com.cytato.liveui.room.LiveRoomActivity
import com.google.android.material.appbar.AppBarLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A live lesson of a bought course joins the live classroom (HwlLiveHelper → JoinRoomHelper → the room). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class LiveLessonTest {
    private lateinit var driver: AppDriver

    @After
    fun close() {
        driver.close()
        freshAppState()
    }

    /** Logged in as [mobile], the course page of live course 103 on its 课程目录 tab. */
    private fun liveCourseCatalogue(mobile: String, password: String) {
        // The driver is replaced on each call, so a second call in one test must follow a close
        // and freshAppState, as the second test does.
        driver = startLoggedIn(mobile, password)
        Router.navigation(driver.top!!, "course_page", mapOf("global_id" to "103"))
        driver.waitUntil("the course page") { driver.top is CourseDetailActivity && driver.texts().contains("课程目录") }
        driver.tap("课程目录")
        // The pager turns as it is drawn; the header then scrolls away as a swipe up would.
        driver.settle(1500)
        // Collapses the app bar at once, without animation, so the lesson rows come into the
        // visible area that find searches.
        driver.view<AppBarLayout>("appbar").setExpanded(false, false)
        driver.settle(500)
        driver.waitUntil("the live lessons") { driver.texts().contains("时政热点串讲") }
    }

    @Test
    fun aLiveLessonOfABoughtCourseJoinsTheClassroom() {
        // 13700000002 is the seed user who bought course 103; 13800000000, used below, has not.
        liveCourseCatalogue("13700000002", "111111")
        driver.tap("时政热点串讲")
        driver.waitUntil("the live room") { driver.top is LiveRoomActivity }
        val shown = driver.texts()
        assertTrue(shown.toString(), shown.contains("时政热点串讲"))
        assertTrue(shown.toString(), shown.contains("教室号：70001"))
        assertTrue(shown.toString(), shown.contains("学员：早起的鸟（student）"))
    }

    @Test
    fun anEndedLessonSaysSoAndACourseNotBoughtAsksForThePurchase() {
        liveCourseCatalogue("13700000002", "111111")
        driver.tap("史纲答疑")
        assertEquals("直播已结束", driver.toasts().lastOrNull())
        assertTrue(driver.top is CourseDetailActivity)
        // Closing and resetting here lets the same test log in again as the other user, with no
        // screens or stored login left over.
        driver.close()
        freshAppState()

        liveCourseCatalogue("13800000000", "123456")
        driver.tap("时政热点串讲")
        assertEquals("购买课程后，才可以观看直播", driver.toasts().lastOrNull())
        assertTrue(driver.top is CourseDetailActivity)
    }
}
