package com.brateren.qiangfenedu.learn

import android.view.View
import com.brateren.qiangfenedu.browse.dismissPromotion
import com.brateren.qiangfenedu.browse.waitUntil
import com.brateren.qiangfenedu.db.db
import com.brateren.qiangfenedu.mmkv.MainMMKV
import com.brateren.qiangfenedu.mmkv.TokenMMKV
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.main.MainActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/** The view with the id [name] in the top activity, if shown. */
internal fun <T : View> AppDriver.view(name: String): T {
    val activity = top ?: error("no activity")
    val id = activity.resources.getIdentifier(name, "id", activity.packageName)
    return activity.findViewById<T>(id) ?: error("no view #$name")
}

/**
 * Robolectric gives each test a new Application but keeps the classes, so what the app keeps in
 * static state would reach the next test: blankj's Utils holds the first Application (ActivityUtils
 * starts activities on it), the MMKV objects keep the files they opened first, and the Room
 * database is opened once. This points Utils and globalContext at this test's Application and empties the rest.
 */
internal fun freshAppState() {
    // browse's also points the app's globalContext (toasts, MMKV, files) at this Application.
    com.brateren.qiangfenedu.browse.freshAppState()
    // A test that failed while holding the disk (a transaction) lets it go, so the next can write.
    db.openHelper.writableDatabase.run { while (inTransaction()) endTransaction() }
    db.clearAllTables()
}

/** The app from its launcher with the guide and agreement already behind it (the app's own flags). */
internal fun startPastGuide(): AppDriver {
    freshAppState()
    MainMMKV.isFirstOpenApp = false
    MainMMKV.enableAgreement = true
    val driver = AppDriver(out = null, shots = null).launch()
    driver.waitUntil("the main screen") { driver.top is MainActivity }
    driver.dismissPromotion()
    return driver
}

/** As [startPastGuide], then logged in through 我的 → 点击登录 with the seed user (or [mobile]). */
internal fun startLoggedIn(mobile: String = "13800000000", password: String = "123456"): AppDriver {
    val driver = startPastGuide()
    driver.tap("我的")
    driver.tap("点击登录")
    driver.type("#user_name", mobile)
    driver.type("#pwd", password)
    driver.tap("#check_agreement")
    driver.tap("#stv_login")
    // The user's id comes with the user centre after the token; what the app stores is keyed by it.
    driver.waitUntil("the login") { driver.top is MainActivity && TokenMMKV.isLogin() && UserInfoMMKV.userId.isNotEmpty() }
    return driver
}

/** Asks the backend stand-in directly, as the logged-in user, for [path]'s data. */
internal fun AppDriver.api(path: String): Any? {
    val request = Request.Builder().url(server.baseUrl() + path).header("Authorization", TokenMMKV.fullToken).build()
    val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    val json = JSONObject(body)
    check(json.getInt("error_code") == 0) { body }
    return json.get("data")
}

/** The server's play record of the video [videoId] in the course [courseId], if it has one. */
internal fun AppDriver.playRecord(courseId: String, videoId: String): JSONObject? {
    val plays = (api("resource/courses/$courseId") as JSONObject).getJSONArray("play_records")
    return (0 until plays.length()).map { plays.getJSONObject(it) }.firstOrNull { it.getString("resource_video_id") == videoId }
}

/** The shown fragment of type [type] among the top activity's fragments and theirs. */
internal fun <T : androidx.fragment.app.Fragment> AppDriver.fragment(type: Class<T>): T {
    fun all(manager: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
        manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
    val activity = top as? androidx.fragment.app.FragmentActivity ?: error("no fragment activity")
    return type.cast(all(activity.supportFragmentManager).first { type.isInstance(it) && it.isAdded && it.view != null })
}
