/*
 * Robolectric tests that play lessons through an AppDriver and check the result on the PIPManager
 * singleton's course info, the top window's flags, the shared player and the toasts shown. Each
 * test starts the app logged in (startLoggedIn) or only past the guide (startPastGuide). It keeps
 * that driver in a field so the @After step can close it and reset the app. The tests reach the
 * lesson through playIn101 or openCourse, then act on the player or the catalogue. Waits go
 * through waitUntil and settle rather than fixed sleeps, except for the login poll.
 */
package com.brateren.qiangfenedu.course

import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.brateren.qiangfenedu.browse.freshAppState
import com.brateren.qiangfenedu.browse.seed
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.db.db
import com.brateren.qiangfenedu.learn.playRecord
import com.brateren.qiangfenedu.learn.startLoggedIn
import com.brateren.qiangfenedu.learn.startPastGuide
import com.brateren.qiangfenedu.learn.view
import com.brateren.qiangfenedu.mmkv.MainMMKV
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.course.CourseDetailActivity
import com.brateren.qiangfenedu.ui.login.LoginActivity
import com.brateren.qiangfenedu.utils.pip.PIPManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.doikki.videoplayer.player.VideoView

/** Playing a lesson: who may, the player's controls, the capture policy, the next lesson at the end. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class PlayLessonTest {
    /**
     * Nullable, so close() copes with a test that failed before any driver was made.
     */
    private var driver: AppDriver? = null

    @After
    fun close() {
        driver?.close()
        // Runs after close(), so the next test starts from a reset app state, not from what this
        // driver left behind.
        freshAppState()
    }

    @Test
    fun aLessonPlaysSecuredWithItsTitleAndTheNextFollowsAtTheEnd() {
        // The driver is stored before playIn101 runs, so a failure while opening the lesson still
        // leaves it for close().
        val d = startLoggedIn().also { driver = it }.playIn101("2.1 长难句拆解")
        // Only the URI path is compared, so the host, port and query of the played URL do not
        // matter.
        assertEquals("/files/video/101211.mp4", java.net.URI(PIPManager.getInstance().courseInfo.url).path)
        // The server's device answer sets capture_permission "1": no screenshots while it plays.
        assertTrue(d.top!!.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        // The lesson title must be among the texts the player shows.
        assertTrue(playerTexts().contains("2.1 长难句拆解"))
        // A slow disk: what the switch stores and sends is still on its way when 2.2 is moved on.
        val disk = db.openHelper.writableDatabase.apply { beginTransaction() }
        // Seeking 2 s before the duration lets 2.1 reach its end, which is what moves the player
        // on to the next lesson.
        player.seekTo(player.duration - 2000)
        // Both conditions are required: PIPManager names 2.2 and the player is actually playing
        // it.
        d.waitUntil("the next lesson") { PIPManager.getInstance().courseInfo.lessonTitle == "2.2 阅读真题精讲" && player.isPlaying }
        // 2.2 moves on to 60 s while 2.1's writes are still blocked, so the check below shows
        // those writes kept 2.1's own video and end rather than 2.2's state.
        player.seekTo(60_000)
        // Marked successful before it ends; ending it releases the waiting writes.
        disk.setTransactionSuccessful()
        disk.endTransaction()
        // 2.1 is stored under its own video as learned to its end (3005 s).
        d.waitUntil("2.1 learned") { d.playRecord("101", "101211")?.run { getDouble("schedule") == 1.0 && getInt("end_time") == 3005 } == true }
    }

    @Test
    fun aNextLessonNotYetOutIsToldOnceAndNothingElsePlays() {
        val d = startLoggedIn().also { driver = it }
        // Gives the second lesson of the second chapter of the first seeded course an empty videos
        // array, so it has nothing to play.
        d.seed.getAsJsonArray("courses")[0].asJsonObject.getAsJsonArray("chapters")[1].asJsonObject
            .getAsJsonArray("lessons")[1].asJsonObject.add("videos", com.google.gson.JsonArray())
        d.playIn101("2.1 长难句拆解")
        player.seekTo(player.duration - 2000)
        d.waitUntil("the end of 2.1") { d.toasts().contains("2.2 阅读真题精讲尚未更新") }
        // Waits 2 s more, so any repeated end-of-lesson handling would have time to add a second
        // toast.
        d.settle(2000)
        // Only toasts ending in 尚未更新 are kept, so other toasts do not count, and exactly one must
        // remain.
        assertEquals(listOf("2.2 阅读真题精讲尚未更新"), d.toasts().filter { it.endsWith("尚未更新") })
        // Nothing else started: the current lesson is still 2.1.
        assertEquals("2.1 长难句拆解", PIPManager.getInstance().courseInfo.lessonTitle)
    }

    @Test
    fun speedFullScreenAndLockWorkFromTheControls() {
        val d = startLoggedIn().also { driver = it }.playIn101("2.1 长难句拆解")
        // Each control tap is preceded by showing the controls, so the tapped view is on screen.
        d.showControls()
        d.tap("#speed")
        d.tap("#tv_speed_150")
        assertEquals(1.5f, player.speed)
        // The chosen speed is applied to the player and also stored in MainMMKV.
        assertEquals(1.5f, MainMMKV.playerSpeed)
        d.showControls()
        d.tap("#fullscreen")
        assertTrue(player.isFullScreen)
        d.showControls()
        d.tap("#lock")
        // Locked, back keeps full screen.
        d.back()
        assertTrue(player.isFullScreen)
        // Once unlocked, back leaves full screen.
        d.tap("#lock")
        d.back()
        assertFalse(player.isFullScreen)
    }

    @Test
    fun aLessonNotFreeOfACourseNotBoughtAsksToBuyAndDoesNotPlay() {
        val d = startLoggedIn().also { driver = it }.openCourse("104")
        d.tap("课程目录")
        d.waitUntil("the catalogue") { d.texts().contains("导数与微分") }
        d.tap("导数与微分")
        assertEquals("请先购买课程！", d.toasts().lastOrNull())
        // STATE_IDLE means nothing was started on the player.
        assertEquals(VideoView.STATE_IDLE, player.currentPlayState)
        // Its free lesson plays.
        d.tap("函数与极限（试听）")
        d.waitUntil("the free lesson") { player.isPlaying }
    }

    @Test
    fun loggedOutALessonOpensTheLoginAfterWhichThePageIsTheOwnersAndPlays() {
        val d = startPastGuide().also { driver = it }.openCourse("101")
        val page = d.top as CourseDetailActivity
        // This group text is absent while logged out, and it marks the owner's page further on.
        assertFalse(d.texts().contains("加入QQ群"))
        d.tap("课程目录")
        d.waitUntil("the catalogue") { d.texts().contains("1.1 词汇记忆方法（试听）") }
        d.tap("1.1 词汇记忆方法（试听）")
        d.waitUntil("the login") { d.top is LoginActivity }
        // Opening the lesson while logged out opens the login screen and shows this toast.
        assertEquals("请登录后继续操作", d.toasts().lastOrNull())
        d.type("#user_name", "13800000000")
        d.type("#pwd", "123456")
        d.tap("#check_agreement")
        // The course is fetched again for the owner and comes back while the login is still in front.
        d.view<View>("stv_login").performClick()
        // This deadline is 10 s of wall-clock time.
        val until = System.currentTimeMillis() + 10_000
        // Polls every 25 ms, idling the main looper each time so posted updates to
        // courseDetailData run. Once isLogin is 1 or the deadline passes, it falls through to the
        // wait below.
        while (page.viewModel.courseDetailData.value?.isLogin != 1 && System.currentTimeMillis() < until) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Back on the course, the page shows it (not the fetch's loading).
        d.waitUntil("the owner's page") { d.courseId() == "101" && d.texts().contains("加入QQ群") }
        d.tap("课程目录")
        d.waitUntil("the catalogue") { d.texts().contains("1.1 词汇记忆方法（试听）") }
        d.tap("1.1 词汇记忆方法（试听）")
        d.waitUntil("the lesson playing") { player.isPlaying }
    }
}
