package com.brateren.qiangfenedu.start

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.sdk.android.push.PushServiceFactory
import com.brateren.library_common.net.Url
import com.brateren.qiangfenedu.push.AliPushOpenedObserver
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.io.File
import java.io.PrintStream
import java.net.URL
import java.time.Duration

/**
 * Runs the app under Robolectric the way a device would: it starts the activities the app asks
 * for, finishes them when they finish, lets time pass, reads the screen and acts on it.
 */
class AppDriver(private val out: PrintStream? = System.out, private val shots: File? = File("target/screens"), private val pace: Int = 2) {
    val server: StubServer = StubServer.start(Integer.getInteger("stub.port", 0))
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val closing = HashMap<ActivityController<out Activity>, Long>()
    private var step = 0
    private var toastsSeen = 0

    val top: Activity? get() = stack.lastOrNull()?.get()

    private val frame by lazy { app.resources.displayMetrics.let { Canvas(Bitmap.createBitmap(it.widthPixels, it.heightPixels, Bitmap.Config.ARGB_8888)) } }

    init {
        deviceHttp
    }

    /** Points the app at the backend stand-in and opens the launcher activity. */
    fun launch(): AppDriver {
        Url.baseUrl = server.baseUrl()
        QbSdk.forceSysWebView()
        // Free storage, as on a device (Robolectric gives a path that nobody registered none).
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
        start(launcher())
        settle()
        return this
    }

