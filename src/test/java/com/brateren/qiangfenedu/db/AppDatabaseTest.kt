/*
 * Room DAO tests on the app's db, one test per DAO: downloads, upload records, last play and push
 * history. The current user is set through UserInfoMMKV.userId, and the DAO queries that take no
 * user filter by it. Each test inserts rows for two users or several keys and then checks which
 * ones each query returns.
 */
package com.brateren.qiangfenedu.db

import com.brateren.qiangfenedu.db.download.CourseDownloadTaskEntity
import com.brateren.qiangfenedu.db.push.PushHistoryEntity
import com.brateren.qiangfenedu.db.record.LastPlayEntity
import com.brateren.qiangfenedu.db.record.PlayerRecordUploadEntity
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /**
     * Builds a CourseDownloadTaskEntity whose names derive from its ids, e.g. lesson "11" gives
     * title "课时11" and video "v11". taskId is set after construction because it is not a
     * constructor argument.
     */
    private fun task(user: String, course: String, lesson: String, taskId: Long) =
        CourseDownloadTaskEntity(user, "cover", course, "课程$course", "c1", "第一章", lesson, "课时$lesson", "v$lesson", "视频$lesson")
            .apply { this.taskId = taskId }

    @Test
    fun downloadsAreTheLoggedInUsersOnly() {
        val dao = db.courseDownloadDao()
        // Three tasks belong to u1, spread over courses 1 and 2, and one belongs to u2 in course 1
        // with the same lesson id as one of u1's.
        dao.insertDownloadTask(listOf(task("u1", "1", "11", 1), task("u1", "1", "12", 2), task("u1", "2", "21", 3), task("u2", "1", "11", 4)))
        // Set after the insert, so filtering by user happens at query time.
        UserInfoMMKV.userId = "u1"
        // Sorted because the query's order is not under test.
        assertEquals(listOf("11", "12", "21"), dao.queryDownloadTasks().map { it.lessonId }.sorted())
        // The distinct query gives one entry per course.
        assertEquals(listOf("1", "2"), dao.queryDownloadTasksDistinct().map { it.courseId }.sorted())
        // u2's lesson 11 in course 1 is not returned.
        assertEquals(listOf("11", "12"), dao.queryDownloadTasksByCourseId(courseId = "1").map { it.lessonId }.sorted())
        // Lookup by task id is not filtered by user: task 4 is u2's.
        assertEquals("u2", dao.queryDownloadTaskByTaskId(4)!!.userId)

        val removed = dao.queryDownloadTasksByCourseId(courseId = "2").single()
        // The delete returns the number of rows removed.
        assertEquals(1, dao.deleteDownloadTask(removed))
        assertEquals(listOf("1"), dao.queryDownloadTasksDistinct().map { it.courseId })
    }

    @Test
    fun playRecordsAreKeptPerUserInOrderUntilCleared() {
        val dao = db.playerRecordDao()
        // The records are inserted out of createTime order.
        dao.insertRecord(PlayerRecordUploadEntity(createTime = "2026-01-02 10:00:00", userId = "u1", courseId = "1", videoId = "11", endTime = 5, startTime = 0, speed = 1f))
        dao.insertRecord(PlayerRecordUploadEntity(createTime = "2026-01-01 10:00:00", userId = "u1", courseId = "1", videoId = "12", endTime = 9, startTime = 2, speed = 1.5f))
        dao.insertRecord(PlayerRecordUploadEntity(createTime = "2026-01-01 09:00:00", userId = "u2", courseId = "1", videoId = "11", endTime = 3, startTime = 1, speed = 1f))
        val records = dao.queryRecords("u1")
        // Only u1's records come back, ordered by createTime: "12" is older, so it comes first.
        assertEquals(listOf("12", "11"), records.map { it.videoId })
        // Cleared one entity at a time.
        records.forEach { dao.clearRecords(it) }
        assertEquals(emptyList<PlayerRecordUploadEntity>(), dao.queryRecords("u1"))
        // u2's record is untouched by clearing u1's.
        assertEquals(1, dao.queryRecords("u2").size)
    }

    @Test
    fun lastPlayIsOnePerCourseAndUser() {
        val dao = db.lastPlayDao()
        UserInfoMMKV.userId = "u1"
        dao.insert(LastPlayEntity("1", 1000, 60, "11", "v11"))
        // A second insert for the same course and user replaces the first, so the query finds
        // lesson "12".
        dao.insert(LastPlayEntity("1", 2000, 60, "12", "v12"))
        assertEquals("12", dao.query("1")!!.lessonId)
        // usesId overrides the current user; u2 has no row.
        assertNull(dao.query("1", usesId = "u2"))
    }

    @Test
    fun pushMessagesAreMarkedReadOneByOne() {
        val dao = db.pushHistoryDao()
        UserInfoMMKV.userId = "u1"
        dao.insert(PushHistoryEntity("m1", "开课提醒", "今晚八点", null, false))
        dao.insert(PushHistoryEntity("m2", "优惠", "限时", "url", false))
        val first = dao.query().first { it.messageId == "m1" }
        // A data-class copy carries only constructor fields, so id and createTime are copied by
        // hand and the update matches the stored row.
        dao.updateAlreadyRead(first.copy(alreadyRead = true).also { it.id = first.id; it.createTime = first.createTime })
        assertEquals(mapOf("m1" to true, "m2" to false), dao.query().associate { it.messageId to it.alreadyRead })
        // One message is still unread.
        assertEquals(1, dao.query().count { !it.alreadyRead })
    }
}
