/*
 * Robolectric tests of handouts. A handout tapped on a course's 课程讲义 downloads under the app's
 * courseWare dir and is handed to a viewer app through an ACTION_VIEW intent. It is then listed
 * under 我的 → 我的讲义 by course, opened from there and deleted through 编辑. opensFile taps a row and
 * polls the shadow application for the view intent. handoutsOf opens a course page on its
 * handouts. A course not bought must refuse the download.
 */
package com.brateren.qiangfenedu.learn

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.brateren.qiangfenedu.browse.shownWithId
import com.brateren.qiangfenedu.browse.tapBelow
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.db.db
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.course.CourseDetailActivity
import com.brateren.qiangfenedu.ui.course.courseware.first.CourseWareFirstActivity
import com.brateren.qiangfenedu.ui.course.courseware.second.CourseWareSecondActivity
import com.brateren.qiangfenedu.ui.main.MainActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Handouts: downloaded from a course's 课程讲义, listed under 我的 → 我的讲义 by course, opened and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class HandoutsTest {
    private lateinit var driver: AppDriver

    @After
    fun close() {
        driver.close()
        freshAppState()
    }

    /** Taps the row showing [text] (in a view #[id]) and waits for the file it hands to a viewer app. */
    private fun opensFile(id: String, text: String): Intent {
        // The application whose shadow records started activities.
        val app = RuntimeEnvironment.getApplication()
        // Picks the first shown view with this id whose text equals the label.
        val label = driver.shownWithId<TextView>(id).first { it.text.toString() == text }
        // Tapped without the driver's settling, which would take the viewer intent as a screen to open.
        generateSequence<View>(label) { it.parent as? View }.first { it.isClickable }.performClick()
        // Gives up after 400 rounds of a 25 ms sleep plus 50 ms of main-looper time.
        repeat(400) {
            // Peeks first and takes the intent only when its action is ACTION_VIEW, returning it
            // from opensFile.
            shadowOf(app).peekNextStartedActivity()?.takeIf { it.action == Intent.ACTION_VIEW }?.let { return shadowOf(app).nextStartedActivity }
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // The failure message includes the screen dump.
        error("no file opened; screen:\n${driver.screen()}")
    }

    /**
     * Opens the course through the router and taps 课程讲义 once the page shows it.
     */
    private fun handoutsOf(course: String) {
        Router.navigation(driver.top!!, "course_page", mapOf("global_id" to course))
        driver.waitUntil("the course page") { driver.top is CourseDetailActivity && driver.texts().contains("课程讲义") }
        driver.tap("课程讲义")
    }

    @Test
    fun aDownloadedHandoutIsListedByCourseOpensAndIsDeleted() {
        driver = startLoggedIn()
        handoutsOf("101")
        driver.waitUntil("the handouts") { driver.texts().contains("英语一核心词汇讲义") }
        // The viewer intent carries the PDF MIME type.
        assertEquals("application/pdf", opensFile("tv_ware_name", "英语一核心词汇讲义").type)
        // The file is kept under courseWare/<course id>/<handout name>.pdf.
        val file = File(driver.top!!.getExternalFilesDir("courseWare"), "101/英语一核心词汇讲义.pdf")
        assertTrue(file.length() > 0)
        driver.back()
        driver.back()
        driver.waitUntil("the main screen") { driver.top is MainActivity }

        driver.tapBelow("#nsv_user", "我的讲义")
        driver.waitUntil("the handout courses") { driver.top is CourseWareFirstActivity && driver.texts().contains("考研英语一全程班") }
        driver.tap("考研英语一全程班")
        driver.waitUntil("the course's handouts") { driver.top is CourseWareSecondActivity && driver.texts().contains("英语一核心词汇讲义") }
        // Opened from 我的讲义, the intent's data URI points at the .pdf.
        assertTrue(opensFile("title", "英语一核心词汇讲义").data.toString().endsWith(".pdf"))

        driver.tap("编辑")
        driver.tap("英语一核心词汇讲义")
        driver.tap("#stv_delete")
        assertFalse(file.exists())
        // Deleting also removes the course's handout rows.
        assertTrue(db.courseWareDownloadDao().queryByCourseId(courseId = "101").isEmpty())
        assertFalse(driver.texts().contains("英语一核心词汇讲义"))
    }

    @Test
    fun aHandoutOfACourseNotBoughtIsNotDownloaded() {
        driver = startLoggedIn()
        handoutsOf("106")
        driver.waitUntil("the handouts") { driver.texts().contains("综合素质考点讲义") }
        driver.tap("综合素质考点讲义")
        assertEquals("购买课程后才可以查看讲义", driver.toasts().lastOrNull())
        // The refused tap stores no handout row.
        assertTrue(db.courseWareDownloadDao().query().isEmpty())
    }
}
