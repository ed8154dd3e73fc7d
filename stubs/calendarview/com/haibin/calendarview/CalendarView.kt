/*
 * Stand-in for the haibin CalendarView (com.haibin.calendarview), which no registry here serves:
 * a week-day bar over a pager of months (or of weeks, while its CalendarLayout is shrunk), each
 * drawn by the MonthView / WeekView subclass the layout names. Swiping turns the month and tells
 * the month listener; a tapped day becomes the selected one; setSchemeDate marks days.
 */
package com.haibin.calendarview

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import java.util.TimeZone
import java.util.Calendar as JCalendar

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface OnMonthChangeListener {
        fun onMonthChange(year: Int, month: Int)
    }

    fun interface OnViewChangeListener {
        /** [isMonthView] is false while one week is shown. */
        fun onViewChange(isMonthView: Boolean)
    }

    internal class Style(
        val textSize: Float,
        val currentMonthTextColor: Int,
        val otherMonthTextColor: Int,
        val currentDayTextColor: Int,
        val selectedTextColor: Int,
        val selectedThemeColor: Int,
        val schemeTextColor: Int,
        val schemeThemeColor: Int
    ) {
        fun apply(paint: Paint, color: Int) {
            paint.color = color
            paint.textSize = textSize
        }
    }

    internal val style: Style
    internal val itemHeight: Int
    private val monthViewClass: Class<*>
    private val weekViewClass: Class<*>
    private val pager = ViewPager(context)
    private val adapter = DayPagerAdapter()
    private var schemes: Map<String, Calendar> = emptyMap()
    private var monthMode = true
    private val todayEpochDay = JCalendar.getInstance().let { epochDay(it.get(JCalendar.YEAR), it.get(JCalendar.MONTH) + 1, it.get(JCalendar.DAY_OF_MONTH)) }
    private val today = day(todayEpochDay)
    internal var selected: Calendar = today
        private set
    private var shownYear = today.year
    private var shownMonth = today.month
    private var onMonthChangeListener: OnMonthChangeListener? = null
    private var onViewChangeListener: OnViewChangeListener? = null

    init {
        orientation = VERTICAL
        val sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, resources.displayMetrics)
        val dp = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView)
        // A layout without month_view or week_view throws here, whereas the library falls back to
        // its own default month and week views.
        monthViewClass = Class.forName(checkNotNull(a.getString(R.styleable.CalendarView_month_view)) { "CalendarView needs month_view" })
        weekViewClass = Class.forName(checkNotNull(a.getString(R.styleable.CalendarView_week_view)) { "CalendarView needs week_view" })
        itemHeight = a.getDimensionPixelSize(R.styleable.CalendarView_calendar_height, (56 * dp).toInt())
        val weekBarHeight = a.getDimensionPixelSize(R.styleable.CalendarView_week_bar_height, (40 * dp).toInt())
        val weekTextColor = a.getColor(R.styleable.CalendarView_week_text_color, Color.parseColor("#FF333333"))
        style = Style(
            a.getDimension(R.styleable.CalendarView_day_text_size, 16 * sp),
            a.getColor(R.styleable.CalendarView_current_month_text_color, Color.parseColor("#FF333333")),
            a.getColor(R.styleable.CalendarView_other_month_text_color, Color.parseColor("#FFE1E1E1")),
            a.getColor(R.styleable.CalendarView_current_day_text_color, Color.RED),
            a.getColor(R.styleable.CalendarView_selected_text_color, Color.WHITE),
            a.getColor(R.styleable.CalendarView_selected_theme_color, Color.parseColor("#FF2F7CF6")),
            a.getColor(R.styleable.CalendarView_scheme_text_color, Color.parseColor("#FF333333")),
            a.getColor(R.styleable.CalendarView_scheme_theme_color, Color.parseColor("#FFD81E20"))
        )
        a.recycle()
        // The bar always starts on Sunday, and the library's week_start_with attribute is not
        // read.
        val weekBar = LinearLayout(context)
        "日一二三四五六".forEach { name ->
            weekBar.addView(TextView(context).apply {
                text = name.toString()
                gravity = Gravity.CENTER
                setTextColor(weekTextColor)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        addView(weekBar, LayoutParams(LayoutParams.MATCH_PARENT, weekBarHeight))
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, 6 * itemHeight))
        pager.adapter = adapter
        pager.currentItem = monthIndex(selected)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = onPageShown(position)
        })
    }

    fun setOnMonthChangeListener(listener: OnMonthChangeListener) {
        onMonthChangeListener = listener
    }

    fun setOnViewChangeListener(listener: OnViewChangeListener) {
        onViewChangeListener = listener
    }

    /** Marks the days whose yyyyMMdd key is in [schemes]; earlier marks are dropped. */
    fun setSchemeDate(schemes: Map<String, Calendar>) {
        this.schemes = schemes
        redraw()
    }

    val isMonthMode: Boolean get() = monthMode

    /** Shows the whole month (true) or just the selected day's week (false). */
    internal fun setMonthMode(monthMode: Boolean) {
        if (this.monthMode == monthMode) return
        this.monthMode = monthMode
        pager.layoutParams = pager.layoutParams.apply { height = (if (monthMode) 6 else 1) * itemHeight }
        adapter.notifyDataSetChanged()
        pager.setCurrentItem(if (monthMode) monthIndex(selected) else weekIndex(selected), false)
        onViewChangeListener?.onViewChange(monthMode)
    }

    internal fun applyScheme(calendar: Calendar) {
        val mark = schemes[calendar.toString()]
        calendar.scheme = mark?.scheme
        calendar.schemeColor = mark?.schemeColor ?: 0
    }

    internal fun onDayClick(calendar: Calendar) {
        selected = calendar
        val page = if (monthMode) monthIndex(calendar) else weekIndex(calendar)
        if (page != pager.currentItem) pager.setCurrentItem(page, true) else redraw()
    }

    // A turned page keeps the selected day if it shows it, else selects today or the page's first day.
    private fun onPageShown(position: Int) {
        val days = if (monthMode) monthDays(position).filter { it.isCurrentMonth } else weekDays(position)
        if (selected !in days) selected = if (today in days) today else days.first()
        if (selected.year != shownYear || selected.month != shownMonth) {
            shownYear = selected.year
            shownMonth = selected.month
            onMonthChangeListener?.onMonthChange(shownYear, shownMonth)
        }
        redraw()
    }

    private fun redraw() {
        for (i in 0 until pager.childCount) {
            (pager.getChildAt(i) as BaseView).apply {
                items.forEach { it.isCurrentMonth = if (monthMode) it.isCurrentMonth else it.month == selected.month }
                invalidate()
            }
        }
    }

    private fun monthIndex(calendar: Calendar) = (calendar.year - MIN_YEAR) * 12 + calendar.month - 1

    private fun weekIndex(calendar: Calendar) = ((weekStart(epochDay(calendar)) - FIRST_WEEK) / 7).toInt()

    private fun monthDays(position: Int): List<Calendar> {
        val month = position % 12 + 1
        val first = weekStart(epochDay(MIN_YEAR + position / 12, month, 1))
        return List(42) { day(first + it).apply { isCurrentMonth = this.month == month } }
    }

    private fun weekDays(position: Int): List<Calendar> {
        val first = FIRST_WEEK + position * 7L
        return List(7) { day(first + it).apply { isCurrentMonth = this.month == selected.month } }
    }

    private fun day(epochDay: Long): Calendar = Calendar().apply {
        val c = utc().apply { timeInMillis = epochDay * DAY_MS }
        year = c.get(JCalendar.YEAR)
        month = c.get(JCalendar.MONTH) + 1
        day = c.get(JCalendar.DAY_OF_MONTH)
        isCurrentDay = epochDay == todayEpochDay
    }

    private inner class DayPagerAdapter : PagerAdapter() {
        override fun getCount() = if (monthMode) (MAX_YEAR - MIN_YEAR + 1) * 12 else WEEK_COUNT

        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun getItemPosition(obj: Any) = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val viewClass = if (monthMode) monthViewClass else weekViewClass
            val view = viewClass.getConstructor(Context::class.java).newInstance(context) as BaseView
            view.calendarView = this@CalendarView
            view.items = if (monthMode) monthDays(position) else weekDays(position)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    private companion object {
        /**
         * The year range is fixed here, unlike the library, where the min_year and max_year
         * attributes set it.
         */
        const val MIN_YEAR = 1971
        const val MAX_YEAR = 2055
        const val DAY_MS = 86_400_000L

        fun utc(): JCalendar = JCalendar.getInstance(TimeZone.getTimeZone("UTC"))

        fun epochDay(year: Int, month: Int, day: Int) = utc().apply { clear(); set(year, month - 1, day) }.timeInMillis / DAY_MS

        fun epochDay(calendar: Calendar) = epochDay(calendar.year, calendar.month, calendar.day)

        /** The Sunday starting the week of [epochDay] (1970-01-01 was a Thursday). */
        fun weekStart(epochDay: Long) = epochDay - Math.floorMod(epochDay + 4, 7L)

        val FIRST_WEEK = weekStart(epochDay(MIN_YEAR, 1, 1))
        val WEEK_COUNT = ((weekStart(epochDay(MAX_YEAR, 12, 31)) - FIRST_WEEK) / 7 + 1).toInt()
    }
}
