package com.brateren.qiangfenedu.buy

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brateren.qiangfenedu.browse.shownWithId
import com.brateren.qiangfenedu.learn.api
import com.brateren.qiangfenedu.learn.startLoggedIn
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.router.Router
import com.brateren.qiangfenedu.start.AppDriver
import org.json.JSONArray
import org.json.JSONObject
import com.brateren.qiangfenedu.browse.freshAppState as browseFreshAppState

/** The app logged in as [mobile] (the seed user by default), its static state reset first. */
internal fun buyer(mobile: String = "13800000000", password: String = "123456"): AppDriver {
    browseFreshAppState()
    return startLoggedIn(mobile, password)
}

/** Opens a course page as the app's router does for a home item, optionally through a group buy. */
internal fun AppDriver.openCourse(id: String, buyGroupId: Int? = null) {
    val params = mutableMapOf<String, Any>("global_id" to id)
    if (buyGroupId != null) params["buy_group_id"] = buyGroupId
    Router.navigation(top!!, "course_page", params)
    waitUntil("the course page $id") { top?.javaClass?.simpleName == "CourseDetailActivity" && texts().any { it.contains("购买") || it.contains("拼团") } }
}

/** The rows shown by the (last shown) list with id [list], waiting until it has [atLeast]. */
internal fun AppDriver.rows(list: String = "recycler_view", atLeast: Int = 1): List<View> {
    var out = emptyList<View>()
    waitUntil("$atLeast rows in #$list") {
        val rv = onScreen<RecyclerView>(list)
        out = rv?.let { r -> (0 until r.childCount).map { r.getChildAt(it) } }.orEmpty()
        out.size >= atLeast
    }
    return out
}

/** The texts inside [row]. */
internal fun textsOf(row: View): List<String> {
    val out = ArrayList<String>()
    fun walk(v: View) {
        if (v is android.widget.TextView && v.isShown) out += v.text.toString()
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(row)
    return out
}

/** The caller's orders on the server, newest first ([status] as the app's tabs send it). */
internal fun AppDriver.serverOrders(status: Int? = null): List<JSONObject> {
    val page = api("user/orders?perpage=100" + (status?.let { "&status=$it" } ?: "")) as JSONObject
    val list = page.getJSONArray("data")
    return (0 until list.length()).map { list.getJSONObject(it) }
}

/** The caller's list answer at [path] as objects. */
internal fun AppDriver.serverList(path: String): List<JSONObject> {
    val list = api(path) as JSONArray
    return (0 until list.length()).map { list.getJSONObject(it) }
}

/**
 * Test-only payment: the payment stand-ins never pay, so a test that needs a paid order completes
 * it in the server's state, as a provider's notice would.
 */
internal fun AppDriver.markPaid(orderId: String) {
    val store = server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(server)
    val orders = store.javaClass.getDeclaredField("orders").apply { isAccessible = true }.get(store) as Map<*, *>
    val order = orders[orderId] ?: error("no order $orderId")
    store.javaClass.getDeclaredMethod("complete", order.javaClass).apply { isAccessible = true }.invoke(store, order)
}

/** Posts a form to the backend stand-in as the logged-in user, to arrange its state; returns data. */
internal fun AppDriver.post(path: String, vararg form: Pair<String, Any>): Any? {
    val body = okhttp3.FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v.toString()) } }.build()
    val request = okhttp3.Request.Builder().url(server.baseUrl() + path)
        .header("Authorization", com.brateren.qiangfenedu.mmkv.TokenMMKV.fullToken).post(body).build()
    val json = JSONObject(okhttp3.OkHttpClient().newCall(request).execute().use { it.body!!.string() })
    check(json.getInt("error_code") == 0) { json.toString() }
    return json.get("data")
}

/** How many items the (last shown) list with id [list] holds, shown or not. */
internal fun AppDriver.itemCount(list: String = "recycler_view"): Int =
    onScreen<RecyclerView>(list)?.adapter?.itemCount ?: 0

/** The last shown view with id [name] that is on the screen (a pager lays out its neighbours beside it). */
internal fun <T : View> AppDriver.onScreen(name: String): T? =
    shownWithId<T>(name.removePrefix("#")).lastOrNull { it.getGlobalVisibleRect(android.graphics.Rect()) }

/** All shown views of [type] in the top activity's window and the dialogs above it. */
internal fun <T : View> AppDriver.shownOfType(type: Class<T>): List<T> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    val roots = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).filter { it.isShown }
    val from = roots.indexOf(top?.window?.decorView).coerceAtLeast(0)
    val out = ArrayList<T>()
    fun walk(v: View) {
        if (!v.isShown) return
        if (type.isInstance(v)) out += type.cast(v)
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    roots.subList(from, roots.size).forEach { walk(it) }
    return out
}

/** Types [text] into the last shown text field, e.g. a dialog's input. */
internal fun AppDriver.typeInDialog(text: String) {
    val field = shownOfType(android.widget.EditText::class.java).last()
    field.requestFocus()
    field.setText(text)
    settle(200)
}

/** The text of the shown view with id [name], on screen or scrolled out of it. */
internal fun AppDriver.textOf(name: String): String =
    shownWithId<android.widget.TextView>(name.removePrefix("#")).lastOrNull()?.text?.toString() ?: ""
