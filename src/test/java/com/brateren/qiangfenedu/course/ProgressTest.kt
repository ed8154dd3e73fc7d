package com.brateren.qiangfenedu.course

import com.blankj.utilcode.util.TimeUtils
import com.brateren.library_common.net.Url
import com.brateren.qiangfenedu.browse.freshAppState
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.db.db
import com.brateren.qiangfenedu.learn.api
import com.brateren.qiangfenedu.learn.playRecord
import com.brateren.qiangfenedu.db.record.PlayerRecordUploadEntity
import com.brateren.qiangfenedu.learn.startLoggedIn
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.main.MainActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.ServerSocket
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/** Learning progress: played intervals go up on leaving; ranks, history and the last position follow. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class ProgressTest {
    private var driver: AppDriver? = null

    @After
    fun close() {
        driver?.close()
        freshAppState()
    }

    private fun AppDriver.todayMinutes(): Int {
        val today = LocalDate.now().toString()
        val ranks = api("user/ranks?startTime=$today&endTime=$today") as JSONObject
        return ranks.getJSONObject("rank").getString("todayPlayTime").toInt()
    }

    @Test
    fun leavingUploadsTheStudyAndThePositionWhichTheNextVisitResumes() {
        val d = startLoggedIn().also { driver = it }
        val minutesBefore = d.todayMinutes()
        val endBefore = d.playRecord("101", "101211")?.getInt("end_time")
        d.playIn101("2.1 长难句拆解")
        // The user watches past 2:00 and pauses there, then leaves the course.
        d.waitUntil("two minutes played", 150_000) { player.currentPosition > 120_000 }
        player.pause()
        // The player's own thread stops a little later than the call; the position settles then.
        d.settle(500)
        val at = player.currentPosition
        // A slow disk: the interval stored on leaving is written only once the page is gone.
        val disk = db.openHelper.writableDatabase.apply { beginTransaction() }
        d.back()
        disk.setTransactionSuccessful()
        disk.endTransaction()
        d.waitUntil("the upload") { d.top is MainActivity && d.playRecord("101", "101211")?.getInt("end_time") != endBefore && d.todayMinutes() > minutesBefore }
        val end = d.playRecord("101", "101211")!!.getInt("end_time")
        assertTrue("left at $at, uploaded $end s", kotlin.math.abs(end - at / 1000) <= 2)
        val history = d.api("user/courses/history?startTime=${LocalDate.now().withDayOfMonth(1)}&endTime=${LocalDate.now()}") as JSONArray
        assertTrue((0 until history.length()).any { history.getJSONObject(it).getString("video_id") == "10121" })
        // The next visit starts the lesson where it was left.
        d.playIn101("2.1 长难句拆解")
        assertTrue("left at $end s, now ${player.currentPosition}", player.currentPosition >= end * 1000L)
    }

    @Test
    fun studyThatFailedToGoUpGoesWithTheNextUpload() {
        val d = startLoggedIn().also { driver = it }
        val minutesBefore = d.todayMinutes()
        // Ten minutes of lesson 2.1 wait in the app's table, as a course page stores them.
        db.playerRecordDao().insertRecord(PlayerRecordUploadEntity(createTime = TimeUtils.getNowString(), userId = UserInfoMMKV.userId,
            courseId = "101", videoId = "101211", endTime = 10, startTime = 0, speed = 1f))
        // The course page is left while the network drops every connection.
        val online = Url.baseUrl
        val dropping = ServerSocket(0)
        val uploadTried = AtomicBoolean()
        thread {
            while (true) {
                val socket = runCatching { dropping.accept() }.getOrNull() ?: break
                if (socket.getInputStream().bufferedReader().readLine().orEmpty().contains("user/study/records")) uploadTried.set(true)
                socket.close()
            }
        }
        d.openCourse("101")
        Url.baseUrl = "http://127.0.0.1:${dropping.localPort}/api/v1/"
        d.back()
        d.waitUntil("the failed upload") { uploadTried.get() }
        dropping.close()
        Url.baseUrl = online
        // The next course page left online takes them up.
        d.openCourse("101")
        d.back()
        d.waitUntil("the upload") { d.todayMinutes() >= minutesBefore + 10 }
    }
}
