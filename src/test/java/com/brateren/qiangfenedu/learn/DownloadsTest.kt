/*
 * Robolectric tests of lesson downloads. The main test chooses a lesson from a course page with 缓存
 * and waits until Aria reports it finished and the file has bytes. It then finds the lesson under
 * 离线下载 and under 学习 → 本地课程, plays it offline, checks that the progress reached the server, and
 * deletes it. The download is tracked through the courseDownloadDao row and AriaHelper's state for
 * its taskId. A second test checks that a course not bought refuses 缓存 with a toast.
 */
package com.brateren.qiangfenedu.learn

import com.brateren.qiangfenedu.browse.tapBelow
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.db.db
import com.brateren.qiangfenedu.download.AriaHelper
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.course.CourseDetailActivity
import com.brateren.qiangfenedu.ui.course.local.LocalVideoPlayerActivity
import com.brateren.qiangfenedu.ui.download.choose.DownloadChooseActivity
import com.brateren.qiangfenedu.ui.download.first.DownloadListFirstActivity
import com.brateren.qiangfenedu.ui.download.second.DownloadSecondListActivity
import com.brateren.qiangfenedu.ui.main.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Downloads: 缓存 on a course → chosen lessons download; 离线下载 lists them; one plays offline;
 * deleting removes it. 缓存 opens the lesson choice only for a course bought or free.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class DownloadsTest {
    private lateinit var driver: AppDriver

    @After
    fun close() {
        driver.close()
        freshAppState()
    }

    /**
     * This is true only for exactly one stored task whose Aria state is 1 and whose file is
     * non-empty. Zero or several tasks give null from singleOrNull, and so false.
     */
    private fun downloaded(): Boolean {
        val task = db.courseDownloadDao().queryDownloadTasks().singleOrNull() ?: return false
        return AriaHelper.query(task.taskId).state == 1 && File(task.downloadPath).length() > 0
    }

    @Test
    fun aChosenLessonDownloadsIsListedPlaysOfflineAndIsDeleted() {
        driver = startLoggedIn()
        Router.navigation(driver.top!!, "course_page", mapOf("global_id" to "101"))
        driver.waitUntil("the course page") { driver.top is CourseDetailActivity && driver.texts().contains("缓存") }
        driver.tap("#tv_cache")
        driver.waitUntil("the chapters to choose from") { driver.top is DownloadChooseActivity && driver.texts().contains("第一章 核心词汇") }
        driver.tap("第一章 核心词汇")
        driver.waitUntil("the chapter's lessons") { driver.texts().contains("1.1 词汇记忆方法（试听）") }
        driver.tap("1.1 词汇记忆方法（试听）")
        // Choosing one lesson puts a count of 1 on the confirm button.
        assertTrue(driver.texts().contains("确认下载（1）"))
        driver.tap("#stv_download")
        // Allowed 30 s, longer than the default wait.
        driver.waitUntil("the download", 30_000) { downloaded() }
        val task = db.courseDownloadDao().queryDownloadTasks().single()
        // The file lies under the app's external videos dir, in nested folders built from the
        // course's ids.
        assertEquals(File(driver.top!!.getExternalFilesDir("videos"), "101/1011/10111/101111").path, task.downloadPath)
        driver.back()
        // Two backs: one leaves the choice screen, the other the course page.
        driver.back()
        driver.waitUntil("the main screen") { driver.top is MainActivity }

        driver.tapBelow("#nsv_user", "离线下载")
        driver.waitUntil("the downloaded courses") { driver.top is DownloadListFirstActivity && driver.texts().contains("考研英语一全程班") }
        driver.back()
        driver.tap("学习")
        driver.tap("本地课程")
        // Settled before waiting so the local list has begun loading.
        driver.settle()
        driver.waitUntil("the local courses") { driver.texts().contains("考研英语一全程班") }
        driver.tap("考研英语一全程班")
        driver.waitUntil("the course's downloads") { driver.top is DownloadSecondListActivity && driver.texts().contains("1.1 词汇记忆方法（试听）") }
        // The server record is snapshotted so a change after offline playback can be detected.
        val seeded = driver.playRecord("101", "101111")!!.toString()
        driver.tap("1.1 词汇记忆方法（试听）")
        driver.waitUntil("the offline player") { driver.top is LocalVideoPlayerActivity }
        // Plays for a second before leaving.
        driver.settle(1000)
        driver.back()
        driver.waitUntil("the downloads again") { driver.top is DownloadSecondListActivity }
        // Leaving the offline player must change the server's play record.
        driver.waitUntil("the progress on the server") { driver.playRecord("101", "101111").toString() != seeded }

        driver.tap("编辑")
        driver.tap("1.1 词汇记忆方法（试听）")
        driver.tap("#stv_delete")
        // Deleting removes the file, the task row and the row on screen.
        assertFalse(File(task.downloadPath).exists())
        assertTrue(db.courseDownloadDao().queryDownloadTasks().isEmpty())
        assertFalse(driver.texts().contains("1.1 词汇记忆方法（试听）"))
    }

    @Test
    fun aCourseNotBoughtCannotBeDownloaded() {
        driver = startLoggedIn()
        Router.navigation(driver.top!!, "course_page", mapOf("global_id" to "102"))
        driver.waitUntil("the course page") { driver.top is CourseDetailActivity && driver.texts().contains("立即购买") }
        driver.tap("#tv_cache")
        // No choice screen opens: the toast shows and the course page stays on top.
        assertEquals("请先购买课程", driver.toasts().lastOrNull())
        assertTrue(driver.top is CourseDetailActivity)
    }
}
