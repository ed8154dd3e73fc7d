package com.brateren.qiangfenedu.course

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.router.params.CoursePageParams
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.course.CourseDetailActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewManager
import java.time.Duration

/** Opens course [id]'s page the way the app's links do (Router course_page) and waits for its tabs. */
internal fun AppDriver.openCourse(id: String): AppDriver {
    // The page's player lives in a process-wide PIPManager made with the Application of its time;
    // Robolectric gives each test a new Application, so an earlier test's manager is let go.
    com.brateren.qiangfenedu.utils.pip.PIPManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.let { field ->
        val manager = field.get(null)
        if (manager != null && manager.javaClass.getDeclaredField("context").apply { isAccessible = true }.get(manager) !== RuntimeEnvironment.getApplication()) field.set(null, null)
    }
    Router.navigation(top!!, "course_page", mapOf("global_id" to id))
    waitUntil("course $id") { top is CourseDetailActivity && courseId() == id && texts().contains("课程目录") }
    return this
}

/** The global id of the course page on top. */
internal fun AppDriver.courseId(): String? =
    top?.intent?.getParcelableExtra<CoursePageParams>(Router.BUNDLE_ROUTER_PARAMS_DATA)?.id

/** The course page's one shared player. */
internal val player: VideoView get() = VideoViewManager.instance().get("pip")

/**
 * Taps the shown text [text] and returns the activity intent the app starts for it (an app outside
 * this one: a viewer, QQ), waiting up to [millis] for it, before the driver would take it.
 */
internal fun AppDriver.tapStarting(text: String, millis: Long = 10_000): Intent {
    fun find(v: View): View? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (v.childCount - 1 downTo 0).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    val global = Class.forName("android.view.WindowManagerGlobal")
    @Suppress("UNCHECKED_CAST")
    val roots = global.getDeclaredField("mViews").apply { isAccessible = true }
        .get(global.getMethod("getInstance").invoke(null)) as List<View>
    var view = roots.reversed().firstNotNullOfOrNull { find(it) } ?: error("nothing to tap: $text")
    while (!view.isClickable) view = view.parent as View
    view.performClick()
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var left = millis
    while (left > 0) {
        app.peekNextStartedActivity()?.let { return it }
        Thread.sleep(25)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        left -= 50
    }
    error("nothing started by $text; screen:\n${screen()}")
}

/** Course 101's catalogue (the seed user owns it), [chapter] opened, then lesson [lesson] tapped and playing. */
internal fun AppDriver.playIn101(lesson: String, chapter: String = "第二章 阅读理解"): AppDriver {
    openCourse("101")
    tap("课程目录")
    waitUntil("the catalogue") { texts().contains(chapter) }
    if (!texts().contains(lesson)) tap(chapter)
    waitUntil("the catalogue") { texts().contains(lesson) }
    tap(lesson)
    waitUntil("$lesson playing") { player.isPlaying }
    return this
}

/** Shows the player's controls (a tap on the video) unless they show already. */
internal fun AppDriver.showControls() {
    if (player.findViewById<View>(com.brateren.qiangfenedu.R.id.speed)?.isShown != true) tap("#player_container")
}

/** The texts in the player's controller (title, times, speed), shown or not. */
internal fun playerTexts(): List<String> {
    val out = ArrayList<String>()
    fun walk(v: View) {
        if (v is TextView) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(xyz.doikki.videoplayer.player.BaseVideoView::class.java.getDeclaredField("mVideoController").apply { isAccessible = true }.get(player) as View)
    return out
}
