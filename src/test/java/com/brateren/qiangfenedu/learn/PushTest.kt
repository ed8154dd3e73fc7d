/*
 * Checks push notifications from delivery to use. The driver delivers a push; the tests then read
 * the 我的 tab's badge, the unread dot, the push history screen and the active notifications, and
 * follow a push's url to the course page. Read state is kept in two places that the first test
 * checks together: the unread count in MainMMKV and the alreadyRead flag of the stored history
 * row. The qualifiers fix the screen size these taps are laid out in.
 */
package com.brateren.qiangfenedu.learn

import android.app.NotificationManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.brateren.qiangfenedu.browse.tapBelow
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.db.db
import com.brateren.qiangfenedu.mmkv.MainMMKV
import com.brateren.qiangfenedu.mmkv.TokenMMKV
import com.brateren.qiangfenedu.push.AliPushOpenedObserver
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.router.params.CoursePageParams
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.course.CourseDetailActivity
import com.brateren.qiangfenedu.ui.login.LoginActivity
import com.brateren.qiangfenedu.ui.main.MainActivity
import com.brateren.qiangfenedu.ui.mine.UserFragment
import com.brateren.qiangfenedu.ui.pushhistory.PushHistoryActivity
import com.brateren.qiangfenedu.ui.user.UserInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push through the push stand-in: stored in the history, counted on 我的, read and opened from the history. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class PushTest {
    private lateinit var driver: AppDriver

    @After
    fun close() {
        driver.close()
        // Runs after close, so the next test starts with an emptied database and emptied stored
        // values whatever this one wrote.
        freshAppState()
        // The last opened push stays for the next main screen (a cold start from the notification);
        // one with no url keeps it from reaching the next test's main screen.
        @Suppress("UNCHECKED_CAST")
        val opened = AliPushOpenedObserver::class.java.getDeclaredField("opened").apply { isAccessible = true }
            .get(AliPushOpenedObserver) as MutableLiveData<AliPushOpenedObserver.PushData>
        opened.value = AliPushOpenedObserver.PushData("", "", emptyMap())
    }

    /**
     * Builds the app's router link to a course: the params JSON {"global_id":"101"} is
     * URI-encoded, so its quotes and braces survive as one query value.
     */
    private fun courseUrl(id: String) =
        "qiangfen://router?jump_type=course_page&params=" + Uri.encode("{\"global_id\":\"$id\"}")

    /** The number on the 我的 tab's badge, or null when it is hidden. */
    private fun badge(): String? {
        val nav = driver.view<ViewGroup>("nav")
        // The 我的 tab is the navigation bar's last child, so the badge is looked for there only.
        val mine = nav.getChildAt(nav.childCount - 1)
        fun walk(v: View): List<TextView> = when (v) {
            is TextView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Matches digits with an optional trailing plus, so 1, 2 or 99+ match and the tab's label
        // does not; a hidden badge gives null.
        return walk(mine).firstOrNull { it.isShown && it.text.matches(Regex("\\d+\\+?")) }?.text?.toString()
    }

    /**
     * Throws unless the top activity was opened through the router with course params.
     */
    private fun openedCourse() = driver.top!!.intent.getParcelableExtra<CoursePageParams>(Router.BUNDLE_ROUTER_PARAMS_DATA)!!.id

    @Test
    fun aPushIsCountedListedAndOpensItsUrlWhenRead() {
        driver = startLoggedIn()
        driver.push("课程上新", courseUrl("101"), "考研英语一全程班开课了")
        // One unread push shows as 1 on the tab.
        assertEquals("1", badge())
        driver.tap("我的")
        // The dot is looked up in the UserFragment's own view; if the check fails, the message
        // gives its visibility and whether it is attached.
        val dot = driver.fragment(UserFragment::class.java).requireView().findViewById<View>(com.brateren.qiangfenedu.R.id.view_msg_point)
        assertTrue("dot visibility ${dot.visibility}, attached ${dot.isAttachedToWindow}", dot.isShown)
        driver.tap("#img_more")
        driver.tap("消息通知")
        driver.waitUntil("the push history") { driver.top is PushHistoryActivity && driver.texts().contains("课程上新") }
        assertTrue(driver.texts().contains("考研英语一全程班开课了"))
        // is_read is shown while the push is unread; after it is read, the same view is hidden, as
        // checked on the way back.
        assertTrue(driver.view<View>("is_read").isShown)

        driver.tap("课程上新")
        driver.waitUntil("the course page") { driver.top is CourseDetailActivity }
        assertEquals("101", openedCourse())
        // Opening the push from the history both zeroes the unread count and marks its row read;
        // single() also checks that exactly one row was stored.
        assertEquals(0, MainMMKV.unReadPushMessageNumber)
        assertTrue(db.pushHistoryDao().query().single().alreadyRead)
        driver.back()
        driver.waitUntil("the history again") { driver.top is PushHistoryActivity }
        assertFalse(driver.view<View>("is_read").isShown)
        driver.back()
        driver.waitUntil("the main screen") { driver.top is MainActivity }
        // Back on the main screen with nothing unread, badge() finds no number.
        assertNull(badge())
    }

    @Test
    fun tappingTheNotificationDispatchesItsUrlAndAPushWithoutOneIsOnlyStored() {
        driver = startLoggedIn()
        // The push with no url still counts: with both delivered, the badge shows 2 and two
        // notifications are active.
        driver.push("通知", null, "没有链接")
        driver.push("拼团", courseUrl("105"), "拼团开始了")
        assertEquals("2", badge())
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val notes = shadowOf(manager).allNotifications
        assertEquals(2, notes.size)

        // A tap on a notification's title sends its content intent; with no url, nothing opens and
        // the main screen stays on top.
        driver.tap("通知")
        assertTrue(driver.top is MainActivity)

        driver.tap("拼团")
        driver.waitUntil("the course page") { driver.top is CourseDetailActivity }
        assertEquals("105", openedCourse())
        // Both pushes are stored whether or not they carry a url; sorting makes the check ignore
        // insertion order.
        assertEquals(listOf("拼团", "通知"), db.pushHistoryDao().query().map { it.title }.sorted())
    }

    @Test
    fun anotherUserLoggedInAfterwardsDoesNotSeeThePush() {
        driver = startLoggedIn()
        // The push arrives while the first user is logged in; after the switch to the second user,
        // their history must not list it.
        driver.push("张同学的通知", null, "只给张同学")
        driver.tap("#ll_login_container")
        driver.waitUntil("the profile") { driver.top is UserInfoActivity }
        driver.tapBelow("#nsv_user_info", "#tv_exit_login")
        driver.waitUntil("the login screen") { driver.top is LoginActivity }
        driver.type("#user_name", "13700000002")
        driver.type("#pwd", "111111")
        driver.tap("#check_agreement")
        driver.tap("#stv_login")
        // Unlike startLoggedIn, this waits only for a token, not for the user id.
        driver.waitUntil("the other user's login") { driver.top is MainActivity && TokenMMKV.isLogin() }
        driver.tap("#img_more")
        driver.tap("消息通知")
        // The empty-history text proves the list loaded with nothing in it, rather than not loaded
        // yet.
        driver.waitUntil("the push history") { driver.top is PushHistoryActivity && driver.texts().contains("没有收到任何消息") }
        assertFalse(driver.texts().contains("张同学的通知"))
    }
}
