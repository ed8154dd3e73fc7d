/*
 * Wraps ViewPager's touch handling in try/catch, so any exception thrown there is dropped instead
 * of crashing.
 */
package com.brateren.qiangfenedu.ui.preview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that swallows exceptions thrown during touch handling.
 */
class FixPhotoViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: Exception) {
            // Returning false reports the event as not consumed.
            false
        }

    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: Exception) {
            // Returning false means the pager does not intercept, so the event goes on to the
            // child view.
            false
        }

    }
}
