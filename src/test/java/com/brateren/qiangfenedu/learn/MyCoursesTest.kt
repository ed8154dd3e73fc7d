/*
 * Drives the 学习 tab's course list end to end under Robolectric. Each test starts the app through
 * the shared helpers, either logged in or only past the guide, taps into the tab, waits for the
 * list and checks what is shown against the seeded backend. The driver field is set by each test
 * and closed after it, so each test assigns it before anything else runs. Course titles are read
 * from the RecyclerView's attached rows, so only rows laid out on screen count.
 */
package com.brateren.qiangfenedu.learn

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brateren.qiangfenedu.browse.tapBelow
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.course.CourseDetailActivity
import com.brateren.qiangfenedu.ui.login.LoginActivity
import com.brateren.qiangfenedu.widget.LearnStatusView
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 学习 → 我的课程: the user's courses, study time and rank, removing courses, opening one. */
@RunWith(RobolectricTestRunner::class)
class MyCoursesTest {
    private lateinit var driver: AppDriver

    /**
     * Closing stops the driver's server and destroys its activities. Unlike the other test classes
     * here, no freshAppState follows, so the next test's startPastGuide is what empties the shared
     * state.
     */
    @After
    fun close() = driver.close()

    private fun courseTitles(): List<String> {
        val list = driver.view<RecyclerView>("recycler_view")
        // Each row must hold a TextView with the id title; otherwise findViewById gives null and
        // reading its text throws.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(com.brateren.qiangfenedu.R.id.title).text.toString() }
    }

    @Test
    fun myCoursesShowStudyStatsAndOpenACourse() {
        driver = startLoggedIn()
        driver.tap("学习")
        // The list fills only after the courses load, so the test first waits for at least one
        // row.
        driver.waitUntil("the courses") { courseTitles().isNotEmpty() }
        // Both sides are sorted, so only the set of titles and their count matter, not the
        // server's order.
        assertEquals(listOf("考研英语一全程班", "公开课：高效备考方法").sorted(), courseTitles().sorted())
        // The seed user studied 20 minutes today and 70 in all; the ranks come from the server.
        assertEquals("20", driver.view<LearnStatusView>("lsv_today_learn_time").num)
        assertEquals("70", driver.view<LearnStatusView>("lsv_total_learn_time").num)
        // toInt throws on anything but a plain integer, so this also checks that the rank is shown
        // as a number.
        assertTrue(driver.view<LearnStatusView>("lsv_today_learn_ranking").num.toInt() >= 1)

        // The title is looked for inside nsv_learn_center, the scrolling container the course rows
        // sit in.
        driver.tapBelow("#nsv_learn_center", "考研英语一全程班")
        driver.waitUntil("the course page") { driver.top is CourseDetailActivity }
        // The course page gets its router params as a parcelable extra; 101 is the seed id of
        // 考研英语一全程班, the same id the delete test expects to remain on the server.
        assertEquals("101", driver.top!!.intent.getParcelableExtra<com.brateren.qiangfenedu.router.params.CoursePageParams>(Router.BUNDLE_ROUTER_PARAMS_DATA)!!.id)
    }

    @Test
    fun removingACourseAsksFirstThenDropsItHereAndOnTheServer() {
        driver = startLoggedIn()
        driver.tap("学习")
        // Exactly two rows must be shown first, so finding one row later proves that one was
        // removed.
        driver.waitUntil("the courses") { courseTitles().size == 2 }
        // Enters edit mode; from here a tap on a course selects it instead of opening it.
        driver.tapBelow("#nsv_learn_center", "#courseEdit")
        // Nothing selected: delete asks nothing and removes nothing.
        driver.tap("#courseEditDelete")
        assertFalse(driver.texts().contains("删除后的课程无法找回,确定要删除吗?"))
        driver.tapBelow("#nsv_learn_center", "公开课：高效备考方法")
        driver.tap("#courseEditDelete")
        assertTrue(driver.texts().contains("删除后的课程无法找回,确定要删除吗?"))
        driver.tap("确认")
        driver.waitUntil("the course to go") { courseTitles() == listOf("考研英语一全程班") }
        // The backend is asked directly with the user's token, so this checks that the removal
        // reached the server and not only the list.
        val left = driver.api("user/courses") as JSONArray
        assertEquals(1, left.length())
        assertEquals("101", left.getJSONObject(0).getString("global_id"))
        // Out of edit mode again, a tap opens the course instead of selecting it.
        assertTrue(driver.view<android.view.View>("courseEdit").isShown)
    }

    @Test
    fun loggedOutTheTabAsksForALoginAndItsButtonOpensTheLogin() {
        // Only past the guide, with no login, so the tab shows its login prompt instead of the
        // courses.
        driver = startPastGuide()
        driver.tap("学习")
        driver.tap("登录/注册")
        driver.waitUntil("the login screen") { driver.top is LoginActivity }
    }
}
