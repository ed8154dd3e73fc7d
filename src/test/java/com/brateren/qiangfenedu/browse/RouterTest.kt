/*
 * Drives the main screen through AppDriver, taps home section items and banner pages, and checks
 * that each tap lands on the expected activity with the parcel Router put under
 * BUNDLE_ROUTER_PARAMS_DATA. home() starts the app, lets a test edit the server's seed before the
 * main screen asks for its sections, then waits for all six sections. opens() is the shared open,
 * check and back cycle, so every check starts from MainActivity. tapItem and tapBannerPage are
 * internal so other tests can reuse them.
 */
package com.brateren.qiangfenedu.browse

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brateren.qiangfenedu.databinding.HomeListItemBannerBinding
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.router.params.ChannelParams
import com.brateren.qiangfenedu.router.params.CourseGroupParams
import com.brateren.qiangfenedu.router.params.CoursePageParams
import com.brateren.qiangfenedu.router.params.SectionParams
import com.brateren.qiangfenedu.router.params.WebViewParams
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.course.CourseDetailActivity
import com.brateren.qiangfenedu.ui.group.CourseGroupActivity
import com.brateren.qiangfenedu.ui.home.content.channel.ChannelDetailActivity
import com.brateren.qiangfenedu.ui.home.content.section.SectionDetailActivity
import com.brateren.qiangfenedu.ui.main.MainActivity
import com.brateren.qiangfenedu.ui.search.SearchActivity
import com.brateren.qiangfenedu.ui.webview.QFWebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home items open their targets through Router, one jump_type of its table each. */
@RunWith(RobolectricTestRunner::class)
class RouterTest {
    /**
     * Set by home(); close() uses ?. so a test that failed before starting the app still closes
     * cleanly.
     */
    private var driver: AppDriver? = null

    @After
    fun close() {
        driver?.close()
        freshAppState()
    }

    /**
     * arrange runs after laterStart but before toMain, so a change to d.seed is in place before
     * the home list is loaded; anUnknownJumpTypeSaysSo uses this to rewrite one item's jump_type.
     */
    private fun home(arrange: (AppDriver) -> Unit = {}): AppDriver {
        val d = laterStart().also { driver = it }
        arrange(d)
        d.toMain().dismissPromotion()
        // Waiting for six sections makes sure every section index that tapItem and tapBannerPage
        // use is already bound in the list.
        d.waitUntil("the sections") { d.channelList().adapter?.itemCount == 6 }
        return d
    }

    /**
     * Reads the Router parameters back out of the activity's intent; the !! fails the test when
     * the activity was started without them.
     */
    private inline fun <reified T : Parcelable> Activity.params(): T = intent.getParcelableExtra(Router.BUNDLE_ROUTER_PARAMS_DATA)!!

    /** Opens [expected] by [open], checks it, and goes back to the main screen. */
    private fun <A : Activity> AppDriver.opens(expected: Class<A>, open: AppDriver.() -> Unit, check: (A) -> Unit) {
        open()
        // isInstance also accepts a subclass of [expected]; the wait ends as soon as such an
        // activity is on top.
        waitUntil(expected.simpleName) { expected.isInstance(top) }
        // The unchecked cast relies on the isInstance wait just above.
        @Suppress("UNCHECKED_CAST")
        check(top as A)
        // Going back and waiting for MainActivity lets opens() calls be chained, since the next
        // tap needs the home list again.
        back()
        waitUntil("the main screen") { top is MainActivity }
    }

