/*
 * Subclass of the calendar library's CalendarLayout whose three touch overrides each return
 * exactly what the superclass returns, so touch behaviour is the library's own; changes to
 * dispatch, interception or handling belong here.
 */
package com.brateren.qiangfenedu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.haibin.calendarview.CalendarLayout

class CalendarLayoutFix constructor(context: Context?, attr: AttributeSet?) :
    CalendarLayout(context, attr) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }
}
