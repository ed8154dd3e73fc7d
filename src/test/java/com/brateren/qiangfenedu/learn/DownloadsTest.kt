package com.brateren.qiangfenedu.learn

import com.brateren.qiangfenedu.browse.latestToast
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.course.CourseDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Downloads: 缓存 on a course opens the lesson choice only for a course bought or free.
 * (The download itself does not run here: Aria reads Content-Length by its exact case from
 * HttpURLConnection's header map, which the JVM keeps as the JDK server sends it, "Content-length".)
 */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    private lateinit var driver: AppDriver

    @After
    fun close() {
        driver.close()
        freshAppState()
    }

    @Test
    fun aCourseNotBoughtCannotBeDownloaded() {
        driver = startLoggedIn()
        Router.navigation(driver.top!!, "course_page", mapOf("global_id" to "102"))
        driver.waitUntil("the course page") { driver.top is CourseDetailActivity && driver.texts().contains("立即购买") }
        driver.tap("#tv_cache")
        assertEquals("请先购买课程", latestToast())
        assertTrue(driver.top is CourseDetailActivity)
    }
}