    @Test
    fun everyJumpTypeReachesItsScreenWithItsParams() {
        val d = home()
        // 推荐: 0 banner (101, 201, web), 1 list_banner_img (channel 4, section 16, search 英语, browser),
        // 3 advertisement (web), 5 list_two_img (103, group 201).
        d.opens(CourseDetailActivity::class.java, { tapBannerPage(0) }) { assertEquals("101", it.params<CoursePageParams>().id) }
        d.opens(CourseGroupActivity::class.java, { tapItem(5, 1) }) { assertEquals("201", it.params<CourseGroupParams>().id) }
        // Besides the id, the check waits for the channel page's own title, so the screen has
        // loaded the channel and has not only started.
        d.opens(ChannelDetailActivity::class.java, { tapItem(1, 0) }) {
            assertEquals(4, it.params<ChannelParams>().id)
            d.waitUntil("the channel's title") { d.texts().contains("会计专区") }
        }
        d.opens(SectionDetailActivity::class.java, { tapItem(1, 1) }) {
            assertEquals(16, it.params<SectionParams>().id)
            d.waitUntil("the section's title") { d.texts().contains("热门好课") }
        }
        d.opens(SearchActivity::class.java, { tapItem(1, 2) }) {
            d.waitUntil("the search for 英语") { d.texts().contains("英语") }
        }
        d.opens(QFWebActivity::class.java, { tapItem(3, 0) }) {
            // The expected URL is built from d.server.port(), the same server the app talks to
            // during the test.
            assertEquals("http://127.0.0.1:${d.server.port()}/web/active/spring", it.params<WebViewParams>().url)
        }
        // The system browser is another app: the intent goes out to it.
        d.tapItem(1, 3, settle = false)
        // peekNextStartedActivity returns the next queued intent without removing it.
        val browser = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("http://127.0.0.1:${d.server.port()}/web/about", browser.dataString)
    }

    @Test
    fun aWebLinkOpensItsTargetAndLeavesNoBlankPage() {
        val d = home()
        // Uri.encode percent-encodes the JSON so its braces and quotes travel as a single query
        // parameter value.
        val params = Uri.encode("""{"global_id":"101","buy_group_id":7}""")
        // The whole params object is compared, so both global_id and buy_group_id from the link
        // must reach the course page.
        d.opens(CourseDetailActivity::class.java, { open("qiangfenedu://open?jump_type=course_page&params=$params") }) { assertEquals(CoursePageParams("101", 7), it.params<CoursePageParams>()) }
    }

    @Test
    fun anUnknownJumpTypeSaysSo() {
        // Section 1 item 0 (the channel item in the other test) is given a jump_type with no entry
        // in Router's table before the app loads the home list.
        val d = home { it.seed.getAsJsonArray("sections")[1].asJsonObject.getAsJsonArray("items")[0].asJsonObject.addProperty("jump_type", "mini_program") }
        d.tapItem(1, 0)
        // An unknown type only shows a toast; MainActivity staying on top shows that no screen was
        // opened.
        assertEquals("未知的类型", d.toasts().lastOrNull())
        assertTrue(d.top is MainActivity)
    }
}

/** Taps item [item] of section [section] in the shown section list. */
internal fun AppDriver.tapItem(section: Int, item: Int, settle: Boolean = true) {
    // Scrolling first binds the item's view holder; findViewHolderForAdapterPosition returns null
    // for an unbound position and the !! would then fail.
    val list = innerList(section(section))
    list.scrollToPosition(item)
    // The short settle lets the list lay out after the scroll before the holder is looked up.
    settle(200)
    list.findViewHolderForAdapterPosition(item)!!.itemView.performClick()
    if (settle) settle()
}

/** Taps the banner (section 0) once it shows page [page]. */
internal fun AppDriver.tapBannerPage(page: Int) {
    val banner = (section(0) as HomeListItemBannerBinding).bannerView
    // single() fails unless the banner has exactly one ViewPager2 among its direct children.
    val pager = (0 until banner.childCount).map { banner.getChildAt(it) }.filterIsInstance<ViewPager2>().single()
    // The pager's first child is taken as the RecyclerView that holds its pages.
    val pages = pager.getChildAt(0) as RecyclerView
    // itemCount / 1000 is used as the number of distinct pages: an adapter count of 3000 gives
    // count 3, and currentItem 1501 then maps to page 1501 % 3 = 1.
    val count = banner.adapter!!.itemCount / 1000
    // The helper never swipes, so the wait only ends if the pager reaches [page] by itself within
    // the time allowed.
    waitUntil("banner page $page") { pager.currentItem % count == page }
    // The holder is looked up at currentItem, not at [page], because pager positions run far past
    // the page count.
    pages.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.performClick()
    settle()
}
