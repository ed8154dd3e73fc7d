/*
 * Robolectric tests of 学习 → 学习记录 that compare what the page shows with what the server returns for
 * a month. rows() scrolls the RecyclerView through every position and collects course and lesson
 * titles in adapter order. markedDays() reads the marked days from the calendar's visible month
 * page. server() fetches the month's rank records and history through driver.api and builds the
 * same two shapes. Both tests compare the two sides, for the current month and for the month
 * before.
 */
package com.brateren.qiangfenedu.learn

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.router.params.CoursePageParams
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.course.CourseDetailActivity
import com.brateren.qiangfenedu.ui.learn.history.LearnHistoryFragment
import com.haibin.calendarview.BaseView
import com.haibin.calendarview.CalendarView
import java.time.LocalDate
import java.time.YearMonth
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 学习 → 学习记录: the month calendar marks the days studied; the rows list them and open their course. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class LearnHistoryTest {
    private lateinit var driver: AppDriver

    @After
    fun close() = driver.close()

    /**
     * The view of LearnHistoryFragment, fetched anew on each call.
     */
    private fun page(): View = driver.fragment(LearnHistoryFragment::class.java).requireView()

    /** The rows shown, scrolled through from the top. */
    private fun rows(): List<String> {
        val list = page().findViewById<RecyclerView>(R.id.recycler_view)
        // A hidden list counts as no rows, so waitUntil keeps waiting and an empty month compares
        // equal to an empty server list.
        if (!list.isShown) return emptyList()
        // By position: two days may show the same lesson.
        val seen = sortedMapOf<Int, String>()
        // Starts from the top so rows above the current scroll are not missed.
        list.scrollToPosition(0)
        driver.settle(100)
        // Only visible children exist in a RecyclerView, so each position is scrolled to and the
        // rows then on screen are collected.
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            driver.settle(100)
            seen += shown(list)
        }
        return seen.values.toList()
    }

    private fun shown(list: RecyclerView): List<Pair<Int, String>> {
        // Each visible child is paired with its adapter position and "course title / video title",
        // the same shape server() builds.
        return (0 until list.childCount).map {
            val row = list.getChildAt(it)
            list.getChildAdapterPosition(row) to row.findViewById<TextView>(R.id.course_title).text.toString() + " / " + row.findViewById<TextView>(R.id.video_title).text
        }
    }

    /** The days the shown month page draws with a mark. */
    private fun markedDays(): Set<String> {
        val calendar = page().findViewById<CalendarView>(R.id.calendarView)
        // The calendar is expected to hold exactly one ViewPager.
        val pager = (0 until calendar.childCount).map { calendar.getChildAt(it) }.filterIsInstance<ViewPager>().single()
        // The month page whose left edge equals the pager's scrollX is the one in view.
        val month = (0 until pager.childCount).map { pager.getChildAt(it) as BaseView }.single { it.left == pager.scrollX }
        // Drawn into an off-screen bitmap before its items are read.
        month.draw(Canvas(Bitmap.createBitmap(month.width, month.height, Bitmap.Config.ARGB_8888)))
        @Suppress("UNCHECKED_CAST")
        val items = BaseView::class.java.getDeclaredField("items").apply { isAccessible = true }.get(month) as List<com.haibin.calendarview.Calendar>
        // Only days of the shown month that carry a scheme count; their toString is compared with
        // the server's dates, which have their dashes removed.
        return items.filter { it.isCurrentMonth && it.hasScheme() }.map { it.toString() }.toSet()
    }

    /** What the server holds for [month]: the days with study time, and the history rows. */
    private fun server(month: YearMonth): Pair<Set<String>, List<String>> {
        // The range runs from the first to the last day of the month.
        val range = "startTime=${month.atDay(1)}&endTime=${month.atEndOfMonth()}"
        val records = (driver.api("user/ranks?$range") as JSONObject).getJSONArray("records")
        val days = (0 until records.length()).map { records.getJSONObject(it) }
            .filter { it.getInt("play_time") > 0 }.map { it.getString("record_date").replace("-", "") }.toSet()
        val history = driver.api("user/courses/history?$range") as JSONArray
        val rows = (0 until history.length()).map { history.getJSONObject(it) }
            .map { it.getJSONObject("resource_course").getString("title") + " / " + it.getJSONObject("resource_lesson").getString("title") }
        return days to rows
    }

    @Test
    fun theCalendarMarksStudiedDaysAndARowOpensItsCourse() {
        driver = startLoggedIn()
        driver.tap("学习")
        driver.tap("学习记录")
        driver.settle()
        val (days, rows) = server(YearMonth.now())
        assertTrue("the seed user studied today", days.contains(LocalDate.now().toString().replace("-", "")))
        // The list fills asynchronously, so the test waits for rows before comparing.
        driver.waitUntil("the history rows") { rows().isNotEmpty() }
        assertEquals(rows, rows())
        assertEquals(days, markedDays())
        // rows() left the list at its end, so it is scrolled back to the top.
        page().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
        driver.settle(200)
        val first = page().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
        // The date label is month and day, each zero-padded to two digits, followed by 月 and 日.
        assertEquals(LocalDate.now().let { "%02d月%02d日".format(it.monthValue, it.dayOfMonth) },
            first.findViewById<TextView>(R.id.learn_date).text.toString())

        first.performClick()
        driver.waitUntil("the course page") { driver.top is CourseDetailActivity }
        // The course page was opened with router params whose id is 101.
        assertEquals("101", driver.top!!.intent.getParcelableExtra<CoursePageParams>(Router.BUNDLE_ROUTER_PARAMS_DATA)!!.id)
    }

    @Test
    fun turningTheCalendarToAnotherMonthShowsThatMonthsMarksAndRows() {
        driver = startLoggedIn()
        driver.tap("学习")
        driver.tap("学习记录")
        driver.settle()
        driver.waitUntil("the history rows") { rows().isNotEmpty() }
        val calendar = page().findViewById<CalendarView>(R.id.calendarView)
        // The same single ViewPager that markedDays() finds.
        val pager = (0 until calendar.childCount).map { calendar.getChildAt(it) }.filterIsInstance<ViewPager>().single()
        val last = YearMonth.now().minusMonths(1)
        // One page back is the previous month.
        pager.currentItem = pager.currentItem - 1
        // Waits 1.5 s for the page turn and the month's data.
        driver.settle(1500)
        // The header shows the year, then the month without padding.
        assertEquals("${last.year}年${last.monthValue}月", page().findViewById<TextView>(R.id.tv_currentMonth).text.toString())
        val (days, rows) = server(last)
        assertEquals(rows, rows())
        // 数据为空 shows exactly when the server has no rows; the screen dump is the failure message.
        assertEquals(driver.screen(), rows.isEmpty(), driver.texts().contains("数据为空"))
        assertEquals(days, markedDays())
    }
}