    private fun launcher() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** The app closed and started again from its launcher; what it stored and the backend stay. */
    fun restart() {
        // A new process would not hold the push opened last (the main screen opens it when it starts).
        AliPushOpenedObserver.publish(AliPushOpenedObserver.PushData("", "", emptyMap()))
        start(launcher().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        settle()
    }

    /** A link opened from a browser or another app: the ACTION_VIEW intent Android delivers. */
    fun open(url: String) {
        start(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        settle()
    }

    /** A notification delivered through the push stand-in, linking to [url]; a tap on its title opens it. */
    fun push(title: String, url: String?, summary: String = title) {
        PushServiceFactory.getCloudPushService().deliver(app, title, summary, url?.let { mapOf("url" to it) } ?: emptyMap())
        settle()
    }

    private val notices get() = app.getSystemService(NotificationManager::class.java)

    private fun notice(title: String) =
        notices.activeNotifications.firstOrNull { it.notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == title }

    /**
     * Lets [millis] of app time pass in small steps, so that requests on other threads land too;
     * app time runs [pace] times as fast as real time (the start's runs at real pace).
     */
    fun settle(millis: Long = 800) {
        var left = millis
        while (left > 0) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25L * pace))
            left -= 25L * pace
            follow()
            windows().forEach { draw(it, frame) }
        }
    }

    /**
     * Draws [root] as a device draws a frame, at the app's time: view animations, fades and smooth
     * scrolls move only as drawn, and view animations read the frame's time, which only a
     * device's draw pass sets.
     */
    private fun draw(root: View, canvas: Canvas) {
        val info = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(root) ?: return
        info.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }.setLong(info, SystemClock.uptimeMillis())
        root.draw(canvas)
    }

    private fun follow() {
        // Robolectric hands the started activities out last-first; they open in the order started.
        generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed().forEach { start(it) }
        stack.filter { it.get().isFinishing || it.get().isDestroyed }.forEach { finished ->
            val wasTop = finished === stack.last()
            stack.remove(finished)
            when {
                finished.get().isDestroyed -> {}
                // The screen in front is paused at once, and stopped and destroyed after its closing transition.
                wasTop -> closing[finished.pause()] = SystemClock.uptimeMillis() + CLOSING_MILLIS
                else -> finished.pause().stop().destroy()
            }
            if (wasTop) stack.lastOrNull()?.restart()?.resume()
        }
        closing.filterValues { it <= SystemClock.uptimeMillis() }.keys.forEach { closed ->
            closing.remove(closed)
            if (!closed.get().isDestroyed) closed.stop().destroy()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        if (intent.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION && stack.isNotEmpty()) return allowOverlay(intent)
        val className = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        val cls = className?.let { runCatching { Class.forName(it) }.getOrNull() } as Class<Activity>?
        if (cls == null) {
            out?.println("(not opened here: $intent)")
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
            stack.clear()
        }
        stack.lastOrNull()?.let { if (!it.get().isFinishing) it.pause().stop() }
        stack.add(Robolectric.buildActivity(cls, intent).setup())
    }

    /**
     * Android's settings page for drawing over other apps, played as a user who switches it on and
     * comes back: the page covers the app meanwhile, and the app gets the request's result.
     */
    private fun allowOverlay(intent: Intent) {
        out?.println("(settings: display over other apps switched on)")
        val from = stack.last()
        from.pause().stop()
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(from.get()).receiveResult(intent, Activity.RESULT_CANCELED, null)
        from.restart().resume()
    }

    /**
     * The windows in front of the top activity: its own and the dialogs and popups above it, but
     * not those that an activity below it opens later (on a device they stay in that activity's place).
     */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val views = (field.get(instance) as List<View>).filter { it.isShown }
        val decor = top?.window?.decorView
        val from = views.indexOf(decor)
        val below = (stack + closing.keys).map { it.get() }.filter { it !== top }
        return (if (from >= 0) views.subList(from, views.size) else views)
            .filter { view -> below.none { it.window.decorView === view || it === owner(view) } }
    }

    private fun owner(view: View): Activity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    private fun all(root: View): Sequence<View> = sequence {
        if (!root.isShown || !root.getGlobalVisibleRect(Rect())) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(all(root.getChildAt(i)))
    }

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun clickable(view: View): View? {
        var v: View? = view
        while (v != null) {
            if (v.isClickable) return v
            v = v.parent as? View
        }
        return null
    }

    /** What the screen shows: visible texts, and the ids of what can be tapped or typed into. */
    fun screen(): String {
        val lines = ArrayList<String>()
        windows().forEach { root ->
            all(root).forEach { v ->
                val id = idName(v)
                when {
                    v is EditText -> lines += "  [type #$id] ${v.text.ifEmpty { v.hint ?: "" }}"
                    v is WebView -> lines += "  (web page) ${v.url}"
                    v is TextView && v.text.isNotBlank() ->
                        lines += "  ${v.text.toString().replace('\n', ' ')}" + (if (clickable(v) != null) "  [tap]" else "") + (id?.let { " #$it" } ?: "")
                    v.isClickable && id != null && v !is TextView -> lines += "  [tap #$id]"
                }
            }
        }
        toasts().drop(toastsSeen).forEach { lines += "  (toast) $it" }
        notices.activeNotifications.forEach { lines += "  (notification) ${it.notification.extras.getCharSequence(Notification.EXTRA_TITLE)}  [tap]" }
        return lines.distinct().joinToString("\n")
    }

    /** The texts of the toasts shown so far, oldest first (the app's own carry theirs in their view). */
    fun toasts(): List<String> = shadowOf(app).shownToasts.map { toast ->
        fun textIn(v: View?): String? = when (v) {
            is TextView -> v.text.toString()
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { textIn(v.getChildAt(it)) }
            else -> null
        }
        textIn(toast.view) ?: ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(shadowOf(toast)) as String
    }

    fun texts(): List<String> = windows().flatMap { all(it).filterIsInstance<TextView>().map { v -> v.text.toString() }.toList() }

    /** Prints the screen and saves a PNG of it. */
    fun show(): String {
        step++
        val name = top?.javaClass?.simpleName ?: "none"
        val text = screen()
        toastsSeen = toasts().size
        out?.println("== step $step: $name")
        out?.println(text)
        shots?.let { dir ->
            dir.mkdirs()
            val metrics = app.resources.displayMetrics
            val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.BLACK)
            windows().forEach { root ->
                // Each window where its gravity and offsets put it (a dialog centred, a float window in its corner).
                val params = root.layoutParams as WindowManager.LayoutParams
                val at = Rect()
                Gravity.apply(params.gravity, root.width, root.height, Rect(0, 0, metrics.widthPixels, metrics.heightPixels), params.x, params.y, at, View.LAYOUT_DIRECTION_LTR)
                canvas.save()
                canvas.translate(at.left.coerceAtLeast(0).toFloat(), at.top.coerceAtLeast(0).toFloat())
                draw(root, canvas)
                canvas.restore()
            }
            val file = File(dir, "%03d-%s.png".format(step, name))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            out?.println("  (screenshot ${file.path})")
        }
        return text
    }

    fun find(target: String): View? {
        val name = target.removePrefix("#")
        val views = windows().reversed().flatMap { all(it).toList() }
        return views.firstOrNull { idName(it) == name }
            ?: views.firstOrNull { it is TextView && it.text.toString() == target }
            ?: views.firstOrNull { it is TextView && it.text.toString().contains(target) }
    }

    /**
     * Taps [target] (or else the notification of that title) [times] times in quick succession,
     * once it is there, waiting for it as a user does (up to [millis]).
     */
    fun tap(target: String, times: Int = 1, millis: Long = 5000) {
        var left = millis
        while (find(target) == null && notice(target) == null && left > 0) {
            settle(100)
            left -= 100
        }
        val view = find(target)
        val notice = notice(target)
        if (view == null && notice != null) {
            notice.notification.contentIntent.send()
            notices.cancel(notice.id)
        } else {
            repeat(times) { touch(view ?: error("nothing to tap: $target")); settle(100) }
        }
        settle()
    }

    /** A finger's touch, down then up, at the centre of [view]'s shown part (a check box's box), through its window. */
    fun touch(view: View) {
        val r = Rect().also { view.getGlobalVisibleRect(it) }
        val x = if (view is CompoundButton) r.left + view.compoundPaddingLeft / 2f else r.exactCenterX()
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, it, x, r.exactCenterY(), 0))
        }
    }

    fun type(id: String, text: String) {
        val view = find(id) as? EditText ?: error("no field: $id")
        view.requestFocus()
        view.setText(text)
        settle(200)
    }

    fun back() {
        // The key goes to the front window that takes focus, not to a toast or a float window.
        val root = windows().lastOrNull { (it.layoutParams as WindowManager.LayoutParams).flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 } ?: return
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        settle()
    }

    /**
     * A finger's swipe over the view [id], half its height up (or down, [down] false), or a page
     * turned when it is a pager (or a banner around one).
     */
    fun scroll(id: String, down: Boolean = true) {
        val view = find(id) ?: error("nothing to scroll: $id")
        val pager = view as? ViewPager2 ?: (view as? ViewGroup)?.getChildAt(0) as? ViewPager2
        when {
            pager != null -> pager.currentItem = pager.currentItem + if (down) 1 else -1
            else -> swipe(view, if (down) view.height / 2 else -view.height / 2)
        }
        settle()
    }

    /**
     * Down at the centre of [view]'s shown part, [dy] up through its window a frame at a time, the
     * finger still for a quarter second before it lifts (so nothing flings); the app's views decide what moves.
     */
    private fun swipe(view: View, dy: Int) {
        val r = Rect().also { view.getGlobalVisibleRect(it) }
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) =
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, r.exactCenterX(), y, 0))
        send(MotionEvent.ACTION_DOWN, r.exactCenterY())
        for (tick in 1..28) {
            // Each frame drawn, as on a device: what a move invalidates is laid out again only once drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            windows().forEach { draw(it, frame) }
            send(MotionEvent.ACTION_MOVE, r.exactCenterY() - dy * minOf(tick, 12) / 12f)
        }
        send(MotionEvent.ACTION_UP, r.exactCenterY() - dy)
    }

    /**
     * One action line: tap X [xN], type ID TEXT, back, scroll ID [up], wait MS, open URL,
     * push TITLE [URL], restart, quit.
     */
    fun perform(line: String): Boolean {
        val parts = line.trim().split(" ", limit = 3)
        val target = line.trim().substringAfter(' ')
        val times = Regex("(.+) x(\\d+)").matchEntire(target)
        when (parts[0]) {
            "tap" -> if (times != null) tap(times.groupValues[1], times.groupValues[2].toInt()) else tap(target)
            "type" -> type(parts[1], parts.getOrElse(2) { "" })
            "back" -> back()
            "scroll" -> scroll(parts[1], parts.getOrNull(2) != "up")
            "wait" -> settle(parts.getOrNull(1)?.toLong() ?: 1000)
            "open" -> open(parts[1])
            "push" -> push(parts[1], parts.getOrNull(2))
            "restart" -> restart()
            "quit" -> return false
            "" -> {}
            else -> out?.println("(unknown action: $line)")
        }
        return true
    }

    fun close() {
        // A closing screen is paused already.
        closing.keys.forEach { if (!it.get().isDestroyed) it.stop().destroy() }
        stack.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        server.stop()
    }

    companion object {
        /** How long a closing screen's transition runs before Android stops and destroys it. */
        private const val CLOSING_MILLIS = 400L

        /**
         * URLs open through Android's own HttpURLConnection, as on a device (the JDK's keeps header
         * names in the server's case, where Android's map ignores case; Aria reads Content-Length so).
         */
        private val deviceHttp by lazy {
            URL.setURLStreamHandlerFactory { if (it == "http") com.android.okhttp.HttpHandler() else null }
        }
    }
}
