/*
 * Stand-in for the haibin CalendarView (com.haibin.calendarview), which no registry here serves:
 * one day, with its mark (scheme) if any. toString() is yyyyMMdd, the key of setSchemeDate's map.
 */
package com.haibin.calendarview

class Calendar {
    var year = 0
    var month = 0
    var day = 0
    var scheme: String? = null
    var schemeColor = 0
    var isCurrentDay = false
    var isCurrentMonth = false

    fun hasScheme() = !scheme.isNullOrEmpty()

    override fun equals(other: Any?) = other is Calendar && other.year == year && other.month == month && other.day == day

    override fun hashCode() = (year * 12 + month) * 31 + day

    override fun toString() = String.format("%04d%02d%02d", year, month, day)
}
