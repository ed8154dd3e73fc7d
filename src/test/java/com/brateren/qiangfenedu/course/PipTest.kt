/*
 * Robolectric test of picture in picture. A lesson of course 101 plays, and the #pip control moves
 * the shared player into a float window outside the page. Tapping that window brings back a new
 * course page with the player reattached and still playing. close() turns the overlay permission
 * flag off along with resetting the app state.
 */
package com.brateren.qiangfenedu.course

import com.brateren.qiangfenedu.browse.freshAppState
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.learn.startLoggedIn
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.course.CourseDetailActivity
import com.brateren.qiangfenedu.utils.pip.PIPManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

/** Picture in picture: the playing video moves to a float window; tapping it returns to the course. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class PipTest {
    private var driver: AppDriver? = null

    @After
    fun close() {
        driver?.close()
        // The overlay permission is turned off again so that later tests start without it.
        ShadowSettings.setCanDrawOverlays(false)
        freshAppState()
    }

    @Test
    fun theFloatWindowKeepsPlayingAndATapReturnsToTheCourse() {
        val d = startLoggedIn().also { driver = it }.playIn101("1.1 词汇记忆方法（试听）")
        val page = d.top!!
        d.showControls()
        d.tap("#pip")
        d.waitUntil("the float window") { PIPManager.getInstance().isStartFloatWindow }
        val float = player.parent as android.view.View
        // The player's new parent is shown but lives in a different window from the page's decor
        // view.
        assertTrue(float.isShown && float.rootView !== page.window.decorView)
        assertTrue(player.isPlaying)
        float.performClick()
        // A new CourseDetailActivity, not the earlier page, must be on top, and the float window
        // must be closed.
        d.waitUntil("the course again") { d.top is CourseDetailActivity && d.top !== page && !PIPManager.getInstance().isStartFloatWindow }
        assertEquals("101", d.courseId())
        d.waitUntil("the player on the page") { player.parent === d.top!!.findViewById(com.brateren.qiangfenedu.R.id.player_container) }
        assertTrue(player.isPlaying)
    }
}
