/*
 * Builds yyyy-MM-dd strings and current year or month values from Calendar, in the device's
 * default time zone and locale; each call makes its own Calendar and formatter.
 */
package com.brateren.qiangfenedu.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateTimeUtil {

    /**
     * 根据年 月 获取对应月份的第一天
     */
    fun getMonthFirstDay(year: Int, month: Int): String {
        val c = Calendar.getInstance()
        // Clearing wipes today's fields, so the date comes only from the given year and month.
        c.clear()
        val format = SimpleDateFormat("yyyy-MM-dd")
        c[Calendar.YEAR] = year
        // Callers pass months 1 to 12; Calendar counts from 0, so March (3) becomes 2.
        c[Calendar.MONTH] = month - 1
        c[Calendar.DAY_OF_MONTH] = c.getActualMinimum(Calendar.DAY_OF_MONTH)
        return format.format(c.time)
    }

    /**
     * 根据年 月 获取对应月份的最后一天
     */
    fun getMonthLastDay(year: Int, month: Int): String {
        val c = Calendar.getInstance()
        c.clear()
        val format = SimpleDateFormat("yyyy-MM-dd")
        c[Calendar.YEAR] = year
        c[Calendar.MONTH] = month - 1
        // The real month length is used, so a leap-year February ends on the 29th.
        c[Calendar.DAY_OF_MONTH] = c.getActualMaximum(Calendar.DAY_OF_MONTH)
        return format.format(c.time)
    }

    //获取当前年
    fun getCurrentYear(): Int {
        val c = Calendar.getInstance()
        c.setTime(Date())
        return c.get(Calendar.YEAR)
    }

    //获取当前月
    fun getCurrentMonth(): Int {
        val c = Calendar.getInstance()
        c.setTime(Date())
        // Converts Calendar's 0-based month back to the 1 to 12 range.
        return c.get(Calendar.MONTH) + 1
    }

    /**
     * 精确到日
     */
    fun getCurrentDate(): String {
        return SimpleDateFormat("yyyy-MM-dd").format(Date())
    }

    /**
     * 当前日期上一周
     */
    fun getLastWeekDate(): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Going back seven days rolls over month and year starts.
        calendar.add(Calendar.DATE, -7)
        return format.format(calendar.time)
    }
}
