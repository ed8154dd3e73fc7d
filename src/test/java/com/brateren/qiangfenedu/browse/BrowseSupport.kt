package com.brateren.qiangfenedu.browse

import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.Utils
import com.brateren.qiangfenedu.mmkv.DebugMMKV
import com.brateren.qiangfenedu.mmkv.MainMMKV
import com.brateren.qiangfenedu.mmkv.TokenMMKV
import com.brateren.qiangfenedu.mmkv.UserInfoMMKV
import com.brateren.qiangfenedu.start.AppDriver
import com.brateren.qiangfenedu.ui.main.MainActivity
import com.brateren.qiangfenedu.utils.DeviceApiUtil
import com.brateren.qiangfenedu.utils.pip.PIPManager
import com.google.gson.JsonObject
import org.robolectric.RuntimeEnvironment
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * Robolectric gives each test a new Application but keeps the classes, so the app's static state
 * (blankj's Utils and the app's own globalContext holding the first Application, the MMKV files
 * opened first, the picture-in-picture player made on the first Application, the last device
 * check) would reach the next test. This points them at this test's Application, drops what a new
 * process would not have and empties the stored flags; run after a test too, it leaves the flags
 * as a first start has them.
 */
internal fun freshAppState() {
    val app = RuntimeEnvironment.getApplication()
    Utils.init(app)
    val lazy = Class.forName("com.brateren.qiangfenedu.ktx.KtxKtKt").getDeclaredField("globalContextLazy")
        .apply { isAccessible = true }.get(null)
    lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, app)
    VideoViewManager.instance().releaseByTag("pip")
    PIPManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    DeviceApiUtil.device = null
    listOf(MainMMKV, TokenMMKV, UserInfoMMKV, DebugMMKV).forEach { it.kv.clearAll() }
}

/** A driver whose server is not yet asked anything, with the app's stored flags as a later start has them. */
internal fun laterStart(agreed: Boolean = true): AppDriver {
    freshAppState()
    MainMMKV.isFirstOpenApp = false
    MainMMKV.enableAgreement = agreed
    return AppDriver(out = if (System.getProperty("browse.debug") != null) System.out else null, shots = null)
}

/** Launches past the splash advertisement (its skip button) to the main screen. */
internal fun AppDriver.toMain(): AppDriver {
    launch()
    waitUntil("the advertisement") { texts().any { it.startsWith("跳过") } }
    tap("#stv_skip")
    waitUntil("the main screen") { top is MainActivity }
    return this
}

/** Dismisses the main screen's promotion dialog (the device check shows it on every start). */
internal fun AppDriver.dismissPromotion() {
    waitUntil("the promotion") { shownWithId<android.view.View>("box_custom").isNotEmpty() }
    back()
}

/** Lets app time pass until [done] holds, failing with [what] after [millis] of app time. */
internal fun AppDriver.waitUntil(what: String, millis: Long = 30_000, done: () -> Boolean) {
    var left = millis
    while (!done()) {
        if (left <= 0) throw AssertionError("timed out waiting for $what on ${top?.javaClass?.simpleName}; screen:\n${screen()}")
        settle(200)
        left -= 200
    }
}

/** The backend stand-in's seed (its catalogue and settings), to arrange what the server answers. */
internal val AppDriver.seed: JsonObject
    get() {
        val store = server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(server)
        return store.javaClass.getDeclaredField("seed").apply { isAccessible = true }.get(store) as JsonObject
    }

/** The shown views with id [name] in the top activity's window and the dialogs above it, in layout order. */
internal fun <T : View> AppDriver.shownWithId(name: String): List<T> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    val roots = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).filter { it.isShown }
    val from = roots.indexOf(top?.window?.decorView).coerceAtLeast(0)
    val app = RuntimeEnvironment.getApplication()
    val id = app.resources.getIdentifier(name, "id", app.packageName)
    val out = ArrayList<T>()
    fun walk(v: View) {
        if (!v.isShown) return
        @Suppress("UNCHECKED_CAST")
        if (v.id == id) out += v as T
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    roots.subList(from, roots.size).forEach { walk(it) }
    return out
}

/** Taps the view with id [name] inside the shown view with id [container] (e.g. a dialog's box). */
internal fun AppDriver.tapInside(container: String, name: String) {
    val box = shownWithId<ViewGroup>(container).last()
    val app = RuntimeEnvironment.getApplication()
    val id = app.resources.getIdentifier(name, "id", app.packageName)
    box.findViewById<View>(id)!!.performClick()
    settle()
}

/** Scrolls the view with id [container] down until [target] can be tapped, then taps it. */
internal fun AppDriver.tapBelow(container: String, target: String) {
    repeat(10) {
        if (find(target) != null) return tap(target)
        scroll(container)
    }
    tap(target)
}
