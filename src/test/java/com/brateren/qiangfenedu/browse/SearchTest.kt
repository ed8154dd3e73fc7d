/*
 * Drives SearchActivity opened from the home search bar and reads results from
 * SearchResultListAdapter.data instead of from views, so checks see every loaded row, shown or
 * not. searchPage() starts the app, lets a test add courses or log in before the main screen, then
 * opens the search page and waits for its history block. search() types and submits a keyword and
 * waits for a first non-empty page. The sort test records the server's order first and compares
 * against it after the third price tap. addCourses and logIn change the test server and the token
 * store directly rather than through the app's screens.
 */
package com.brateren.qiangfenedu.browse

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brateren.qiangfenedu.data.entity.auth.TokenEntity
import com.brateren.qiangfenedu.mmkv.TokenMMKV
import com.brateren.qiangfenedu.router.params.CoursePageParams
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.course.CourseDetailActivity
import com.brateren.qiangfenedu.ui.search.SearchActivity
import com.brateren.qiangfenedu.ui.search.result.SearchResultListAdapter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The search page: keyword search with paging, filter and sort, history, and the keyword check. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * Set by searchPage(); close() uses ?. so a test that fails before starting still closes.
     */
    private var driver: AppDriver? = null

    @After
    fun close() {
        driver?.close()
        freshAppState()
    }

    /** The search page opened from the home search bar. */
    private fun searchPage(arrange: (AppDriver) -> Unit = {}): AppDriver {
        val d = laterStart().also { driver = it }
        arrange(d)
        d.toMain().dismissPromotion()
        d.tap("#edit_text")
        d.waitUntil("the search page") { d.top is SearchActivity && d.texts().contains("搜索历史") }
        return d
    }

    /**
     * The wait ends on the first non-empty page, so a keyword with no match times out instead of
     * returning.
     */
    private fun AppDriver.search(keyword: String) {
        type("#edit_text", keyword)
        tap("搜索")
        waitUntil("the results for $keyword") { results().isNotEmpty() }
    }

    /**
     * Several shown views can have the id recycler_view; first { } picks the one whose adapter is
     * the result adapter.
     */
    private fun AppDriver.resultAdapter(): SearchResultListAdapter =
        shownWithId<RecyclerView>("recycler_view").first { it.adapter is SearchResultListAdapter }.adapter as SearchResultListAdapter

    /**
     * Before the result list is shown, first { } throws; runCatching turns that into an empty list
     * so waitUntil keeps polling, and toList() takes a snapshot of the adapter's data.
     */
    private fun AppDriver.results() = runCatching { resultAdapter().data.toList() }.getOrDefault(emptyList())

    @Test
    fun aKeywordSearchPagesItsResultsAndAResultOpensItsCourse() {
        // Eight more 考研 courses besides the seed's six, so the results fill more than a page of 10.
        val d = searchPage { it.addCourses(8) }
        d.search("考研")
        // The first page holds 10 of the 14 matches (the seed's six plus the eight added).
        assertEquals(10, d.results().size)
        // autoLoadMore asks for the next page as scrolling to the end of the list would.
        d.shownWithId<SmartRefreshLayout>("refresh_layout").single().autoLoadMore()
        d.waitUntil("the second page") { d.results().size == 14 }
        // Fourteen distinct ids show the second page continued the list rather than repeating the
        // first.
        assertEquals(14, d.results().map { it.id }.distinct().size)
        val first = d.results().first()
        // Position 0 of the first shown recycler_view is clicked, and its course id must equal the
        // first result's id read above.
        d.shownWithId<RecyclerView>("recycler_view").first().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        d.waitUntil("the course page") { d.top is CourseDetailActivity }
        assertEquals(first.id, d.top!!.intent.getParcelableExtra<CoursePageParams>(Router.BUNDLE_ROUTER_PARAMS_DATA)!!.id)
    }

    @Test
    fun priceAndTimeSortTheResultsEachWayAndBack() {
        val d = searchPage()
        d.search("考研")
        // The server's own order, before any sort, is the target of the third price tap.
        val unsorted = d.results().map { it.id }
        d.tap("价格")
        // A descending sort is recognised by course 201 coming first; the full price list is then
        // checked to be in descending order.
        d.waitUntil("price, high first") { d.results().first().id == "201" }
        assertEquals(d.results().map { it.price }.sortedDescending(), d.results().map { it.price })
        d.tap("价格")
        // The second tap flips to ascending, recognised by a free course (price 0) coming first.
        d.waitUntil("price, low first") { d.results().first().price == 0f }
        assertEquals(d.results().map { it.price }.sorted(), d.results().map { it.price })
        // The third tap turns the price sort off, which brings back the order first returned.
        d.tap("价格")
        d.waitUntil("the server's order") { d.results().map { it.id } == unsorted }
        // 最新: the newest first (201 of 2024-06-05), then the oldest first (104 of 2024-01-10).
        d.tap("最新")
        d.waitUntil("newest first") { d.results().first().id == "201" }
        d.tap("最新")
        d.waitUntil("oldest first") { d.results().first().id == "104" }
    }

    @Test
    fun historyShowsTheUsersSearchesAndComesBackWhenTheKeywordIsCleared() {
        // Logging in before the main screen makes the history the user's own list from the server.
        val d = searchPage { it.logIn() }
        d.search("政治")
        // Back to an empty keyword: the history again, now with the search just made.
        d.type("#edit_text", "")
        d.waitUntil("the history with 政治") { d.texts().contains("搜索历史") && d.texts().contains("政治") }
        d.tap("政治")
        // Tapping a history entry runs that search again; courses 103 and 201 are the results
        // expected for it.
        d.waitUntil("the results for 政治") { d.results().map { it.id } == listOf("103", "201") }
    }

    @Test
    fun aBlankKeywordIsNotSearched() {
        val d = searchPage()
        // Three spaces: a keyword that is not empty but is blank.
        d.type("#edit_text", "   ")
        val field = d.shownWithId<EditText>("edit_text").single()
        // onEditorAction with IME_ACTION_SEARCH submits as the keyboard's search key does, without
        // tapping a button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        d.settle()
        // The history is still shown and the 价格 sort label is absent, so no result page was
        // opened.
        assertTrue(d.texts().contains("搜索历史"))
        assertFalse(d.texts().contains("价格"))
        // An empty keyword leaves only 取消, which closes the page.
        d.type("#edit_text", "")
        d.tap("取消")
        assertFalse(d.top is SearchActivity)
    }
}

