package com.brateren.qiangfenedu.course

import com.brateren.qiangfenedu.browse.freshAppState
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.db.db
import com.brateren.qiangfenedu.learn.api
import com.brateren.qiangfenedu.learn.playRecord
import com.brateren.qiangfenedu.learn.startLoggedIn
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
import java.time.LocalDate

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
}