/** Adds [n] courses titled 考研… (copies of course 102) to the server's catalogue. */
internal fun AppDriver.addCourses(n: Int) {
    // Reflection reads the server's private store field and its courses map; getDeclaredField
    // throws NoSuchFieldException if either name does not match.
    val store = server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(server)
    @Suppress("UNCHECKED_CAST")
    val courses = store.javaClass.getDeclaredField("courses").apply { isAccessible = true }.get(store) as MutableMap<String, JsonObject>
    // getValue throws if course 102 is missing from the catalogue.
    val model = courses.getValue("102")
    for (k in 1..n) {
        // deepCopy gives each new course its own JsonObject; editing the model itself would change
        // course 102.
        val copy = model.deepCopy()
        // Ids run 901, 902, … so with k = 3 the copy gets id 903 and the title ending 第3期.
        copy.addProperty("global_id", "90$k")
        copy.addProperty("title", "考研英语二冲刺班 第${k}期")
        courses["90$k"] = copy
    }
}

/** Logs the seed user in at the server and keeps the token as the app's login does. */
internal fun AppDriver.logIn(mobile: String = "13800000000", password: String = "123456") {
    // Posts the credentials straight to auth/login/new on the test server, without going through
    // the login screen.
    val body = FormBody.Builder().add("mobile", mobile).add("password", password).build()
    val request = Request.Builder().url(server.baseUrl() + "auth/login/new").post(body).build()
    // use closes the response; body!! fails the test on an answer without a body.
    val answer = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    val data = JsonParser.parseString(answer).asJsonObject.getAsJsonObject("data")
    // The token is built from data's access_token, token_type and expires_in and saved where the
    // app reads it for later requests.
    TokenMMKV.save(TokenEntity(data.get("access_token").asString, data.get("token_type").asString, data.get("expires_in").asLong))
}
